/*
 * Loads and lists the selected farmer's milk slip for a chosen day and shift. initView picks the
 * starting date and shift, and the date dialog, the shift spinner and a farmer change each call
 * getMilkSlip again. getMilkSlip clears the list and sends either the old WebApiHandler request or
 * the JSON request through postNew, both tagged with requestCode. Answers come back to onSuccess,
 * onFailed or onRefused of this fragment. handleMilkSlip turns the JSON array into MilkSlip rows
 * in listData, which MilkSlipAdapter reads directly.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PSShift;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Milk slip of the selected farmer for one day and shift (Constant.GetMilkSlip): each entry with
 * quantity, fat, rate and amount. An edited entry shows its old values in brackets below.
 */
public class Frg_MilkSlip extends Frg_Main implements View.OnClickListener, ApiKey {
    public static final String TAG = Frg_MilkSlip.class.getSimpleName();

    /**
     * Request code of the old API call, as given to newInstance.
     */
    int requestCode;
    AppText textViewSlipDate, textViewMessage, textViewMonth, textViewCattle, textViewQty, textViewFat, textViewRate, textViewAmount;
    Spinner spShift;
    ListView listView;
    /**
     * Read by MilkSlipAdapter in every call, so the adapter must be notified after each change.
     */
    ArrayList<MilkSlip> listData = new ArrayList<>();
    /**
     * Date of the slip in dd-MM-yyyy, and the shift id of PSShift.
     */
    String slipDate = "";
    int slipShift;

    /**
     * The request code is kept in a field set after the arguments, not inside the bundle.
     */
    public static Frg_MilkSlip newInstance(Bundle bundle, int requestCode) {
        Frg_MilkSlip fragment = new Frg_MilkSlip();
        fragment.setArguments(bundle);
        fragment.requestCode = requestCode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frg_milk_slip, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            // initView sets slipDate and slipShift, which getMilkSlip needs.
            initView(view);
            initText();
            getMilkSlip();
        } catch (Exception ex) {
            GlobalUtils.getInstance().log("Frg_MilkSlip", ex.getMessage());
        }
        return view;
    }

    @Override
    public void onFarmerChanged() {
        // Reloads with the current date and shift, and only when a connection is available.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
            getMilkSlip();
    }

    private void initView(View view) {
        textViewSlipDate = (AppText) view.findViewById(R.id.textViewSlipDate);
        textViewMessage = (AppText) view.findViewById(R.id.textViewMessage);
        textViewMonth = (AppText) view.findViewById(R.id.textViewMonth);
        textViewCattle = (AppText) view.findViewById(R.id.textViewCattle);
        textViewQty = (AppText) view.findViewById(R.id.textViewQty);
        textViewFat = (AppText) view.findViewById(R.id.textViewFat);
        textViewRate = (AppText) view.findViewById(R.id.textViewRate);
        textViewAmount = (AppText) view.findViewById(R.id.textViewAmount);
        spShift = (Spinner) view.findViewById(R.id.spShift);
        listView = (ListView) view.findViewById(R.id.listViewMilkSlip);
        listView.setAdapter(new MilkSlipAdapter());

        // The slip opens on today's morning shift.
        slipDate = PSDateUtil.getInstance().convertDateToString(Calendar.getInstance().getTime(), "dd-MM-yyyy");
        slipShift = PSShift.Morning.getId();
        // A milk-slip notification opens the slip it tells of.
        MilkSlip notified = getArguments() == null ? null : (MilkSlip) getArguments().getSerializable("MilkSlip");
        if (notified != null) {
            // dateStr has to be in dd-MM-yyyy, because the date dialog and getMilkSlip parse
            // slipDate with that pattern.
            slipDate = notified.dateStr;
            slipShift = notified.shift;
        }
        textViewSlipDate.setText(slipDate);
        textViewSlipDate.setOnClickListener(this);

        List<SpinnerItem> dataList = new ArrayList<>();
        dataList.add(new SpinnerItem(0, getString(R.string.lblMorning), PSShift.Morning.getId()));
        dataList.add(new SpinnerItem(1, getString(R.string.lblEvening), PSShift.Evening.getId()));
        MySpinnerAdapter adapterShift = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, dataList);
        adapterShift.setDropDownViewResource(R.layout.item_sift_sppiner);
        spShift.setAdapter(adapterShift);
        // Position 1 holds the evening item, and any other shift id selects position 0, morning.
        spShift.setSelection(slipShift == PSShift.Evening.getId() ? 1 : 0);
        spShift.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The first callback reports the initial selection, which is already loaded.
                int shift = ((SpinnerItem) adapterView.getItemAtPosition(pos)).bindId;
                // For example, choosing evening while slipShift holds morning's id stores the new
                // id and reloads; choosing the shift already shown does nothing.
                if (shift != slipShift) {
                    slipShift = shift;
                    getMilkSlip();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void initText() {
        getParent().setHeaderTextMsg(getLocalizationText("milkslip"));
        setLocalizationFontAndText(textViewMonth, "LK_SLIP_NO");
        setLocalizationFontAndText(textViewCattle, "LK_MILK_TYPE");
        setLocalizationFontAndText(textViewQty, "quantity");
        setLocalizationFontAndText(textViewFat, "fat");
        setLocalizationFontAndText(textViewRate, "rate");
        setLocalizationFontAndText(textViewAmount, "amount");
        setLocalizationFontAndText(textViewMessage, "nodatamessage");
        setLocalizationFont(textViewSlipDate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textViewSlipDate) {
            final Calendar myCalendar = Calendar.getInstance();
            // The dialog opens on the slip date currently shown.
            myCalendar.setTime(PSDateUtil.getInstance().convertStringToDate(slipDate, "dd-MM-yyyy"));
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The picker's month counts from 0, as Calendar's does, so it is passed on
                    // unchanged.
                    myCalendar.set(year, monthOfYear, dayOfMonth);
                    slipDate = PSDateUtil.getInstance().convertDateToString(myCalendar.getTime(), "dd-MM-yyyy");
                    textViewSlipDate.setText(slipDate);
                    getMilkSlip();
                }
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // The date cannot be set past the current moment, so future days cannot be chosen.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        }
    }

    /**
     * Old users get the slip from WebApiHandler with the shift letter, others post JSON with the
     * shift id. Both answer with the same array of entries.
     */
    private void getMilkSlip() {
        // Stale rows and the no-data text are cleared before the request, so until an answer
        // arrives the list is empty and no message shows.
        listData.clear();
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        textViewMessage.setVisibility(View.GONE);
        // Both APIs take the date as MM-dd-yyyy: day and month swap places and the year stays.
        String apiDate = PSDateUtil.getInstance().getFormatedDateFromString(slipDate, "dd-MM-yyyy", "MM-dd-yyyy");
        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<>();
                params.put(pLang, GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                params.put(pTokenNo, PreferenceHelper.getString("Token", ""));
                params.put(pSabhasadId, GlobalUtils.getInstance().getSelectedFarmer().getsId());
                params.put(pDate, apiDate);
                // The old API gets the first character of the PSShift's name. Any id other than
                // morning's sends evening's letter.
                params.put(pShift, "" + (slipShift == PSShift.Morning.getId() ? PSShift.Morning : PSShift.Evening).getName().charAt(0));
                WebApiHandler.getInstance().GetMilkSlip(params, requestCode, this);
            } else {
                JSONObject requestDataObj = new JSONObject();
                requestDataObj.put("FarmerId", getParent().param_FarmerId());
                // Date and Shift are ApiKey constants, which this class inherits by implementing
                // ApiKey. The shift goes out as its numeric id.
                requestDataObj.put(Date, apiDate);
                requestDataObj.put(Shift, slipShift);
                // postNew passes the answer's Data to onSuccess as text, so both paths end in the
                // same JSONArray parsing.
                postNew(Constant.GetMilkSlip, requestDataObj, requestCode);
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        if (flag == requestCode) {
            try {
                // The text must be a JSON array. On a JSONException the list stays empty and the
                // no-data text stays hidden.
                handleMilkSlip(new JSONArray(response));
            } catch (JSONException e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    @Override
    public void onFailed(String message, int flag, int errorCode) {
        if (flag == requestCode) {
            // On the old path, a failure shows both the failure message and the no-data text.
            showFailedMsg(message);
            textViewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRefused(String message, int flag, int errorCode) {
        // Overrides the default, which would call onFailed. A refusal on the JSON path therefore
        // shows only the no-data text, with no failure message.
        textViewMessage.setVisibility(View.VISIBLE);
    }

    /**
     * An entry holds the quantity and amount of the morning (MQty, MAmt) or of the evening
     * (EQty, EAmt), as hasMQty says.
     */
    private void handleMilkSlip(JSONArray array) throws JSONException {
        listData.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // A missing hasMQty counts as false, so such an entry is read from the evening fields.
            boolean morning = obj.optBoolean(hasMQty, false);
            MilkSlip slip = new MilkSlip();
            slip.srNo = obj.optString(SrNo, "");
            slip.dateStr = obj.optString(DateStr, "");
            slip.iCode = obj.optString(ICode, "");
            slip.description = obj.optString(Description, "");
            // For example, {hasMQty: true, MQty: "4.5", MAmt: "180"} gives qty "4.5" and amount
            // "180", and EQty and EAmt are ignored.
            slip.qty = obj.optString(morning ? MQty : EQty, "");
            slip.amount = obj.optString(morning ? MAmt : EAmt, "");
            slip.fat = obj.optString(Fat, "");
            slip.rate = obj.optString(Rate, "");
            slip.entryTime = obj.optString(EntryTime, "");
            // Absent old values become "", and the adapter tests these strings for being empty.
            slip.oldQty = obj.optString(OldQty, "");
            slip.oldFat = obj.optString(OldFat, "");
            slip.oldRate = obj.optString(OldRate, "");
            slip.oldAmount = obj.optString(OldAmount, "");
            slip.oldEntryTime = obj.optString(OldEntryTime, "");
            listData.add(slip);
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        textViewMessage.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One row per entry in item_year_report. An edited entry shows its old values in brackets.
     */
    public class MilkSlipAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.item_year_report, parent, false);
            MilkSlip slip = listData.get(position);
            // Whether an entry was edited depends on oldQty alone. If oldQty is empty, no old
            // value is shown in any column.
            boolean edited = slip.oldQty.length() > 0;
            // The first column stacks the serial number over the entry time, with the old entry
            // time in brackets below when the entry was edited.
            setRowText(rowView, R.id.textViewMonth, slip.srNo + "\n" + slip.entryTime, edited ? slip.oldEntryTime : "");
            setRowText(rowView, R.id.textViewCattle, slip.description, "");
            setRowText(rowView, R.id.textViewQty, slip.qty, edited ? slip.oldQty : "");
            setRowText(rowView, R.id.textViewFat, slip.fat, edited ? slip.oldFat : "");
            setRowText(rowView, R.id.textViewRate, slip.rate, edited ? slip.oldRate : "");
            setRowText(rowView, R.id.textViewAmount, slip.amount, edited ? slip.oldAmount : "");
            return rowView;
        }

        private void setRowText(View rowView, int id, String value, String oldValue) {
            TextView textView = (TextView) rowView.findViewById(id);
            // For example, value "4.5" with old value "5.0" shows "4.5", a line break and "(5.0)";
            // an empty old value shows "4.5" alone.
            textView.setText(oldValue.length() > 0 ? value + "\n(" + oldValue + ")" : value);
            setLocalizationFont(textView);
        }
    }
}
