/*
 * The shared base for the app's screens. It keeps GlobalUtils pointed at the current activity and
 * wraps localization, permissions, the shared dialogs and the HTTP layer. postData and
 * postDataAnimalBuySell build OkHttp requests with the token header, send queues them on one
 * static client, and deliver brings each result back to the main thread. There it hides the
 * progress dialog, parses the JSON, and picks onSucess or onError by the farmer API's StatusCode
 * or the trading API's success flag and HTTP status. A refused token on the farmer API ends the
 * session. The update, SMS-setting and cattle-question dialogs save their answers through the same
 * postData path.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.PSDatabaseHandler;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogCattleDetailBinding;
import com.renvenix.ma.maapplicationfinalAmul.dialog.CustomProgressDialog;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.CattleDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.Question;
import com.renvenix.ma.maapplicationfinalAmul.networking.Internet;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceFCM;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiResponseListner;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every screen: the farmer API calls, localized texts and fonts, runtime permissions, the
 * shared dialogs and the hand-offs between the launch, login and main flows.
 */
public class BaseActivity extends AppCompatActivity implements WebApiHandler.OnWebApiListener {

    /**
     * Called when the optional update dialog is closed with "later".
     */
    public interface onVersionDialogCallBack {
        void onCallBack();
    }

    /**
     * Set by Act_Splash when the app was opened from a notification, with its message.
     */
    public static boolean EXTRA_FOR_NOTI = false;
    /**
     * Static, so these live as long as the process, across screens.
     */
    public static String EXTRA_NOTI_MSG = "";

    /**
     * Stays true in a process the system has restarted, until Act_Splash clears it.
     */
    private static boolean isAppKillBySystem = true;

    /**
     * Permission results with any other request code are passed to super only and ignored here.
     */
    private static final int REQ_PERMISSION = 1001;
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client shared by every screen, so all requests use the same connection and thread pools
     * and outlive the activity that started them.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();

    protected PSDatabaseHandler psDatabaseHandler;
    protected WebApiHandler webApiHandler;
    protected CustomProgressDialog customProgressDialog;
    /**
     * Holds a single pending listener, so a second check made before the first answer replaces the
     * first listener.
     */
    private onPermissionChecked permissionChecked;
    /**
     * Bound to the main looper so the replies that deliver posts can touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // GlobalUtils keeps one current activity; setting it in both onCreate and onResume makes a
        // screen current again when the user returns to it.
        GlobalUtils.getInstance().setBaseActivity(this);
        super.onCreate(savedInstanceState);
        // Uses the application context, so the shared database handler holds no reference to this
        // screen.
        psDatabaseHandler = PSDatabaseHandler.getInstance(getApplicationContext());
        webApiHandler = WebApiHandler.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalUtils.getInstance().setBaseActivity(this);
    }

    public Context getContext() {
        return this;
    }

    public boolean isAppKillBySystem() {
        return isAppKillBySystem;
    }

    public void setAppKillBySystem(boolean appKillBySystem) {
        isAppKillBySystem = appKillBySystem;
    }

    /**
     * Shows the connection message when there is no network.
     */
    public boolean checkInternetConnection(Context context) {
        boolean isConnected = Internet.isNetworkConnected(context);
        if (!isConnected) {
            GlobalUtils.showToast(getLocalizationText("checkinternetconnectionmessage"));
        }
        return isConnected;
    }

    /**
     * Asks for the permissions not granted yet. Storage write is not grantable from API 30 on and
     * media images exist from API 33 on, so those count as granted where they do not apply.
     */
    public void checkRunTimePermission(String[] permissions, onPermissionChecked listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // For example, on API 30 WRITE_EXTERNAL_STORAGE is skipped, and on API 32
            // READ_MEDIA_IMAGES is skipped.
            boolean notApplicable = (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    || (permission.equals(Manifest.permission.READ_MEDIA_IMAGES) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU);
            if (!notApplicable && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // When nothing is missing the listener is called at once, before this method returns.
            listener.onChecked(true);
        } else {
            permissionChecked = listener;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQ_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSION && permissionChecked != null) {
            // An empty result array, as when the request is interrupted, counts as refused;
            // otherwise every permission must be granted.
            boolean isGranted = grantResults.length > 0;
            for (int result : grantResults) {
                isGranted = isGranted && result == PackageManager.PERMISSION_GRANTED;
            }
            onPermissionChecked listener = permissionChecked;
            // Cleared before the call so the listener can start another check without its new
            // listener being wiped.
            permissionChecked = null;
            listener.onChecked(isGranted);
        }
    }

    public String getLocalizationText(String key) {
        return GlobalUtils.getInstance().getLangText(key);
    }

    /**
     * Writes the digits in the numerals of the selected language (2 Gujarati, 3 Hindi).
     */
    public String getLocalizeNumber(String number) {
        int languageId = GlobalUtils.getInstance().getSelectedLanguageId();
        // Digits are offset from the chosen zero. With language 3, "12.5" keeps the dot and maps
        // each digit to the Devanagari digit at the same offset from U+0966; any other language
        // keeps ASCII digits.
        char zero = languageId == 2 ? '\u0AE6' : languageId == 3 ? '\u0966' : '0';
        StringBuilder localized = new StringBuilder();
        for (char c : number.toCharArray()) {
            localized.append(c >= '0' && c <= '9' ? (char) (zero + c - '0') : c);
        }
        return localized.toString();
    }

    public void setLocalizationFont(TextView textView) {
        // A null typeface leaves the view's own font.
        if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
            textView.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
        }
    }

    public void setLocalizationFontAndText(TextView textView, String key) {
        setLocalizationFont(textView);
        textView.setText(getLocalizationText(key));
    }

    /**
     * Animal item id from a milk type ("C"/"Cow" 1, "B"/"Buffalo" 2); an id is returned as it is.
     */
    public String getAnimalIdFromName(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        // "2" is returned as it is; "Cow" and "cow" give "1", "buffalo" gives "2", and "Goat"
        // gives "".
        if (TextUtils.isDigitsOnly(name)) {
            return name;
        }
        char type = Character.toUpperCase(name.charAt(0));
        return type == 'C' ? "1" : type == 'B' ? "2" : "";
    }

    /**
     * Localization key of an animal given by id or milk type.
     */
    public String getAnimalTypeKey(String icode, boolean isFullName) {
        String animalId = getAnimalIdFromName(icode);
        // "1" and "C" give "cow", "2" and "B" give "buffalo", and anything else, such as "X", is
        // returned unchanged as its own key.
        return animalId.equals("1") ? "cow" : animalId.equals("2") ? "buffalo" : icode;
    }

    /**
     * Localization key of a shift given by its letter ("M" morning, "E" evening).
     */
    public String getShiftKey(String shift, boolean isFullName) {
        if (shift == null || shift.isEmpty()) {
            return "";
        }
        char type = Character.toUpperCase(shift.charAt(0));
        // The check is case-insensitive, so "m" also gives "morning"; any other value is returned
        // as it is.
        return type == 'M' ? "morning" : type == 'E' ? "evening" : shift;
    }

    public void showFailedMsg(String message) {
        // There is no negative button and both callbacks are empty, so the dialog only informs.
        PSDialogUtils.getInstance().showAlertDialog(this, getLocalizationText("Message"), message,
                getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onToggleRequestDialog(boolean show) {
        if (show) {
            showRequestDialog();
        } else {
            hideRequestDialog();
        }
    }

    private void showRequestDialog() {
        // One dialog serves overlapping requests: a second request while it shows adds none, and
        // any reply that arrives hides it.
        if (customProgressDialog == null || !customProgressDialog.isShowing()) {
            customProgressDialog = new CustomProgressDialog(this, getLocalizationText("Loading") + "...");
            customProgressDialog.show();
        }
    }

    public void hideRequestDialog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
        }
    }

    public void setActionBar(boolean showBack) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        }
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public int param_Culture() {
        return GlobalUtils.getInstance().getSelectedLanguageId();
    }

    public String param_MobileNo() {
        return PreferenceHelper.getString(Constant.PREF_MOBILE_NO, "");
    }

    public String param_FarmerId() {
        FarmerDetail farmer = GlobalUtils.getInstance().getSelectedFarmer();
        // With no selected farmer, an empty FarmerId is sent.
        return farmer == null ? "" : farmer.getsId();
    }

    public int param_PageSize() {
        return Constant.PAGE_RECORD_COUNT;
    }

    /**
     * Loads the texts of the selected language.
     */
    public void setLanguageData() {
        // With no selected language, null is passed on to GlobalUtils.
        GlobalUtils.getInstance().setLanguageData(GlobalUtils.getInstance().getSelectedLanguage() == null ? null
                : psDatabaseHandler.getLanguagesData(GlobalUtils.getInstance().getSelectedLanguage()));
    }

    /**
     * Loads the stored farmers; the first one is selected.
     */
    public void setFarmerData() {
        ArrayList<FarmerDetail> farmerDetailList = psDatabaseHandler.getFarmerDetailList();
        GlobalUtils.getInstance().setFarmerDetailList(farmerDetailList);
        // The first stored farmer becomes selected, and an empty list clears the selection.
        GlobalUtils.getInstance().setSelectedFarmer(farmerDetailList.isEmpty() ? null : farmerDetailList.get(0));
    }

    public void showMainFlow() {
        // Language and farmers are loaded before Act_Main starts, so it finds them ready in
        // GlobalUtils; finish takes this screen off the back stack.
        setLanguageData();
        setFarmerData();
        startActivity(new Intent(this, Act_Main.class));
        finish();
    }

    /**
     * Ends the session and opens the login flow.
     */
    public void showLoginFlow() {
        // The token is cleared first, so addToken adds no header to any request made from here on.
        GlobalUtils.getInstance().setToken("");
        GlobalUtils.getInstance().showLoginFlow(this);
    }

    /**
     * type 1: mandatory update, only "update"; type 2: optional, "later" continues the launch.
     * "Update" opens the store page; the launcher goes on in onActivityResult.
     */
    public void showUpdateDialog(int type, final onVersionDialogCallBack callBack) {
        PSDialogUtils.getInstance().showAlertDialog(this, getLocalizationText("Message"),
                getLocalizationText(getString(R.string.msgUpdateApp)), getLocalizationText(getString(R.string.lblUpdate)),
                type == 2 ? getLocalizationText(getString(R.string.lblLater)) : null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        try {
                            // Opens the store app's page for this package and, if no app handles
                            // that, the store's web page. The result comes back with request code
                            // REQ_FARMERDATA.
                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())), Act_Launcher.REQ_FARMERDATA);
                        } catch (ActivityNotFoundException e) {
                            startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), Act_Launcher.REQ_FARMERDATA);
                        }
                    }

                    @Override
                    public void onNegative() {
                        // Called only for "later"; "update" continues through the activity result
                        // instead.
                        callBack.onCallBack();
                    }
                });
    }

    /**
     * Sends the device and app version of the signed-in number after an app update.
     */
    public void updateUserData(OnApiListener listener) {
        try {
            // PreferenceFCM is initialised before the stored FCM id is read.
            PreferenceFCM.init(this);
            JSONObject param = new JSONObject();
            JSONObject requestData = new JSONObject();
            requestData.put("MobileNo", param_MobileNo());
            requestData.put("DeviceId", GlobalUtils.getInstance().getDeviceId());
            requestData.put("AppVersion", GlobalUtils.getInstance().getAppVersionName(this));
            requestData.put("FCMId", PreferenceFCM.getString(Constant.PREF_FCM_ID, ""));
            param.put("CultureId", param_Culture());
            param.put("RequestData", requestData);
            // Sent without the progress dialog but with the token; failures reach only the
            // caller's listener.
            postDataWithoutPopup(Constant.UpdateUserData, param, "", true, listener);
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Asks whether SMS alerts are wanted and saves the answer as the settings page does.
     */
    public void showSMSSettingDialog() {
        PSDialogUtils.getInstance().showAlertDialog(this, getLocalizationText("LK_SMS_SETTING_HEADER"),
                getLocalizationText("LK_ADD_SMS_SETTING_MESSAGE"), getLocalizationText("yes"), getLocalizationText("no"),
                false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        sendSMSSetting(true);
                    }

                    @Override
                    public void onNegative() {
                        sendSMSSetting(false);
                    }
                });
    }

    private void sendSMSSetting(final boolean needSMS) {
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("CultureId", param_Culture());
            requestObj.put("NeedSMS", needSMS);
            // Nothing is stored until the server accepts the setting. onError is empty, so a
            // failed save shows nothing and the preference keeps its old value.
            postData("UpdateSMSSetting", requestObj, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) {
                    PreferenceHelper.putBoolean(Constant.PREF_SMS_SETTING, needSMS);
                    GlobalUtils.showToast(getLocalizationText("LK_SMS_SETTING_ALERT"));
                }

                @Override
                public void onError(int code, Object result) {
                }
            });
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Asks the cattle questions until they are saved for the farmer's current cattle entry
     * (CattleDetail starts them again when it changes), at most once a day.
     */
    public void openCattleDetailDialog() {
        String lastAsked = PreferenceHelper.getString(Constant.PREF_QUESTION_LAST_DATE_IN_MILIS, "");
        // Skipped once the answers are saved, or when the last ask was today. For example, asked
        // at morning milking and reopened that evening, it is skipped; the next day it shows
        // again.
        if (PreferenceHelper.getInt(Constant.PREF_QUESTION_COMPLETED_PRIORITY, 0) > 0
                || (!lastAsked.isEmpty() && PSDateUtil.getInstance().isToday(Long.parseLong(lastAsked)))) {
            return;
        }
        // Stamped before the dialog shows, so closing it without answering still counts as asked
        // for today.
        PreferenceHelper.putString(Constant.PREF_QUESTION_LAST_DATE_IN_MILIS, "" + System.currentTimeMillis());
        try {
            final Dialog dialog = new Dialog(this);
            DialogCattleDetailBinding binding = DialogCattleDetailBinding.inflate(getLayoutInflater());
            setLocalizationFontAndText(binding.tvFilterText, getString(R.string.lblCattleDetail));
            setLocalizationFontAndText(binding.btnSave, "save");
            final Question ques1 = new Question();
            ques1.question = getLocalizationText(getString(R.string.lblCattleQuestion1));
            final Question ques2 = new Question();
            ques2.question = getLocalizationText(getString(R.string.lblCattleQuestion2));
            binding.setQues1(ques1);
            binding.setQues2(ques2);
            binding.setHandler(new DialogClickHelper(new onItemClick() {
                @Override
                public void onClick(int action, Object obj) {
                    // Action 1 saves; any other action closes the dialog unsaved.
                    if (action == 1) {
                        saveCattleDetail(dialog, ques1, ques2);
                    } else {
                        dialog.dismiss();
                    }
                }
            }));
            dialog.setContentView(binding.getRoot());
            dialog.show();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Sends both answers for the farmer's cattle entry; the questions count as answered once the
     * server accepts them. An empty answer keeps the dialog open.
     */
    private void saveCattleDetail(final Dialog dialog, Question ques1, Question ques2) {
        // Both answers are required; with either one empty, a toast shows and the dialog stays
        // open.
        if (TextUtils.isEmpty(ques1.answer) || TextUtils.isEmpty(ques2.answer)) {
            GlobalUtils.showToast(getLocalizationText(getString(R.string.msgCattleAnswers)));
            return;
        }
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("MobileNo", param_MobileNo());
            requestData.put("FarmerId", param_FarmerId());
            requestData.put("ItemId", CattleDetail.getInstance().getItemId());
            requestData.put("CategoryId", CattleDetail.getInstance().getCategoryId());
            requestData.put("CowCount", ques1.answer);
            requestData.put("BuffaloCount", ques2.answer);
            JSONObject param = new JSONObject();
            param.put("CultureId", param_Culture());
            param.put("RequestData", requestData);
            postData("SaveCattleDetail", param, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) {
                    // The flag that openCattleDetailDialog checks; set only after the server
                    // accepts the answers, so a failed save keeps the dialog open and asks again
                    // on a later day.
                    PreferenceHelper.putInt(Constant.PREF_QUESTION_COMPLETED_PRIORITY, 1);
                    dialog.dismiss();
                }

                @Override
                public void onError(int code, Object result) {
                    GlobalUtils.showToast("" + result);
                }
            });
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * JSON POST to the farmer API base URL, with the progress dialog.
     */
    public void postData(String requestUrl, JSONObject params, String token, OnApiListener listener) {
        // Shows the progress dialog and sends the token.
        postData(GlobalUtils.getInstance().getAPIBaseUrl(), requestUrl, params, token, true, true, listener);
    }

    public void postDataWithoutPopup(String requestUrl, JSONObject params, String token, boolean needToken, OnApiListener listener) {
        postData(GlobalUtils.getInstance().getAPIBaseUrl(), requestUrl, params, token, false, needToken, listener);
    }

    /**
     * JSON POST to baseUrl + requestUrl with the stored token (or the one given) in the "Token"
     * header. StatusCode 1 reaches onSucess with the whole answer; any other code reaches onError with
     * the server's message, and a refused token then opens the login flow.
     */
    public void postData(String baseUrl, String requestUrl, JSONObject params, String token, boolean showProgress,
                         boolean needToken, OnApiListener listener) {
        // Null params are sent as an empty JSON object "{}".
        Request.Builder request = new Request.Builder().url(baseUrl + requestUrl)
                .post(RequestBody.create(MEDIA_TYPE_JSON, params == null ? "{}" : params.toString()));
        addToken(request, token, needToken);
        send(request.build(), showProgress, true, listener, null);
    }

    /**
     * Cattle-trading API: a JSON POST, or with isGet a GET whose raw response goes to
     * responseListener. JSON answers count as success when "success" is true.
     */
    public void postDataAnimalBuySell(String baseUrl, String requestUrl, JSONObject params, String token, boolean needToken,
                                      boolean showProgress, boolean isGet, OnApiListener listener,
                                      OnApiResponseListner responseListener) {
        Request.Builder request = new Request.Builder().url(baseUrl + requestUrl);
        if (!isGet) {
            // With isGet no body is set and the builder stays a GET.
            request.post(RequestBody.create(MEDIA_TYPE_JSON, params == null ? "{}" : params.toString()));
        }
        addToken(request, token, needToken);
        send(request.build(), showProgress, false, listener, responseListener);
    }

    private void addToken(Request.Builder request, String token, boolean needToken) {
        // An empty or null token argument falls back to the stored one: "" uses the session token,
        // while "abc" sends "abc". No header is sent when needToken is false or the value is
        // empty.
        String value = token == null || token.isEmpty() ? GlobalUtils.getInstance().getToken() : token;
        if (needToken && !value.isEmpty()) {
            request.header(Constant.PREF_TOKEN, value);
        }
    }

    /**
     * Runs the request on OkHttp's thread and answers on the main thread, unless this screen is
     * closing by then.
     */
    private void send(Request request, boolean showProgress, final boolean isFarmerApi, final OnApiListener listener,
                      final OnApiResponseListner responseListener) {
        if (showProgress) {
            showRequestDialog();
        }
        // enqueue runs the call on OkHttp's threads, and both callbacks arrive off the main
        // thread, so deliver hops back to it.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                GlobalUtils.getInstance().logStacktrace(e);
                // A network failure has no response and reaches the listener as Err_Exception with
                // MSG_ERROR_NW.
                deliver(null, "", isFarmerApi, listener, responseListener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread and passed on as text.
                deliver(response, response.body().string(), isFarmerApi, listener, responseListener);
            }
        });
    }

    private void deliver(final Response response, final String body, final boolean isFarmerApi,
                         final OnApiListener listener, final OnApiResponseListner responseListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is hidden before the isFinishing check, so a closing screen does not
                // leave it showing.
                hideRequestDialog();
                if (isFinishing()) {
                    return;
                }
                try {
                    // The raw-response listener takes precedence and skips JSON parsing and status
                    // checks.
                    if (responseListener != null) {
                        if (response == null) {
                            responseListener.onError(Constant.Err_Exception, Constant.MSG_ERROR_NW);
                        } else {
                            responseListener.onSucess(response);
                        }
                        return;
                    }
                    if (response == null) {
                        listener.onError(Constant.Err_Exception, Constant.MSG_ERROR_NW);
                        return;
                    }
                    JSONObject result;
                    try {
                        // A body that is not JSON becomes an empty object, so the farmer API falls
                        // back to Err_Fail and the message to MSG_ERROR.
                        result = new JSONObject(body);
                    } catch (JSONException e) {
                        result = new JSONObject();
                    }
                    // Farmer API: the body's StatusCode decides. Trading API: HTTP 200 with
                    // "success" true gives Err_Success; HTTP 200 with "success" false passes 200
                    // as the error code; HTTP 404 passes 404.
                    int statusCode = isFarmerApi ? result.optInt(Constant.STATUS_CODE, Constant.Err_Fail)
                            : response.isSuccessful() && result.optBoolean(Constant.SUCCESS_KEY, false) ? Constant.Err_Success : response.code();
                    if (statusCode == Constant.Err_Success) {
                        listener.onSucess(result);
                    } else {
                        listener.onError(statusCode, result.optString(Constant.MESSAGE, Constant.MSG_ERROR));
                        // onError runs first so the screen sees the refusal; then the session
                        // ends. Only the farmer API's invalid-token code does this.
                        if (isFarmerApi && statusCode == Constant.Err_TokenInvalid) {
                            showLoginFlow();
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException thrown inside a listener's onSucess or onError ends up here
                    // and is only logged.
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }
        });
    }

    /**
     * Empty: this base class takes no action on WebApiHandler results.
     */
    @Override
    public void onSuccess(String response, int requestCode) {
    }

    @Override
    public void onFailed(String message, int requestCode, int errorCode) {
    }
}
