/*
 * Shows the selected farmer's passbook ledger for a chosen period, which defaults to the first of
 * the current month up to today. onCreateView builds the views, labels them and loads at once; the
 * search button, a change of farmer and the first load all go through getPassbook, which empties
 * the screen before sending the request. The answer arrives in onSuccess and is handed to
 * handlePassbook, which fills listData and sets the closing balance; PassbookAdapter draws one row
 * per stored JSON object. Dates are shown and picked as dd-MM-yyyy but sent to the server as
 * MM-dd-yyyy.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passbook of the selected farmer: the ledger entries of a from/to period, credits and debits
 * apart (Constant.CREDIT_ENUM / DEBIT_ENUM), with the balance after each entry and the closing
 * balance of the period.
 */
public class Frg_Passbook extends Frg_Main implements View.OnClickListener, ApiKey {
    public static final String TAG = Frg_Passbook.class.getSimpleName();
    /**
     * Lets onSuccess and onFailed ignore answers to any other request that reaches this fragment.
     */
    public final static int REQ_REQUEST_PASSBOOK = 1;

    AppText textViewFromDate, textViewToDate, textViewClosingBalance, textViewMessage;
    AppButton buttonSearch;
    View headerPassbook;
    ListView listView;
    /**
     * Each entry is the JSON object of the answer: Date, AccountName, Dbcr, Amount, ClosingAmount.
     */
    ArrayList<JSONObject> listData = new ArrayList<>();

    public static Frg_Passbook newInstance(Bundle bundle) {
        Frg_Passbook fragment = new Frg_Passbook();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frg_passbook, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            // initView must run before initText and getPassbook, since both use the views and the
            // default dates it sets; any exception is logged and the view is still returned.
            initView(view);
            initText();
            getPassbook();
        } catch (Exception ex) {
            GlobalUtils.getInstance().log("Frg_Passbook", ex.getMessage());
        }
        return view;
    }

    @Override
    public void onFarmerChanged() {
        // Reloads the period shown for the newly chosen farmer; offline nothing is sent and the
        // previous farmer's rows stay on screen.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
            getPassbook();
    }

    private void initView(View view) {
        textViewFromDate = (AppText) view.findViewById(R.id.textViewFromDate);
        textViewToDate = (AppText) view.findViewById(R.id.textViewToDate);
        textViewClosingBalance = (AppText) view.findViewById(R.id.textViewClosingBalance);
        textViewMessage = (AppText) view.findViewById(R.id.textViewMessage);
        buttonSearch = (AppButton) view.findViewById(R.id.buttonSearch);
        listView = (ListView) view.findViewById(R.id.listViewPassbook);
        headerPassbook = view.findViewById(R.id.headerPassbook);
        listView.setAdapter(new PassbookAdapter());

        // The period opens as the current month up to today.
        Calendar cal = Calendar.getInstance();
        textViewToDate.setText(PSDateUtil.getInstance().convertDateToString(cal.getTime(), "dd-MM-yyyy"));
        // Only the day of the calendar is changed, so the from date keeps the current month and
        // year of the to date set just above.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        textViewFromDate.setText(PSDateUtil.getInstance().convertDateToString(cal.getTime(), "dd-MM-yyyy"));
        textViewFromDate.setOnClickListener(this);
        textViewToDate.setOnClickListener(this);
        buttonSearch.setOnClickListener(this);
    }

    private void initText() {
        getParent().setHeaderTextMsg(getLocalizationText("passbook"));
        setLocalizationFontAndText(buttonSearch, "LK_SEARCH");
        setLocalizationFontAndText(textViewMessage, "nodatamessage");
        setLocalizationFontAndText((TextView) headerPassbook.findViewById(R.id.textViewDate), "date");
        setLocalizationFontAndText((TextView) headerPassbook.findViewById(R.id.textViewAccountName), "LK_PARTICULARS");
        setLocalizationFontAndText((TextView) headerPassbook.findViewById(R.id.textViewCredit), "LK_CREDIT");
        setLocalizationFontAndText((TextView) headerPassbook.findViewById(R.id.textViewDebit), "LK_DEBIT");
        setLocalizationFontAndText((TextView) headerPassbook.findViewById(R.id.textViewBalance), "LK_BALANCE");
        setLocalizationFont(textViewFromDate);
        setLocalizationFont(textViewToDate);
        setLocalizationFont(textViewClosingBalance);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buttonSearch) {
            // A from date after the to date is refused.
            if (PSDateUtil.getInstance().compareDateGrater(textViewFromDate.getText().toString(), textViewToDate.getText().toString(), "dd-MM-yyyy")) {
                GlobalUtils.showToast(getString(R.string.msgToDateValidation));
            } else {
                getPassbook();
            }
        } else if (v instanceof TextView) {
            showDateDialog((TextView) v);
        }
    }

    private void showDateDialog(final TextView textView) {
        final Calendar myCalendar = Calendar.getInstance();
        // The picker opens on the date the field already shows, so the field must always hold a
        // dd-MM-yyyy text that parses.
        myCalendar.setTime(PSDateUtil.getInstance().convertStringToDate(textView.getText().toString(), "dd-MM-yyyy"));
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's zero-based month matches what Calendar.set expects, so no
                // adjustment is needed before formatting.
                myCalendar.set(year, monthOfYear, dayOfMonth);
                textView.setText(PSDateUtil.getInstance().convertDateToString(myCalendar.getTime(), "dd-MM-yyyy"));
            }
        }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
        // Caps both fields at today, so neither end of the period can be picked in the future.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    /**
     * Old users get the ledger from WebApiHandler, others post JSON. Both answer with the same
     * array of entries, oldest first.
     */
    private void getPassbook() {
        // The old rows, closing balance and no-data message are all cleared before the request, so
        // a failed or refused call does not leave the previous period's data beside the new dates.
        listData.clear();
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        textViewClosingBalance.setText("");
        textViewMessage.setVisibility(View.GONE);
        // Day and month swap places: the server takes month first while the fields show day first.
        String fromDate = PSDateUtil.getInstance().getFormatedDateFromString(textViewFromDate.getText().toString(), "dd-MM-yyyy", "MM-dd-yyyy");
        String toDate = PSDateUtil.getInstance().getFormatedDateFromString(textViewToDate.getText().toString(), "dd-MM-yyyy", "MM-dd-yyyy");
        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<>();
                params.put(pLang, GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                // The old API also needs the language code and the stored token; if no token is
                // stored an empty string is sent.
                params.put(pTokenNo, PreferenceHelper.getString("Token", ""));
                params.put(pSabhasadId, GlobalUtils.getInstance().getSelectedFarmer().getsId());
                params.put(pFromDate, fromDate);
                params.put(pToDate, toDate);
                WebApiHandler.getInstance().GetPassbook(params, REQ_REQUEST_PASSBOOK, this);
            } else {
                JSONObject requestDataObj = new JSONObject();
                requestDataObj.put("FarmerId", getParent().param_FarmerId());
                requestDataObj.put("FromDate", fromDate);
                requestDataObj.put("ToDate", toDate);
                postNew("GetPassbook", requestDataObj, REQ_REQUEST_PASSBOOK);
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        if (flag == REQ_REQUEST_PASSBOOK) {
            try {
                handlePassbook(new JSONArray(response));
            } catch (JSONException e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    @Override
    public void onFailed(String message, int flag, int errorCode) {
        if (flag == REQ_REQUEST_PASSBOOK) {
            showFailedMsg(message);
            // A failure shows its message and then the no-data text, as the list was already
            // emptied by getPassbook.
            textViewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRefused(String message, int flag, int errorCode) {
        // Unlike onFailed this checks no request code and shows no message, only the no-data text.
        textViewMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The closing balance of the period is the balance after its last entry.
     */
    private void handlePassbook(JSONArray array) throws JSONException {
        // Cleared again so the array replaces the list even if rows were added since getPassbook
        // ran.
        listData.clear();
        for (int i = 0; i < array.length(); i++) {
            listData.add(array.getJSONObject(i));
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        if (listData.isEmpty()) {
            textViewMessage.setVisibility(View.VISIBLE);
        } else {
            // Entries arrive oldest first, so the last entry's ClosingAmount is the balance at the
            // end of the period; a missing value shows as "-".
            textViewClosingBalance.setText(getLocalizationText("LK_CLOSING_BALANCE") + " : " + listData.get(listData.size() - 1).optString(ClosingAmount, "-"));
        }
    }

    /**
     * One row per entry: date, account, the amount under credit or debit, and the balance.
     */
    public class PassbookAdapter extends BaseAdapter {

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
            // A new row view is inflated for each position, so convertView is not used and no
            // earlier state carries over.
            View rowView = inflater.inflate(R.layout.item_passbook, parent, false);
            JSONObject entry = listData.get(position);
            // An entry whose Dbcr matches neither constant shows its amount in neither column, yet
            // its balance still shows.
            String dbcr = entry.optString(Dbcr, "");
            ((TextView) rowView.findViewById(R.id.textViewDate)).setText(entry.optString(Date, ""));
            ((TextView) rowView.findViewById(R.id.textViewAccountName)).setText(entry.optString(AccountName, ""));
            ((TextView) rowView.findViewById(R.id.textViewCredit)).setText(Constant.CREDIT_ENUM.equals(dbcr) ? entry.optString(Amount, "") : "");
            ((TextView) rowView.findViewById(R.id.textViewDebit)).setText(Constant.DEBIT_ENUM.equals(dbcr) ? entry.optString(Amount, "") : "");
            ((TextView) rowView.findViewById(R.id.textViewBalance)).setText(entry.optString(ClosingAmount, ""));
            return rowView;
        }
    }
}
