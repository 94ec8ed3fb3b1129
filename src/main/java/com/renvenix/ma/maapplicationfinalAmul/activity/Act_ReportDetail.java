/*
 * Shows one month's milk collection rows for one animal type in a list, and can export them as a
 * PDF table. The rows come from one of two sources: payment-summary JSON passed in the intent, or
 * a server request. The request uses the old form-parameter API or the new JSON API, depending on
 * isOldUser(). Intent extras are read first, because they decide the data source and the header
 * text. Server responses fill the shared fields listData, TotalLitre and TotalAmount, which the
 * PDF icon's click handler reads to build a file in app storage and open it through a chooser.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Dashboard;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Old-API responses come back through onSuccess and onFailed, tagged with
 * REQ_REQUEST_REPORT_DETAIL. The PDF icon is the only view given this activity as its click
 * listener.
 */
public class Act_ReportDetail extends BaseActivity implements View.OnClickListener, ApiKey {
    public static final String TAG = Frg_Dashboard.class.getSimpleName();
    /**
     * Passed to WebApiHandler.GetReportDetail and matched in onSuccess and onFailed, so responses
     * carrying any other request code are ignored here.
     */
    public static final int REQ_REQUEST_REPORT_DETAIL = 1;
    /**
     * Extra keys read in initVariable. KEY_FROM picks which group is read: payment-summary mode
     * reads KEY_PAYMENT_JSON, KEY_ANIMAL_TYPE and KEY_REPORT_DATE, while report mode reads the
     * year, month, date and animal type keys.
     */
    public static final String KEY_MONTH_ID = "key1";
    public static final String KEY_YEAR_ID = "key2";
    public static final String KEY_ANIMAL_TYPE = "key3";
    public static final String KEY_REPORT_DATE = "key4";
    public static final String KEY_YEAR_NAME = "key7";
    public static final String KEY_YEAR_NAME_EN = "key9";
    public static final String KEY_PAYMENT_JSON = "key5";
    public static final String KEY_FROM = "key6";
    public static final String KEY_PAYMENT_DETAIL_JSON = "key8";
    /**
     * Values for the KEY_FROM extra; when the extra is missing, initVariable falls back to
     * FROM_REPORT.
     */
    public static final int FROM_PAYMENT_SUMMARY = 1;
    public static final int FROM_REPORT = 2;

    private ImageView imgPDF;


    /**
     * These fields are static, so their values outlive a single activity instance. Payment-summary
     * mode reassigns only icode and date, leaving the year and month values from the last
     * report-mode screen in place.
     */
    static String monthId = "";
    static String yearId = "";
    static String yearName = "";
    static String yearName_en = "";
    static String icode = "";
    static String date = "";
    Context context;
    /**
     * Set by createDateWiseFarmerReportPdf to the PDF being written, then checked after writing to
     * decide whether to open it.
     */
    File filePath;
    private ListView listView;
    private AppText textViewMonthLabel2, textViewMonth, textViewCattle, textViewQty, textViewFat,
            textViewRate, textViewAmount;
    /**
     * Filled from the latest server response. TotalLitre and TotalAmount stay "" until a response
     * arrives, and become "-" when the response lacks those keys.
     */
    JSONArray lstReportDetail;
    String TotalLitre = "";
    String TotalAmount = "";
    private String jsonData;
    private boolean isFromPaymentSummary;
    /**
     * Only the two server-response handlers assign this. The payment-summary path builds its own
     * local list, so listData stays null there and the PDF click shows the report_not_found toast.
     */
    private ArrayList<Report> listData;
    /**
     * Both are derived from yearName, yearName_en and monthId inside
     * createDateWiseFarmerReportPdf. loacaYear appears in the PDF title; year is used in the file
     * name and in every row date.
     */
    private String loacaYear;
    private Long year;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_report_detail);

        // The order matters: initView reads isFromPaymentSummary set by initVariable, initText
        // uses date and icode, and initOnClick needs imgPDF found by initView. An exception in any
        // step is logged and skips the steps after it.
        try {


            setActionBar(true);

            initVariable();
            initView();
            initFont();
            initText();
            initOnClick();

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow behave exactly like the back button and reports the
        // event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        // Only the old API path reaches this callback. Parse errors thrown by
        // handleReportDetailJSON are logged, and the list keeps whatever adapter it had.
        switch (requestCode) {
            case REQ_REQUEST_REPORT_DETAIL:
                try {
                    handleReportDetailJSON(json);
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String msg, int requestCode, int status) {
        // Failures for other request codes are dropped without a message.
        if (requestCode == REQ_REQUEST_REPORT_DETAIL) {
            showFailedMsg(msg);
        }
    }

    private void initVariable() {
        context = this;

        // With no extras, every field keeps its default: isFromPaymentSummary stays false, so
        // initView goes to the network path using the static values from earlier screens.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            // Any KEY_FROM value other than FROM_PAYMENT_SUMMARY, including a missing one, is
            // treated as report mode.
            isFromPaymentSummary = bundle.getInt(KEY_FROM, FROM_REPORT) == FROM_PAYMENT_SUMMARY;

            if (isFromPaymentSummary) {
                jsonData = bundle.getString(KEY_PAYMENT_JSON, "");
                icode = "" + bundle.getString(KEY_ANIMAL_TYPE, "");
                date = "" + bundle.getString(KEY_REPORT_DATE, "");
                setActionBarTitle(getString(R.string.lblPaymentSummaryDetail));
            } else {
                yearId = bundle.getString(KEY_YEAR_ID, "");
                yearName = bundle.getString(KEY_YEAR_NAME, "");
                yearName_en = bundle.getString(KEY_YEAR_NAME_EN, "");
                monthId = bundle.getString(KEY_MONTH_ID, "");
                date = bundle.getString(KEY_REPORT_DATE, "");
                icode = "" + bundle.getString(KEY_ANIMAL_TYPE, "");
                isFromPaymentSummary = false;
                setActionBarTitle(getString(R.string.lblReportDetail));
            }
        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listViewNotification);
        textViewMonthLabel2 = (AppText) findViewById(R.id.textViewMonthLabel2);
        textViewMonth = (AppText) findViewById(R.id.textViewMonth);
        textViewCattle = (AppText) findViewById(R.id.textViewCattle);
        textViewQty = (AppText) findViewById(R.id.textViewQty);
        textViewFat = (AppText) findViewById(R.id.textViewFat);
        textViewRate = (AppText) findViewById(R.id.textViewRate);
        textViewAmount = (AppText) findViewById(R.id.textViewAmount);
        imgPDF = (ImageView) findViewById(R.id.imgPDF);

        // Payment-summary mode builds its rows at once from the passed JSON and hides the PDF
        // icon. Report mode requests data only when online; offline, the list stays empty and the
        // icon's visibility is left unchanged.
        if (isFromPaymentSummary) {
            setListDataFromPaymentSummary();
            imgPDF.setVisibility(View.GONE);
        } else {
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                getReportDetails();
                imgPDF.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initText() {

        setLocalizationFontAndText(textViewMonth, "date");
        setLocalizationFontAndText(textViewQty, "quantity");
        setLocalizationFontAndText(textViewFat, "fat");
        setLocalizationFontAndText(textViewRate, "rate");
        setLocalizationFontAndText(textViewAmount, "amount");
        // getAnimalTypeKey maps icode to a localization key (second argument true), and its
        // localized text follows the date after " - ".
        textViewMonthLabel2.setText(date + " - " + getLocalizationText(getAnimalTypeKey(icode, true)));
    }

    private void initFont() {
        setLocalizationFont(textViewMonthLabel2);
        setLocalizationFont(textViewCattle);
    }

    private void initOnClick() {
        imgPDF.setOnClickListener(this);
    }

    /**
     * Keeps only the entries of the passed JSON array whose MilkType maps, through
     * getAnimalIdFromName, to the same id as icode. Entries whose MilkType yields a null or empty
     * id are skipped.
     */
    private void setListDataFromPaymentSummary() {

        ArrayList<Report> list = new ArrayList<>();

        try {
            JSONArray arr = new JSONArray(jsonData);

            // One Calendar is reused for every row; setTime overwrites it each time, so no value
            // carries over from the previous row.
            Calendar cal = Calendar.getInstance();

            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);

                String itemId = getAnimalIdFromName(obj.optString("MilkType", ""));

                if (itemId == null || itemId.length() == 0) {
                    continue;
                }

                if (itemId.equals(icode)) {

                    Report report = new Report();
                    report.amount = obj.optString("Amount", "");
                    // The fat key's casing depends on isOldUser(): "FAT" when true, "Fat"
                    // otherwise. A missing key gives "".
                    if (GlobalUtils.getInstance().isOldUser()) {
                        report.fat = obj.optString("FAT", "");
                    } else {

                        report.fat = obj.optString("Fat", "");
                    }
                    // Date is parsed as MM-dd-yyyy and only the day of month is kept, so a day of
                    // 15 with Shift "E" gives the row label "15-E".
                    cal.setTime(PSDateUtil.getInstance().convertStringToDate(obj.optString("Date", ""), "MM-dd-yyyy"));
                    report.iCode = icode;
                    report.month = (cal.get(Calendar.DATE) + "-" + obj.optString("Shift", ""));
                    report.shift = obj.optString("Shift", "");
                    report.qty = obj.optString("Qty", "");
                    report.rate = obj.optString("Rate", "");

                    list.add(report);
                }
            }

            // The adapter is set even when no entry matched, which shows an empty list. A parse
            // exception is logged and leaves the previous adapter in place.
            ReportDetailAdapter adapter = new ReportDetailAdapter(list);
            listView.setAdapter(adapter);

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Requests the report detail from the old API, or from the new one for new users.
     */
    private void getReportDetails() {
        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                // Old-API form parameters: language code, the stored "Token" preference, the
                // selected farmer's id, and the year, month and animal code. The reply arrives
                // later in onSuccess or onFailed.
                Map<String, String> params = new HashMap<>();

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

        } catch (Exception e) {
            // Any exception while building the parameters, such as from a null selected language
            // or farmer, is only printed, and no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * Requests the report detail from the new API.
     */
    private void getNewReportDetails() {
        try {
            // Request body shape: {"CultureId": ..., "RequestData": {"FarmerId", "FinYearId",
            // "MonthId", "ItemId"}}, where ItemId is icode converted by getAnimalIdFromName.
            JSONObject params = new JSONObject();
            JSONObject reqData = new JSONObject();
            params.put("CultureId", param_Culture());
            reqData.put("FarmerId", param_FarmerId());
            reqData.put("FinYearId", yearId);
            reqData.put("MonthId", monthId);
            reqData.put("ItemId", getAnimalIdFromName(icode));
            params.put("RequestData", reqData);
            // On success, the response object is turned back into text and reparsed by
            // handleNewReportDetailJSON. On error, nothing is shown or changed.
            postData("GetReportDetail", params, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject jsonObject) throws JSONException {
                    handleNewReportDetailJSON(jsonObject.toString());
                }

                @Override
                public void onError(int errorCode, Object errorResponseBody) {

                }
            });
        } catch (Exception exp) {
            GlobalUtils.getInstance().logStacktrace(exp);
        }
    }

    /**
     * Expects the totals and lstReportDetail inside the object under Constant.DATA. If that object
     * or the array is missing, an exception is thrown and logged after any earlier fields were
     * already set. An empty array leaves listData and the adapter as they were, which is null on
     * first load.
     */
    private void handleNewReportDetailJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject = jsonObject.getJSONObject(Constant.DATA);
            TotalLitre = jsonObject.optString("TotalLitre", "-");
            TotalAmount = jsonObject.optString("TotalAmount", "-");
            lstReportDetail = jsonObject.getJSONArray("lstReportDetail");
            if (lstReportDetail != null && lstReportDetail.length() > 0) {
                listData = new ArrayList<>();

                for (int i = 0; i < lstReportDetail.length(); i++) {
                    JSONObject obj = lstReportDetail.getJSONObject(i);

                    Report report = new Report();
                    report.amount = obj.optString("Amount", "");
                    report.fat = obj.optString("Fat", "");
                    report.iCode = icode;
                    // The row label is Day, "-", then the localized shift text. For example, Day
                    // "7" gives "7-" followed by whatever getLocalizationText returns for that
                    // shift's key.
                    report.month = obj.optString("Day") + "-" + getLocalizationText(getShiftKey(obj.optString("Shift"), true));
                    report.dayOfMonth = obj.optString("Day");
                    // Day_en is kept apart from Day because the PDF parses it as a number when it
                    // builds each row's date.
                    report.dayOfMonth_en = obj.optString("Day_en");
                    // The new API supplies a month per row; the old-API handler copies the
                    // screen's monthId instead.
                    report.monthId = obj.optString("MonthId");
                    report.shift = getLocalizationText(getShiftKey(lstReportDetail.getJSONObject(i).optString("Shift"), true));
                    report.qty = obj.optString("Litre", "");
                    report.rate = obj.optString("Rate", "");
                    listData.add(report);
                }

                ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
                listView.setAdapter(adapter);
            }
        } catch (Exception exp) {
            GlobalUtils.getInstance().logStacktrace(exp);
        }
    }

    /**
     * The old API returns an array whose first element holds the totals and the rows. An empty
     * array makes getJSONObject(0) throw, and onSuccess logs the exception. optString without a
     * default gives "" for missing keys.
     */
    private void handleReportDetailJSON(String json) throws Exception {
        JSONArray arr = new JSONArray(json);
        JSONObject object = arr.getJSONObject(0);
        TotalLitre = object.optString("TotalLitre", "-");
        TotalAmount = object.optString("TotalAmount", "-");
        lstReportDetail = object.getJSONArray("lstReportDetail");
        if (lstReportDetail != null && lstReportDetail.length() > 0) {
            listData = new ArrayList<>();

            for (int i = 0; i < lstReportDetail.length(); i++) {
                JSONObject obj = lstReportDetail.getJSONObject(i);

                Report report = new Report();
                report.amount = obj.optString("Amount");
                report.fat = obj.optString("Fat");
                report.iCode = icode;
                // Unlike the new-API path, the shift here is shown as sent by the server, without
                // localization.
                report.month = obj.optString("Date") + "-" + obj.optString("Shift");
                report.monthId = monthId;
                report.shift = obj.optString("Shift");
                report.dayOfMonth = obj.optString("Date");
                report.dayOfMonth_en = obj.optString("Date_en");
                report.qty = obj.optString("Qty");
                report.rate = obj.optString("Rate");
                listData.add(report);
            }

            ReportDetailAdapter adapter = new ReportDetailAdapter(listData);
            listView.setAdapter(adapter);
        }
    }


    @Override
    public void onClick(View view) {

        // The permission asked for depends on the API level: READ_MEDIA_IMAGES from Android 13,
        // and storage read/write below that. A denied permission does nothing; no rows shows a
        // toast. The PDF is built only in report mode.
        if (view.getId() == R.id.imgPDF) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean isGranted) {
                        if (isGranted) {
                            if (listData == null || listData.isEmpty()) {
                                Toast.makeText(context, context.getResources().
                                                      getString(R.string.report_not_found), Toast.LENGTH_LONG).
                                        show();
                            } else {
                                if (!isFromPaymentSummary) {
                                    createDateWiseFarmerReportPdf();
                                }
                            }
                        }
                    }
                });
            } else {
                checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new onPermissionChecked() {
                    @Override
                    public void onChecked(boolean isGranted) {
                        if (isGranted) {
                            if (listData == null || listData.isEmpty()) {
                                Toast.makeText(context, context.getResources().
                                                      getString(R.string.report_not_found), Toast.LENGTH_LONG).
                                        show();
                            } else {
                                if (!isFromPaymentSummary) {
                                    createDateWiseFarmerReportPdf();
                                }
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Runs its work only on API 24 or later; on older versions a click does nothing after the
     * permission check. It builds a six-column table with a title row, a blank spacer row, column
     * headings, one row per listData entry, and a totals row.
     */
    private void createDateWiseFarmerReportPdf() {

        Document document = new Document();
        PdfWriter writer = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Takes the first part of yearName, split on "-", for the title. For months 1 to
                // 3, the second part is used, and the numeric year becomes the first part of
                // yearName_en plus one, so a first part Y gives Y+1. Other months use Y itself.
                loacaYear = yearName.split("-")[0];
                String yearEN = yearName_en.split("-")[0];
                // January to March fall in the second calendar year of the financial year
                if (Integer.parseInt(monthId) > 0 && Integer.parseInt(monthId) <= 3) {
                    loacaYear = yearName.split("-")[1];
                    year = (Long.parseLong(yearEN) + 1);

                } else {
                    year = Long.parseLong(yearEN);
                }


            } catch (NumberFormatException e) {
                // When monthId or the year text is not numeric, the exception is printed and year
                // keeps its earlier value, which is null on the first run.
                e.printStackTrace();
            }
            try {
                Font f, f1, f3;

                // Language ids 1, 2 and 3 each load their own TrueType font from assets in bold
                // 16, bold 14 and normal 14. The Identity-H encoding lets iText write Unicode
                // glyphs. Other ids leave all three fonts null.
                if (GlobalUtils.getInstance().getSelectedLanguageId() == 1) {
                    f = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 16, Font.BOLD);
                    f1 = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.BOLD);
                    f3 = FontFactory.getFont("assets/fonts/regular.ttf", "Identity-H", 14, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 2) {
                    f = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 16, Font.BOLD);
                    f1 = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 14, Font.BOLD);
                    f3 = FontFactory.getFont("assets/fonts/promptgu.ttf", "Identity-H", 14, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 3) {
                    f = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 16, Font.BOLD);
                    f1 = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 14, Font.BOLD);
                    f3 = FontFactory.getFont("assets/fonts/prompthi.ttf", "Identity-H", 14, Font.NORMAL);
                } else {
                    f = null;
                    f1 = null;
                    f3 = null;
                }

                try {
                    // Writes into app-private internal storage. An existing file with the same
                    // name is deleted and recreated, so for example monthId 4 and year Y always
                    // overwrite DateWiseReport_4_Y.pdf.
                    File dir = new File(getFilesDir().getPath());

                    if (!dir.exists())
                        dir.mkdirs();
                    String path = getFilesDir() + "/" + "DateWiseReport_" + monthId + "_" + year + ".pdf";
                    filePath = new File(path);
                    if (!filePath.exists()) {
                        filePath.createNewFile();
                    } else {
                        filePath.delete();
                        filePath.createNewFile();
                    }
                    // The writer is created only when the file was set up without an IOException;
                    // otherwise it stays null and a toast shows the error text.
                    writer = PdfWriter.getInstance(document, new FileOutputStream(filePath));
                    // This toast appears as soon as the writer is attached, before any content is
                    // written.
                    Toast.makeText(this, "" + context.getResources().
                                                    getString(R.string.date_msg),
                                   Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(this, "" + context.getResources().
                                                    getString(R.string.some_error) + e.toString(),
                                   Toast.LENGTH_LONG).show();
                }
                // The metadata and page size are set before document.open(), since iText reads
                // them when the document opens.
                document.addAuthor("");
                document.addCreationDate();
                document.addProducer();
                document.addCreator("");
                document.addTitle("");
                document.setPageSize(PageSize.LETTER);
                document.open();

                Paragraph mParagraph = new Paragraph("");


                // The relative widths 5:4:3:3:3:5 size the date, shift, litres, fat, rate and
                // amount columns; the whole table then fills 90% of the page width.
                float[] colsWidth = {5f, 4f, 3f, 3f, 3f, 5f};
                PdfPTable table = new PdfPTable(colsWidth);


                // Each branch adds a green title row spanning all six columns, which differ only
                // in the month name resource. A monthId outside "1" to "12" produces no title row.
                if (monthId.equals("1")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MJanuary) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("2")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MFebruary) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("3")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MMarch) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("4")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MApril) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("5")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MMay) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("6")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "  " + context.getResources().
                                                                                                               getString(R.string.MJune) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("7")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MJuly) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("8")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MAugust) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("9")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MSeptember) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("10")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MOctober) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("11")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MNovember) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }
                if (monthId.equals("12")) {
                    insertCellHeader(table, context.getResources().getString(R.string.date_wise_title) + "   " + context.getResources().
                                                                                                              getString(R.string.MDecember) + " - " + loacaYear + " (" + getLocalizationText(getAnimalTypeKey(icode, true)) + ") ", 10, Element.ALIGN_CENTER, 6, f, new BaseColor(90, 115, 8));

                }

                // A blank spacer row across all six columns; insertCellHeader gives empty cells a
                // 14pt minimum height so the row stays visible.
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 6, f, new BaseColor(255, 255, 255));

                table.setWidthPercentage(90f);

                insertCellHeader(table, context.getResources().getString(R.string.lblDate), 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.Shift), 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.Liter), 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.Fat), 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.Rate), 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, context.getResources().getString(R.string.lblAmount), 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                // iText repeats the table's first row on each new page. Given the order rows are
                // added above, that row is the title row when one exists.
                table.setHeaderRows(1);


                for (int i = 0; i < listData.size(); i++) {


                    // Each row date is rebuilt from Day_en, monthId and year, then reformatted.
                    // For example, day "5", month "4" and year Y give "5-4-Y", which parsed as
                    // d-M-yyyy becomes "05-04-Y".
                    String inputPattern = "d-M-yyyy";
                    String outputPattern = "dd-MM-yyyy";
                    String rowDate = listData.get(i).dayOfMonth_en + "-" + monthId + "-" + year;
                    String formattedDate = PSDateUtil.getInstance().getFormatedDateFromString(rowDate, inputPattern, outputPattern);
                    insertCellHeader(table, formattedDate, 3, Element.ALIGN_CENTER, 1, f3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).shift, 3, Element.ALIGN_CENTER, 1, f3, new BaseColor(255, 255, 255));
                    // The numeric columns are right-aligned, while the date and shift are
                    // centered.
                    insertCellHeader(table, listData.get(i).qty, 3, Element.ALIGN_RIGHT, 1, f3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).fat, 3, Element.ALIGN_RIGHT, 1, f3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).rate, 3, Element.ALIGN_RIGHT, 1, f3, new BaseColor(255, 255, 255));
                    insertCellHeader(table, listData.get(i).amount, 3, Element.ALIGN_RIGHT, 1, f3, new BaseColor(255, 255, 255));

                }

                // The totals row puts TotalLitre under the litres column and TotalAmount under the
                // amount column, with blank bold cells under shift, fat and rate.
                insertCellHeader(table, context.getResources().getString(R.string.lblTotal), 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, "" + TotalLitre, 5, Element.ALIGN_RIGHT, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, f1, new BaseColor(255, 255, 255));
                insertCellHeader(table, "" + TotalAmount, 5, Element.ALIGN_RIGHT, 1, f1, new BaseColor(255, 255, 255));
                mParagraph.add(table);
                document.add(mParagraph);

            } catch (DocumentException de) {
                // Either failure deletes the partial file, so the existence check after the
                // finally block skips opening it.
                de.printStackTrace();
                filePath.delete();
            } catch (Exception e) {
                e.printStackTrace();
                filePath.delete();
            } finally {
                // The document is closed before the writer so the PDF is finished before the
                // stream is released. This also runs when building the table failed part-way, and
                // then the partial file is already deleted, so it is not offered below.
                document.close();
                if (writer != null) {
                    writer.close();
                }
            }
            if (filePath.exists()) {
                // The FileProvider content URI, with a read grant, lets the chosen viewer app read
                // a file in this app's private storage. Viewing happens through a chooser titled
                // "Open File".
                Uri path = FileProvider.getUriForFile(this, "com.renvenix.ma.maapplicationfinal.provider", filePath);
                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                objIntent.setDataAndType(path, "application/pdf");
                objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intentShareFile = Intent.createChooser(objIntent, "Open File");
                try {
                    startActivity(intentShareFile);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                } catch (Exception e) {
                    Toast.makeText(this, "Problem in opening PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }
        }
    }

    /**
     * Builds every cell in the PDF, not just headings. The text is trimmed, and a null text would
     * throw. Empty text gets a 14pt minimum height so spacer and blank cells do not collapse to
     * the padding alone.
     */
    private void insertCellHeader(PdfPTable table, String text, int padding, int align, int colspan, Font font, BaseColor backgroundColor) {


        PdfPCell cell = new PdfPCell(new Phrase(text.trim(), font));
        cell.setBackgroundColor(backgroundColor);
        cell.setPadding(padding);
        cell.setHorizontalAlignment(align);
        cell.setColspan(colspan);
        if (text.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(14f);
        }
        table.addCell(cell);
    }

    /**
     * Adapter for the report detail rows in the ListView.
     */
    public class ReportDetailAdapter extends BaseAdapter {

        /**
         * Holds the caller's list reference itself, so it shows whatever that list contains.
         */
        private List<Report> list;

        private ReportDetailAdapter(List<Report> _list) {
            list = _list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position, since Report rows carry no numeric id used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated on every call; convertView is not used.
            View view = mInflater.inflate(R.layout.item_year_report, parent, false);
            TextView textViewMonth = (TextView) view.findViewById(R.id.textViewMonth);
            TextView textViewCattle = (TextView) view.findViewById(R.id.textViewCattle);
            TextView textViewQty = (TextView) view.findViewById(R.id.textViewQty);
            TextView textViewFat = (TextView) view.findViewById(R.id.textViewFat);
            TextView textViewRate = (TextView) view.findViewById(R.id.textViewRate);
            TextView textViewAmount = (TextView) view.findViewById(R.id.textViewAmount);
            Report data = list.get(position);
            textViewMonth.setText(data.month);
            // The cattle column shows the raw icode string rather than a localized animal name.
            textViewCattle.setText(data.iCode);
            textViewQty.setText(data.qty);
            textViewFat.setText(data.fat);
            textViewRate.setText(data.rate);
            textViewAmount.setText(data.amount);

            // Applies the selected language's font to each cell after its text is set.
            setLocalizationFont(textViewMonth);
            setLocalizationFont(textViewCattle);
            setLocalizationFont(textViewQty);
            setLocalizationFont(textViewFat);
            setLocalizationFont(textViewRate);
            setLocalizationFont(textViewAmount);

            return view;
        }
    }

}
