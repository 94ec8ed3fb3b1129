/*
 * Loads monthly milk totals for the selected farmer and shows one year of them at a time. On view
 * creation, and on a farmer change while online, getReport sends one of two requests tagged
 * REQ_REQUEST_REPORT; onSuccess parses the JSON array, and handleReport fills allData and years
 * and builds the year spinner. showYear filters allData into listData, which ReportAdapter reads
 * directly. Positions in years match spinner positions, and positions in listData match list rows,
 * so the three lists must be refilled together before any selection or click reads them.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_ReportDetail;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Month-wise milk totals of the selected farmer per financial year and animal type (GetReport).
 * A month opens its daily rows in Act_ReportDetail.
 */
public class Frg_Report extends Frg_Main implements AdapterView.OnItemClickListener, ApiKey {
    public static final String TAG = Frg_Report.class.getSimpleName();
    /**
     * Request flag sent with the report request and checked in onSuccess and onFailed, so that
     * answers to other requests are ignored.
     */
    public final static int REQ_REQUEST_REPORT = 1;

    /**
     * Column headers and the no-data message; initText gives them localised text and font.
     */
    AppText textViewMonth, textViewCattle, textViewQty, textViewFat, textViewRate, textViewAmount, textViewMessage;
    Spinner spYear;
    ListView listView;
    /**
     * All rows of the answer, the first row of each year, and the rows of the selected year.
     */
    ArrayList<Report> allData = new ArrayList<>();
    /**
     * Spinner position N reads years.get(N), because handleReport appends to yearItems and years
     * in the same step.
     */
    ArrayList<Report> years = new ArrayList<>();
    ArrayList<Report> listData = new ArrayList<>();

    /**
     * The bundle becomes the fragment's arguments.
     */
    public static Frg_Report newInstance(Bundle bundle) {
        Frg_Report fragment = new Frg_Report();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must exist before getReport runs, because getReport hides textViewMessage and
        // the answer fills the spinner and list that initView looks up.
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frg_report, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        // Any exception during setup is only logged, and the inflated view is still returned.
        try {
            initView(view);
            initText();
            getReport();
        } catch (Exception ex) {
            GlobalUtils.getInstance().log("Frg_Report", ex.getMessage());
        }
        return view;
    }

    @Override
    public void onFarmerChanged() {
        // onCreateView loads without a connectivity check, but a farmer change loads only when a
        // connection is present.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
            getReport();
    }

    private void initView(View view) {
        textViewMonth = (AppText) view.findViewById(R.id.textViewMonth);
        textViewCattle = (AppText) view.findViewById(R.id.textViewCattle);
        textViewQty = (AppText) view.findViewById(R.id.textViewQty);
        textViewFat = (AppText) view.findViewById(R.id.textViewFat);
        textViewRate = (AppText) view.findViewById(R.id.textViewRate);
        textViewAmount = (AppText) view.findViewById(R.id.textViewAmount);
        textViewMessage = (AppText) view.findViewById(R.id.textViewMessage);
        spYear = (Spinner) view.findViewById(R.id.spYear);
        listView = (ListView) view.findViewById(R.id.listViewReport);
        // The adapter reads listData live, so every change to listData is followed by
        // notifyDataSetChanged.
        listView.setAdapter(new ReportAdapter());
        listView.setOnItemClickListener(this);
        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // showYear runs for each selection, so changing the year only filters the rows
                // already loaded and sends no new request.
                showYear(years.get(pos).yearId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void initText() {
        getParent().setHeaderTextMsg(getLocalizationText("report"));
        setLocalizationFontAndText(textViewMonth, "month");
        setLocalizationFontAndText(textViewCattle, "LK_MILK_TYPE");
        setLocalizationFontAndText(textViewQty, "quantity");
        setLocalizationFontAndText(textViewFat, "fat");
        setLocalizationFontAndText(textViewRate, "rate");
        setLocalizationFontAndText(textViewAmount, "amount");
        setLocalizationFontAndText(textViewMessage, "nodatamessage");
    }

    /**
     * Old users get the report from WebApiHandler, others post JSON. Both answer with the same
     * array of month rows.
     */
    private void getReport() {
        // The no-data message is hidden while loading; a failure, a refusal or an empty result
        // shows it again.
        textViewMessage.setVisibility(View.GONE);
        try {
            // Old users send language, stored token and farmer id as form parameters; everyone
            // else posts only the FarmerId.
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<>();
                params.put(pLang, GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                params.put(pTokenNo, PreferenceHelper.getString("Token", ""));
                params.put(pSabhasadId, GlobalUtils.getInstance().getSelectedFarmer().getsId());
                // The answer comes back to this fragment's onSuccess or onFailed with
                // REQ_REQUEST_REPORT as the flag.
                WebApiHandler.getInstance().GetReport(params, REQ_REQUEST_REPORT, this);
            } else {
                JSONObject requestDataObj = new JSONObject();
                requestDataObj.put("FarmerId", getParent().param_FarmerId());
                postNew("GetReport", requestDataObj, REQ_REQUEST_REPORT);
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        if (flag == REQ_REQUEST_REPORT) {
            try {
                // The body must be a JSON array; a parse error is only logged, and the list keeps
                // its previous rows.
                handleReport(new JSONArray(response));
            } catch (JSONException e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    @Override
    public void onFailed(String message, int flag, int errorCode) {
        if (flag == REQ_REQUEST_REPORT) {
            showFailedMsg(message);
            // Failure shows both the failure text and the no-data message.
            textViewMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRefused(String message, int flag, int errorCode) {
        // Unlike onFailed, this does not check the flag, so a refused request of any kind shows
        // the no-data message.
        textViewMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Rows come newest year first. The year spinner lists each year once and shows the first.
     */
    private void handleReport(JSONArray array) throws JSONException {
        // Both lists are cleared so that a reload after a farmer change replaces the rows instead
        // of adding to them.
        allData.clear();
        years.clear();
        List<SpinnerItem> yearItems = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            Report report = new Report();
            // Each missing key becomes an empty string, so the equals checks in handleReport and
            // showYear work on strings.
            report.yearId = obj.optString(YearId, "");
            report.yearName = obj.optString(Year, "");
            report.yearName_en = obj.optString(Year_en, "");
            report.monthId = obj.optString(MonthId, "");
            report.month = obj.optString(Month, "");
            report.iCode = obj.optString(strICode, "");
            report.qty = obj.optString(strQty, "");
            report.fat = obj.optString(strFat, "");
            report.rate = obj.optString(strRate, "");
            report.amount = obj.optString(strAmount, "");
            allData.add(report);
            // A new year starts whenever a row's yearId differs from the previous row's. For
            // example, yearIds A, A, B give two entries, A at position 0 and B at position 1.
            if (years.isEmpty() || !years.get(years.size() - 1).yearId.equals(report.yearId)) {
                // Both numbers are the index this row is about to take in years, which keeps
                // spinner items and years in step.
                yearItems.add(new SpinnerItem(years.size(), report.yearName, years.size()));
                years.add(report);
            }
        }
        // A new spinner adapter is built on every load from this load's years only.
        MySpinnerAdapter adapterYear = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, yearItems);
        adapterYear.setDropDownViewResource(R.layout.item_sift_sppiner);
        spYear.setAdapter(adapterYear);
        // With an empty answer, showYear("") finds nothing in the empty allData, so the no-data
        // message becomes visible.
        showYear(years.isEmpty() ? "" : years.get(0).yearId);
    }

    /**
     * Rebuilds listData with every row of allData whose yearId equals the given id, keeping the
     * order of the answer.
     */
    private void showYear(String yearId) {
        listData.clear();
        for (Report report : allData) {
            if (report.yearId.equals(yearId)) {
                listData.add(report);
            }
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        // The message appears only when the chosen year has no rows.
        textViewMessage.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A month opens Act_ReportDetail in report mode with the extras it reads.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes listData, the same list the adapter draws, so the clicked row and the
        // chosen Report match.
        Report report = listData.get(position);
        Intent intent = new Intent(getParent(), Act_ReportDetail.class);
        intent.putExtra(Act_ReportDetail.KEY_MONTH_ID, report.monthId);
        intent.putExtra(Act_ReportDetail.KEY_YEAR_ID, report.yearId);
        intent.putExtra(Act_ReportDetail.KEY_ANIMAL_TYPE, report.iCode);
        // The detail title is the month text and year name joined by one space.
        intent.putExtra(Act_ReportDetail.KEY_REPORT_DATE, report.month + " " + report.yearName);
        intent.putExtra(Act_ReportDetail.KEY_YEAR_NAME, report.yearName);
        intent.putExtra(Act_ReportDetail.KEY_YEAR_NAME_EN, report.yearName_en);
        intent.putExtra(Act_ReportDetail.KEY_FROM, Act_ReportDetail.FROM_REPORT);
        startActivity(intent);
    }

    /**
     * One row per month and animal type in item_year_report.
     */
    public class ReportAdapter extends BaseAdapter {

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
            // The row's position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row from item_year_report and fills it from the Report at
            // that position in listData.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.item_year_report, parent, false);
            Report report = listData.get(position);
            setRowText(rowView, R.id.textViewMonth, report.month);
            // The animal type is not shown raw: getAnimalTypeKey turns iCode into a localisation
            // key, and getLocalizationText turns that into text.
            setRowText(rowView, R.id.textViewCattle, getLocalizationText(getAnimalTypeKey(report.iCode, true)));
            setRowText(rowView, R.id.textViewQty, report.qty);
            setRowText(rowView, R.id.textViewFat, report.fat);
            setRowText(rowView, R.id.textViewRate, report.rate);
            setRowText(rowView, R.id.textViewAmount, report.amount);
            return rowView;
        }

        /**
         * Sets a child's text and applies the language font.
         */
        private void setRowText(View rowView, int id, String text) {
            TextView textView = (TextView) rowView.findViewById(id);
            textView.setText(text);
            setLocalizationFont(textView);
        }
    }
}
