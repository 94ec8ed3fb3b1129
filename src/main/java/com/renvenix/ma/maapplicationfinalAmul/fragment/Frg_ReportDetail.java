/*
 * Shows one month's milk collection entries for one animal type, one row per day and shift with
 * quantity, fat, rate and amount. The rows come either from JSON passed in the arguments by the
 * payment slip screen or from a server request. The two newInstance factories write static fields
 * that onCreateView later reads through initView, so a factory must run before the view is
 * created, and the most recent call decides the values for every instance. A server fetch goes
 * through the old parameter-map API or the newer JSON post, depending on GlobalUtils.isOldUser.
 * Each response is parsed into Report objects and shown through ReportDetailAdapter, and the same
 * static flag decides which screen back navigation returns to.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_ReportDetail extends Frg_Main implements View.OnClickListener, ApiKey {

    public static final String TAG = com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Dashboard.class.getSimpleName();

    /**
     * Static, so it is shared by all instances; it is used only to build the header label as
     * "monthName - animal type".
     */
    static String monthName = "";
    public static final int REQ_REQUEST_REPORT_DETAIL = 1;
    /**
     * Set to true by the two-argument factory and to false by the five-argument one; it picks the
     * data source in initView and the back destination in onFragmentBack.
     */
    static boolean isFromPaymentSummary;
    AppText textViewQty, textViewFat, textViewRate, textViewAmount, textViewMonthLabel2, textViewMonth, textViewCattle;
    ImageView reportBack;
    ListView listView;
    ArrayList<Report> listData;
    /**
     * yearId, monthId and icode are sent as request parameters in both fetch paths; icode also
     * fills each row's cattle column and the header label.
     */
    static String yearId = "";
    static String monthId = "";
    static String icode = "";
    static String jsonData;
    /**
     * Replaced with a fresh empty Bundle in initView, and then with the fragment arguments on the
     * payment summary path; whichever screen onFragmentBack opens receives it.
     */
    Bundle mBundle;

    /**
     * Payment slip entry point: the arguments must carry "key1", a JSON array of collection
     * entries, and "key2", the int animal id used to filter them.
     */
    public static Frg_ReportDetail newInstance(Bundle bundle,String monthName) {
        Frg_ReportDetail frgRp = new Frg_ReportDetail();
        frgRp.setArguments(bundle);
        frgRp.monthName= monthName;
        isFromPaymentSummary = true;
        return frgRp;
    }


    /**
     * Server fetch entry point: the year, month and item code are kept for getReportDetails, and
     * the flag is cleared so back returns to the report screen.
     */
    public static Frg_ReportDetail newInstance(Bundle bundle, String yearId, String monthId, String monthName,String iCode) {
        Frg_ReportDetail frgRp = new Frg_ReportDetail();
        frgRp.setArguments(bundle);
        frgRp.yearId = yearId;
        frgRp.monthId = monthId;
        frgRp.monthName = monthName;
        frgRp.icode = iCode;
        isFromPaymentSummary = false;
        return frgRp;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frg_report_detail, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        // initView must run first because initFont, initText and initOnClick use the views it
        // finds; an exception in any step is logged and the partly set up view is still returned.
        try {
            initView(view);
            initFont();
            initText();
            initOnClick();
        } catch (Exception ex) {
            GlobalUtils.getInstance().log("Frg_ReportDetail", ex.getMessage());
        }


        return view;
    }

    @Override
    public void onFarmerChanged() {
        // Changing the farmer leaves this screen exactly as back does.
        onFragmentBack();
    }

    @Override
    public boolean onFragmentBack() {

        // In both cases mBundle is passed along, so the payment slip receives its own original
        // arguments back.
        if (isFromPaymentSummary) {
            getParent().openFragment(Frg_Payment_Slip.newInstance(mBundle), Act_Main.PAYMENT_SLIP);
        } else {
            getParent().openFragment(Frg_Report.newInstance(mBundle), Act_Main.REPORT);
        }
        return false;

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(String obj, int requestCode) {
        // Receives the old API response started in getReportDetails; request codes other than
        // REQ_REQUEST_REPORT_DETAIL are ignored.
        switch (requestCode) {
            case REQ_REQUEST_REPORT_DETAIL:
                handleReportDetailJSON(obj);
                break;
        }
    }

    @Override
    public void onFailed(String errorMsg, int requestCode, int errorCode) {
        switch (requestCode) {
            case REQ_REQUEST_REPORT_DETAIL:
                // On failure the message is shown and no adapter is set, so the list keeps
                // whatever it had.
                showFailedMsg(errorMsg);
        }

    }

    private void initView(View view) {

        mBundle = new Bundle();
        listView = (ListView) view.findViewById(R.id.listViewNotification);
        reportBack = (ImageView) view.findViewById(R.id.reportBack);
        textViewMonthLabel2 = (AppText) view.findViewById(R.id.textViewMonthLabel2);
        textViewMonth = (AppText) view.findViewById(R.id.textViewMonth);
        textViewCattle = (AppText) view.findViewById(R.id.textViewCattle);
        textViewQty = (AppText) view.findViewById(R.id.textViewQty);
        textViewFat = (AppText) view.findViewById(R.id.textViewFat);
        textViewRate = (AppText) view.findViewById(R.id.textViewRate);
        textViewAmount = (AppText) view.findViewById(R.id.textViewAmount);

        // The payment summary path parses local data with no network call; otherwise the data is
        // fetched only when online, and offline the list stays empty.
        if (isFromPaymentSummary) {
            setListDataFromPaymentSummary();
        } else {
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                getReportDetails();
            }
        }
    }

    private void initText() {

        setLocalizationFontAndText(textViewMonth, "date");
        setLocalizationFontAndText(textViewQty, "quantity");
        setLocalizationFontAndText(textViewFat, "fat");
        setLocalizationFontAndText(textViewRate, "rate");
        setLocalizationFontAndText(textViewAmount, "amount");
        // getAnimalTypeKey turns icode into a localization key. On the payment path icode was
        // already set from key2, because initView runs before initText.
        textViewMonthLabel2.setText(monthName + " - " + getLocalizationText(getAnimalTypeKey(icode, true)));


    }

    private void initFont() {

        setLocalizationFont(textViewMonthLabel2);
        setLocalizationFont(textViewCattle);

    }


    /**
     * Keeps only entries whose MilkType maps, through getAnimalIdFromName, to the animal id in
     * key2. Entries with no MilkType are skipped.
     */
    private void setListDataFromPaymentSummary() {

        ArrayList<Report> listdata = new ArrayList<Report>();
        try {

            mBundle = getArguments();
            String arrDetailsJson = mBundle.getString("key1", "");
            // A missing "key2" gives 0, so icode becomes "0" and only entries whose MilkType maps
            // to "0" pass the filter.
            int animalId = mBundle.getInt("key2", 0);
            icode = "" + animalId;
            JSONArray a = new JSONArray(arrDetailsJson);

            Report report;
            // The single Calendar is reused for every entry; setTime fully replaces its value each
            // time.
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < a.length(); i++) {
                JSONObject obj = a.getJSONObject(i);
                String strAnimalName = obj.optString("MilkType", "");

                if (strAnimalName != null && !strAnimalName.isEmpty() && strAnimalName.length() != 0) {

                    // only entries of the selected animal type
                    if (("" + animalId).equals(getAnimalIdFromName(strAnimalName))) {

                        report = new Report();
                        report.amount = obj.optString("Amount", "");
                        report.fat = obj.optString("Fat", "");


                        // The Date field is parsed as MM-dd-yyyy, and only its day of month is
                        // kept. For example, the fifteenth with Shift "E" gives the row label
                        // "15-E".
                        cal.setTime(PSDateUtil.getInstance().convertStringToDate(obj.optString("Date", ""), "MM-dd-yyyy"));
                        report.iCode = "" + animalId;
                        report.month = cal.get(Calendar.DAY_OF_MONTH) + "-" + obj.optString("Shift", "");
                        report.qty = obj.optString("Qty", "");

                        report.rate = obj.optString("Rate", "");
                        listdata.add(report);
                    }
                }
            }

            // The adapter is set only after the whole loop, so an exception in any entry leaves
            // the list with no rows at all.
            ReportDetailAdapter adapter = new ReportDetailAdapter(listdata);
            listView.setAdapter(adapter);


        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }


    /**
     * Old users send form parameters: the language code, the stored token, the selected farmer's
     * id and the three static values; the reply comes back through onSuccess.
     */
    private void getReportDetails() {

        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<String, String>();

                params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                params.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                params.put("pYearId", yearId);
                params.put("pMonthId", monthId);
                params.put("pICode", icode);
                WebApiHandler.getInstance().GetReportDetail(params, REQ_REQUEST_REPORT_DETAIL, this);
            } else {
                getNewReportDetails();
            }


        } catch (Exception ex) {

        }
    }

    /**
     * The newer API nests the farmer, year, month and item under RequestData, with CultureId at
     * the top level. ItemId is icode passed through getAnimalIdFromName.
     */
    private void getNewReportDetails(){
        try {
            JSONObject requestObj = new JSONObject();
            JSONObject requestDataObj = new JSONObject();

            requestObj.put("CultureId", getParent().param_Culture());
            requestDataObj.put("FarmerId", getParent().param_FarmerId());
            requestDataObj.put("FinYearId", yearId);
            requestDataObj.put("MonthId", monthId);
            requestDataObj.put("ItemId",getAnimalIdFromName(icode));

            requestObj.put("RequestData", requestDataObj);

            getParent().postData("GetReportDetail", requestObj, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) throws JSONException {
                    handleNewReportDetailJSON(result.toString());
                }

                // Errors are reported as on the old API path; the list keeps whatever adapter it had,
                // or none.
                @Override
                public void onError(int code, Object result) {
                    onFailed("" + result, REQ_REQUEST_REPORT_DETAIL, code);
                }
            });
        }catch (Exception ex){
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    /**
     * Expects an object whose array is under Constant.DATA. Quantity is read from "Litre", and the
     * row label is Day plus the localized shift name, e.g. Day "7" with a morning shift gives "7-"
     * followed by that shift's localized text.
     */
    private void handleNewReportDetailJSON(String jsonData){
        try {

            JSONObject jResult = new JSONObject(jsonData);
            JSONArray a = jResult.getJSONArray(Constant.DATA);
            Report report;
            // A new list replaces listData, so rows from any earlier response are dropped.
            listData = new ArrayList<Report>();
            for (int i = 0; i < a.length(); i++) {
                report = new Report();
                report.amount = a.getJSONObject(i).optString("Amount", "");
                report.fat = a.getJSONObject(i).optString("Fat", "");
                report.iCode = icode;
                report.month = a.getJSONObject(i).optString("Day")+"-"+getLocalizationText(getShiftKey(a.getJSONObject(i).optString("Shift"),true));
                report.qty = a.getJSONObject(i).optString("Litre", "");
                report.rate = a.getJSONObject(i).optString("Rate", "");
                listData.add(report);
            }

            ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
            listView.setAdapter(adapter);
        }catch (Exception ex){
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }



    /**
     * The old API returns a bare JSON array; its Date and Shift values are joined unchanged into
     * the row label, and missing fields become empty strings.
     */
    private void handleReportDetailJSON(String jsonData) {

        try {

            JSONArray a = new JSONArray(jsonData);
            Report report;
            listData = new ArrayList<Report>();
            for (int i = 0; i < a.length(); i++) {
                report = new Report();
                report.amount = a.getJSONObject(i).optString("Amount");
                report.fat = a.getJSONObject(i).optString("Fat");
                report.iCode = icode;
                report.month = a.getJSONObject(i).optString("Date") + "-" + a.getJSONObject(i).optString("Shift");
                report.qty = a.getJSONObject(i).optString("Qty");
                report.rate = a.getJSONObject(i).optString("Rate");
                listData.add(report);
            }

            ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
            listView.setAdapter(adapter);

        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

    private void initOnClick() {
        reportBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.reportBack:
                onFragmentBack();
                break;
        }

    }

    /**
     * Wraps the list it is given without copying it; every row shows the label, the item code,
     * quantity, fat, rate and amount as plain text.
     */
    public class ReportDetailAdapter extends BaseAdapter {

        private List<Report> list;

        public ReportDetailAdapter(List<Report> plist) {
            list = plist;
        }

        @Override
        public int getCount() {
            return list.size();
        }


        /**
         * Returns the index of the first row whose label equals strMonth; when nothing matches it
         * returns 0, which cannot be told apart from a match on the first row.
         */
        public int getPosition(String strMonth) {
            for (int j = 0; j < list.size(); j++)
                if (list.get(j).month.equals(strMonth))
                    return j;
            return 0;
        }


        /**
         * Same search by monthId, again returning 0 when nothing matches.
         */
        public int getPositionByMonthId(String monthId) {
            for (int k = 0; k < list.size(); k++)
                if (list.get(k).monthId.equals(monthId))
                    return k;
            return 0;
        }


        @Override

        public Object getItem(int i) {
            return list.get(i);

        }

        @Override
        public long getItemId(int i) {
            // The position itself serves as the item id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // A new row is inflated from item_year_report on every call, and the view argument
            // passed in is not used.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.item_year_report, viewGroup, false);

            TextView textViewMonth = (TextView) rowView.findViewById(R.id.textViewMonth);
            TextView textViewCattle = (TextView) rowView.findViewById(R.id.textViewCattle);
            TextView textViewQty = (TextView) rowView.findViewById(R.id.textViewQty);
            TextView textViewFat = (TextView) rowView.findViewById(R.id.textViewFat);
            TextView textViewRate = (TextView) rowView.findViewById(R.id.textViewRate);
            TextView textViewAmount = (TextView) rowView.findViewById(R.id.textViewAmount);

            Report report = list.get(position);

            textViewMonth.setText(report.month);
            textViewCattle.setText(report.iCode);
            textViewQty.setText(report.qty);
            textViewFat.setText(report.fat);
            textViewRate.setText(report.rate);
            textViewAmount.setText(report.amount);

            setLocalizationFont(textViewMonth);
            setLocalizationFont(textViewCattle);
            setLocalizationFont(textViewQty);
            setLocalizationFont(textViewFat);
            setLocalizationFont(textViewRate);
            setLocalizationFont(textViewAmount);

            return rowView;
        }


    }
}
