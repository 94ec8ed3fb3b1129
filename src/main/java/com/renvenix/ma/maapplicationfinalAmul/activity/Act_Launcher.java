/*
 * Runs the app's launch sequence as a chain of numbered steps. downloadData records the step, logs
 * it and starts that step's work, and each callback or request-code handler calls downloadData
 * again with the next step. The usual order is: localized texts from bundled assets, the app
 * version check, a user-data update after an upgrade, farmer data (plus society and SMS settings
 * for non-old users), cattle detail, profile images, and then the main screen. The login flow
 * takes over when the token is invalid or farmer data fails. Old users go through WebApiHandler
 * calls that name this activity and a REQ_ code, which onSuccess and onFailed switch on, while
 * JSON API listeners parse their replies and pick the next step themselves. A second path checks
 * whether cattle trading is enabled, asks for permissions, authenticates against the trading
 * service and opens Act_AnimalBuy, falling back to the main flow when any of that is refused or
 * fails.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onDownloadFileListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.CattleDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.model.CultureData;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerImageInfo;
import com.renvenix.ma.maapplicationfinalAmul.networking.Badges;
import com.renvenix.ma.maapplicationfinalAmul.networking.BadgesNotSupportedException;
import com.renvenix.ma.maapplicationfinalAmul.networking.Internet;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceFCM;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi.DownloadFile;
import com.renvenix.ma.maapplicationfinalAmul.webapi.DownloadFileInfo;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiResponseListner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the download listener for the profile image task as well; of those callbacks only
 * onDownloadCompleted moves the sequence on.
 */
public class Act_Launcher extends BaseActivity implements onDownloadFileListener {

    private static final String TAG = "Act_Launcher";
    /**
     * Request codes handed to WebApiHandler with this activity as listener, or passed straight to
     * onSuccess and onFailed, where each code selects the step that follows. REQ_FARMERDATA is
     * also the request code handled in onActivityResult.
     */
    public static final int REQ_FARMERDATA = 101;
    public static final int REQ_LOCALIZEDATA_SERVER = 201;
    public static final int REQ_LOCALIZEDATA_FILE = 301;
    public static final int REQ_CHECK_APP_VERSION = 401;
    public static final int REQ_GET_CATTLE_DETAIL = 501;
    public static final int REQ_UPDATE_USERDATE = 601;
    public static final int REQ_UN_REGISTER_FARMER = 701;
    public static final int REQ_GET_SMS_SETTING = 801;
    public static final int REQ_ALLOW_FARMER_WISE_CATTLE_TRADING = 901;

    /**
     * REQ_APP_MODULE_SETTINGS also appears as a case label in getStepName;
     * REQ_CHECK_CATTLE_TRADING_ENABLE routes a reply to handleCattleTradingSettingsJSON in
     * onSuccess.
     */
    public static final int REQ_APP_MODULE_SETTINGS = 902;
    public static final int REQ_CHECK_CATTLE_TRADING_ENABLE = 903;


    /**
     * Last step passed to downloadData, read only to log the step being left; it starts at 0,
     * which getStepName labels as Default.
     */
    private int currentStep = 0;
    /**
     * Version string from the latest version reply, compared with the installed version name in
     * checkMaxVersion.
     */
    private String newAppVersion = "";
    /**
     * True when the latest version reply marks the update mandatory; it picks update dialog mode 1
     * over 2 and, in onActivityResult, the exit prompt over reloading farmer data.
     */
    private boolean isMandatory = false;
    /**
     * Holds the IsFromGujarat flag of a non-old user's version reply, which is also written to
     * PREF_IS_FROM_GUJARAT.
     */
    private boolean isFromGujarat = false;
    /**
     * Farmer id from the last farmer record parsed (SId, FarmerId or UnregisterFarmerId); old
     * users send it as pSabhasadId when cattle detail is fetched.
     */
    private String farmerIdforCattleDetail = "";
    /**
     * Set from the cattle trading module's IsActiveInactive flag in handleAppModuleListJSON; stays
     * false when that module is not in the list.
     */
    private boolean isAnimalBuySellEnabled = false;

    /**
     * Step numbers passed to downloadData. They do not follow run order: a registered non-old user
     * runs 1, 7, 9, 3, 10, 8, 6 and then 5, while old users skip 10. Steps 2 and 11 have no case
     * of their own in downloadData.
     */
    public static final int STEP_LOCALIZED_DATA = 1;
    public static final int STEP_LOCALIZED_FROM_SERVER = 2;
    public static final int STEP_FARMER_DATA = 3;
    public static final int STEP_LOGIN_FLOW = 4;
    public static final int STEP_MAIN_FLOW = 5;
    public static final int STEP_FARMER_PROFILE_IMAGE = 6;
    public static final int STEP_CHECK_APP_VERSION = 7;
    public static final int STEP_CATTLE_DETAIL = 8;
    public static final int STEP_CHECK_APP_UPDATE_DATA = 9;
    public static final int STEP_GET_SMS_SETTING = 10;
    public static final int STEP_ALLOW_FARMER_WISE_CATTLE_TRADING = 11;


    private ImageView imageBG, imgLogo, imgText;

    /**
     * Read from the launching intent's openFarmerDashboard extra in onCreate; false when the extra
     * is absent.
     */
    private boolean openFarmerDashboard = false;
    /**
     * First non-empty CattleBuySellGuid seen in an old user's farmer list; sent as uniqueId when
     * an old user authenticates for cattle trading.
     */
    private String farmerCattleTradingId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // hasExtra is checked before getExtras(), so the Bundle is present when the boolean is
        // read; initView then starts the step chain.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_launcher);
        GlobalUtils.getInstance().log("post", "Act_Launcher - onCreate");
        Intent intent = getIntent();
        if (intent.hasExtra("openFarmerDashboard")) {
            openFarmerDashboard = intent.getExtras().getBoolean("openFarmerDashboard");
        }
        initView();

    }

    /**
     * Builds a log label in the form "number: name" and is used only for logging. A step with no
     * case, such as 11, gives "11: Default". The REQ_APP_MODULE_SETTINGS case matches the value
     * 902.
     */
    private String getStepName(int step) {
        String name = "";
        switch (step) {
            case STEP_LOCALIZED_DATA:
                name = step + ": Localized Data";
                break;
            case STEP_LOGIN_FLOW:
                name = step + ": Login";
                break;
            case STEP_LOCALIZED_FROM_SERVER:
                name = step + ": Localized Data Server";
                break;
            case STEP_MAIN_FLOW:
                name = step + ": Main Flow";
                break;
            case STEP_FARMER_DATA:
                name = step + ": FarmerData";
                break;
            case STEP_CHECK_APP_VERSION:
                name = step + ": App Version";
                break;
            case STEP_FARMER_PROFILE_IMAGE:
                name = step + ": Profile Image";
                break;
            case STEP_CATTLE_DETAIL:
                name = step + ": Cattle Detail";
                break;
            case STEP_CHECK_APP_UPDATE_DATA:
                name = step + ": Update user data on app update";
                break;
            case STEP_GET_SMS_SETTING:
                name = step + ": Get SMS Setting from server";
                break;
            case REQ_APP_MODULE_SETTINGS:
                name = step + ": Get App Module Settings";
                break;
            default:
                name = step + ": Default";
                break;
        }
        return name;
    }


    /**
     * Central dispatcher. Each case either starts asynchronous work and returns, or calls
     * downloadData again for the next step. A run of skipped steps therefore nests several calls
     * deep, and an exception is caught by the innermost call. The CurrentStep line is logged
     * before currentStep is overwritten, so the log pairs the step being left with the one being
     * entered.
     */
    private void downloadData(int step) {
        try {
            GlobalUtils.getInstance().log("POST_S", "CurrentStep:" + getStepName(currentStep));
            GlobalUtils.getInstance().log("POST_S", "NextStep:" + getStepName(step));
            GlobalUtils.getInstance().log("POST_S", "---------------------------------------");
            currentStep = step;

            switch (step) {
                // First step of every launch; initView calls it only when a connection is
                // available.
                case STEP_LOCALIZED_DATA:
                    addLocalizedData();
                    return;
                case STEP_LOGIN_FLOW:
                    showLoginFlow();
                    return;
                case STEP_CHECK_APP_VERSION:
                    // getAppVersionDetail runs checkToken itself, so with an invalid token this
                    // step becomes the login flow.
                    if (checkInternetConnection(Act_Launcher.this)) {
                        getAppVersionDetail();
                    }
                    return;
                case STEP_CHECK_APP_UPDATE_DATA:
                    // checkAppUpdate returns true only when the stored version code is lower than
                    // the installed one; updateUserDataOnAppUpdate then reaches STEP_FARMER_DATA
                    // on success and on failure alike.
                    if (checkAppUpdate()) {
                        updateUserDataOnAppUpdate();
                    } else {
                        downloadData(STEP_FARMER_DATA);
                    }
                    return;
                case STEP_FARMER_DATA:
                    // Offline, farmer data and the SMS setting are skipped and the chain goes to
                    // cattle detail, which the next case also skips while offline.
                    if (checkInternetConnection(Act_Launcher.this)) {
                        getFarmerDetail();
                    } else {
                        downloadData(STEP_CATTLE_DETAIL);
                    }
                    return;
                // Cattle detail is fetched only when CattleDetail reports that its stored values
                // must be reset; otherwise, or offline, the step is skipped.
                case STEP_CATTLE_DETAIL:
                    if (CattleDetail.getInstance().needToResetFromServer() && checkInternetConnection(Act_Launcher.this)) {
                        GetCattleDetail();
                    } else {
                        downloadData(STEP_FARMER_PROFILE_IMAGE);
                    }
                    return;
                // Offline, the SMS setting is skipped and the sequence moves on to cattle detail.
                case STEP_GET_SMS_SETTING:
                    if (checkInternetConnection(Act_Launcher.this)) {
                        GetSMSSettingFromServer();
                    } else {
                        downloadData(STEP_CATTLE_DETAIL);
                    }
                    return;
                case STEP_MAIN_FLOW:
                    try {
                        // System.gc is only a request to the runtime, made before the main screen
                        // is built.
                        System.gc();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("LOG", "Flavour-> promptFarmer");
                    showMainFlow();
                    return;
                case STEP_FARMER_PROFILE_IMAGE:
                    // Only old users download profile images here. New users have their image
                    // written from ProfileImage in handleNewFarmerDetailJSON and go straight to
                    // the main flow.
                    if (GlobalUtils.getInstance().isOldUser()) {
                        // From Android 13 (TIRAMISU) the prompt asks for READ_MEDIA_IMAGES, and
                        // below it for WRITE_EXTERNAL_STORAGE; a refusal sends the user to the
                        // login flow rather than the main screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isPermitted) {
                                    if (isPermitted) {
                                        getDownloadImageFile();
                                    } else {
                                        downloadData(STEP_LOGIN_FLOW);
                                    }
                                }
                            });
                        } else {
                            checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isPermitted) {
                                    if (isPermitted) {
                                        getDownloadImageFile();
                                    } else {
                                        downloadData(STEP_LOGIN_FLOW);
                                    }
                                }
                            });
                        }
                    } else {
                        downloadData(STEP_MAIN_FLOW);
                    }
                    return;
                default:
                    try {
                        // Any step without its own case, such as STEP_LOCALIZED_FROM_SERVER or
                        // STEP_ALLOW_FARMER_WISE_CATTLE_TRADING, copies the database to external
                        // storage.
                        copyDbFromPhoneToSdCard(GlobalUtils.getInstance().getApplicationContext());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
            }
        } catch (Exception e) {
            // Exceptions thrown while a step builds its request land here, including the
            // JSONException that GetCattleDetail and GetSMSSettingFromServer declare; they are
            // logged and the contactadmin text is shown through showFailedMsg.
            GlobalUtils.getInstance().logStacktrace(e);
            GlobalUtils.getInstance().log("@Act_Launcher", "Act_Launcher downloadData()" + e.getMessage());
            showFailedMsg(getLocalizationText("contactadmin"));
        }
    }


    /**
     * Posts an empty body to GetAppModuleList and hands the DATA array to handleAppModuleListJSON.
     * An error shows a dialog whose two buttons take no action.
     */
    private void GetAppModuleListFromServer() {
        postDataWithoutPopup("GetAppModuleList", new JSONObject(), "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject data) throws JSONException {
                try {
                    JSONArray array = data.getJSONArray(Constant.DATA);
                    handleAppModuleListJSON(array);

                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }

            @Override
            public void onError(int errorCode, Object data) {
                PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "" + getLocalizationText("Message"), "There is something went wrong, Please try again.", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }
                });
            }
        });
    }


    /**
     * Scans every module entry. Only the entry whose ModuleId equals
     * Constant.MENU_MODULE_CATTLE_TRADING_ID sets isAnimalBuySellEnabled, and if that id appears
     * twice the later entry wins. When trading is enabled, setLanguageData and setFarmerData run
     * first. Old users then go to the main flow; others are asked for permissions and, if they
     * grant them, the trading service is checked.
     */
    private void handleAppModuleListJSON(JSONArray dataArray) {
        try {
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject data = dataArray.getJSONObject(i);
                if (data != null) {
                    int moduleId = data.optInt("ModuleId", 0);
                    if (moduleId == Constant.MENU_MODULE_CATTLE_TRADING_ID) {
                        isAnimalBuySellEnabled = data.optBoolean("IsActiveInactive", false);
                        Log.e("LOG", "IS Animal Buy Sell Enable-> " + isAnimalBuySellEnabled);
                    }
                }

            }
            if (isAnimalBuySellEnabled) {
                setLanguageData();
                setFarmerData();
                if (GlobalUtils.getInstance().isOldUser()) {
                    showMainFlow();
                } else {
                    // From Android 13, READ_MEDIA_IMAGES takes the place of the two external
                    // storage permissions; in both branches a refusal falls back to the main flow.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        checkRunTimePermission(new String[]{
                                        Manifest.permission.INTERNET,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.CAMERA
                                },
                                new onPermissionChecked() {
                                    @Override
                                    public void onChecked(boolean isPermitted) {
                                        if (isPermitted) {
                                            checkCattleTradingConnection();
                                        } else {
                                            showMainFlow();
                                        }
                                    }
                                });
                    } else {
                        checkRunTimePermission(new String[]{
                                        Manifest.permission.INTERNET,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                },
                                new onPermissionChecked() {
                                    @Override
                                    public void onChecked(boolean isPermitted) {
                                        if (isPermitted) {
                                            checkCattleTradingConnection();
                                        } else {
                                            showMainFlow();
                                        }
                                    }
                                });
                    }

                }
            } else {
                // With the trading module disabled or absent, the launch ends in the main flow.
                showMainFlow();
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Checks the network with Internet.isNetworkConnected. Offline it shows a dialog, and only the
     * OK button continues, to the main flow.
     */
    private void openAnimalBuySellPage() {
        if (Internet.isNetworkConnected(Act_Launcher.this)) {
            sendAnimalBuySellAuthenticate();
        } else {
            PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "" + getLocalizationText("Message"), "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                @Override
                public void onPositive() {
                    showMainFlow();
                }

                @Override
                public void onNegative() {
                }
            });
        }
    }

    /**
     * Probes the trading service's CheckConnection endpoint. Only HTTP 200 goes on: a saved
     * PREF_IS_BUYSELL_LOGIN opens Act_AnimalBuy at once, and otherwise the farmer is authenticated
     * first. Any other status or a transport error falls back to the main flow.
     */
    private void checkCattleTradingConnection() {
        postDataAnimalBuySell("https://cattletradingapi.example/v1/Users/", "CheckConnection", null, "", false, true, true, null, new OnApiResponseListner() {
            @Override
            public void onSucess(Response response) throws JSONException {
                if (response.code() == 200) {
                    if (PreferenceHelper.getBoolean("PREF_IS_BUYSELL_LOGIN", false)) {
                        Intent intent = new Intent(Act_Launcher.this, Act_AnimalBuy.class);
                        intent.putExtra("FromLauncher", true);
                        startActivity(intent);
                        // finish closes the launcher once the trading screen has been started, so
                        // the launch does not go on to the main flow.
                        finish();

                    } else {
                        openAnimalBuySellPage();
                    }

                } else {
                    showMainFlow();
                }
            }

            @Override
            public void onError(int errorCode, Object error) {
                showMainFlow();
            }
        });
    }

    /**
     * Builds the authenticateFarmer body from the first stored farmer record plus the culture, FCM
     * id, token and device id. PreferenceFCM.init runs first so the stored fcmId can be read.
     */
    private void sendAnimalBuySellAuthenticate() {
        PreferenceFCM.init(Act_Launcher.this);
        try {
            JSONObject param = new JSONObject();
            ArrayList<FarmerDetail> farmerDetailList = GlobalUtils.getInstance().getFarmerDetailList();
            // With an empty farmer list get(0) throws; the outer catch only logs it, so no request
            // is sent and no screen opens.
            FarmerDetail farmerDetail = farmerDetailList.get(0);
            param.put("mobileNo", this.param_MobileNo());
            if (farmerDetail != null) {
                param.put("WhatsAppNo", farmerDetail.getWhatsAppNo());
                // Old users send the farmerCattleTradingId collected in handleFarmerDetailJSON;
                // others send the GUID stored on their own farmer record.
                if (GlobalUtils.getInstance().isOldUser()) {
                    param.put("uniqueId", farmerCattleTradingId);
                } else {
                    param.put("uniqueId", farmerDetail.getCattleBuySellGuid());
                }
                param.put("socityCode", farmerDetail.getMandliCode());
                param.put("unionName", farmerDetail.getUnionName());
                param.put("unionCode", farmerDetail.getUnionCode());
                param.put("farmercode", farmerDetail.getSabhasadId());
                param.put("userName", farmerDetail.getName());
                param.put("emailId", farmerDetail.getEmail());
                param.put("latitude", farmerDetail.getfLatitude());
                param.put("longitude", farmerDetail.getfLongitude());
            }
            param.put("cultureId", this.param_Culture());
            param.put("PushNotificationFCMId", PreferenceFCM.getString("fcmId", "XXXXXXXXXXXXXXXX"));
            param.put("amcsToken", GlobalUtils.getInstance().getToken());
            param.put("platform", "2");
            param.put("deviceId", GlobalUtils.getInstance().getDeviceId());
            postDataAnimalBuySell("https://cattletradingapi.example/v1/api/", "Authentication/authenticateFarmer", param, "", false, true, false, new OnApiListener() {
                @Override
                public void onSucess(JSONObject data) throws JSONException {
                    handleAnimalBuySellAuthenticate(data.toString());
                }

                @Override
                public void onError(int errorCode, Object data) {
                    PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "" + getLocalizationText("Message"), "There is something went wrong, Please try again.", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            showMainFlow();
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
                }
            }, null);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Parses the reply text again and stores the session fields of its data object under the
     * PREF_ANIMAL_ keys. It then sets PREF_IS_BUYSELL_LOGIN, so later launches skip authentication
     * in checkCattleTradingConnection and handleCattleTradingSettingsJSON. getJSONObject throws
     * when data is missing, and the catch only logs that. optString stores an empty string for any
     * absent field.
     */
    private void handleAnimalBuySellAuthenticate(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject dataObject = jsonObject.getJSONObject("data");

            if (dataObject != null) {
                PreferenceHelper.putString("PREF_ANIMAL_USER_ID", dataObject.optString("userId"));
                PreferenceHelper.putString("PREF_ANIMAL_USERNAME", dataObject.optString("userName"));
                PreferenceHelper.putString("PREF_ANIMAL_DEVICE_ID", dataObject.optString("deviceId"));
                PreferenceHelper.putString("PREF_ANIMAL_SOCIETY_CODE", dataObject.optString("socityCode"));
                PreferenceHelper.putString("PREF_ANIMAL_UNION_CODE", dataObject.optString("unionCode"));
                PreferenceHelper.putString("PREF_ANIMAL_TOKEN", dataObject.optString("token"));
                PreferenceHelper.putBoolean("PREF_IS_BUYSELL_LOGIN", true);

                Intent intent = new Intent(Act_Launcher.this, Act_AnimalBuy.class);
                intent.putExtra("FromLauncher", true);
                startActivity(intent);
                finish();
            } else {
                PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), "" + getLocalizationText("There is something went wrong, Please try again."), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }
                });
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onSuccess(String responseString, int reqCode) {
        switch (reqCode) {
            case REQ_FARMERDATA:
                handleFarmerDetailJSON(responseString);
                downloadData(STEP_CATTLE_DETAIL);
                break;
            case REQ_CHECK_APP_VERSION:
                // The next step runs only through this callback. handleVersionDetailJSON calls it
                // at once when no update is needed, and otherwise passes it to showUpdateDialog.
                handleVersionDetailJSON(responseString, new onVersionDialogCallBack() {
                    @Override
                    public void onCallBack() {
                        downloadData(STEP_CHECK_APP_UPDATE_DATA);
                    }
                });
                break;
            case REQ_LOCALIZEDATA_FILE:
                // handleLocalizedDataJSON reads bundled assets, so responseString is empty for
                // this code.
                handleLocalizedDataJSON();
                downloadData(STEP_CHECK_APP_VERSION);
                break;
            case REQ_GET_CATTLE_DETAIL:
                // A malformed cattle reply is logged here, and the sequence still moves on to
                // profile images.
                try {
                    handleCattleDetail(responseString);
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
                downloadData(STEP_FARMER_PROFILE_IMAGE);
                break;
            case REQ_UPDATE_USERDATE:
                downloadData(STEP_FARMER_DATA);
                break;
            case REQ_CHECK_CATTLE_TRADING_ENABLE:
                handleCattleTradingSettingsJSON(responseString);
                break;
        }
    }

    @Override
    public void onFailed(String responseString, int reqCode, int apiHitCount) {
        switch (reqCode) {
            case REQ_UN_REGISTER_FARMER:
            case REQ_FARMERDATA:
                PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "" + getLocalizationText("Message"), "" + getLocalizationText("contactadmin"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        downloadData(STEP_LOGIN_FLOW);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                break;
            case REQ_CHECK_APP_VERSION:
                downloadData(STEP_CHECK_APP_UPDATE_DATA);
                break;
            case REQ_LOCALIZEDATA_SERVER:
                downloadData(STEP_FARMER_DATA);
                break;
            case REQ_LOCALIZEDATA_FILE:
                // Unlike success, which goes to the version check, a localized-data failure jumps
                // straight to farmer data and skips the version and update steps.
                downloadData(STEP_FARMER_DATA);
                break;
            case REQ_GET_CATTLE_DETAIL:
                downloadData(STEP_FARMER_PROFILE_IMAGE);
                break;
            case REQ_UPDATE_USERDATE:
                downloadData(STEP_FARMER_DATA);
                break;
            case REQ_GET_SMS_SETTING:
                downloadData(STEP_CATTLE_DETAIL);
                break;
        }
    }

    @Override
    public void onDownloadFileSuccess() {

    }

    @Override
    public void onDownloadFileFailed() {

    }

    @Override
    public void onToggleDialog(boolean show) {

    }

    @Override
    public void onDownloadCompleted() {
        downloadData(STEP_MAIN_FLOW);
    }

    /**
     * Clears the stored language rows before reloading them, then goes through onSuccess with
     * REQ_LOCALIZEDATA_FILE, so the asset parse and the move to the version check happen there.
     * Returns true even when clearing threw.
     */
    private boolean addLocalizedData() {
        try {
            psDatabaseHandler.clearLanguageData();
            onSuccess("", REQ_LOCALIZEDATA_FILE);

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return true;
    }

    /**
     * Sends the user data only for non-old users. Their installed version code is saved only after
     * the server accepts the update, so a failed call leaves the old code stored and the update is
     * sent again on the next launch. Old users send nothing: their code is saved at once and the
     * launch goes on to farmer data.
     */
    private void updateUserDataOnAppUpdate() {
        if (GlobalUtils.getInstance().isOldUser()) {
            PreferenceHelper.putInt("PREF_OLD_VERSION_CODE", GlobalUtils.getInstance().getAppVersion(Act_Launcher.this));
            onSuccess("", REQ_UPDATE_USERDATE);
        } else {
            updateUserData(new OnApiListener() {
                @Override
                public void onSucess(JSONObject data) throws JSONException {
                    PreferenceHelper.putInt("PREF_OLD_VERSION_CODE", GlobalUtils.getInstance().getAppVersion(Act_Launcher.this));
                    onSuccess("", REQ_UPDATE_USERDATE);
                }

                @Override
                public void onError(int errorCode, Object data) {
                    onFailed("", REQ_UPDATE_USERDATE, 0);
                }
            });
        }
    }

    /**
     * Guard for steps that call the server: with an invalid token it starts the login flow itself
     * and returns false, so the caller simply stops.
     */
    private boolean checkToken() {
        if (!GlobalUtils.getInstance().isValidToken()) {
            downloadData(STEP_LOGIN_FLOW);
            return false;
        }
        return true;
    }

    /**
     * Decides whether the app was upgraded since the version code was last saved. For example, a
     * stored 12 with 14 installed returns true and leaves 12 stored. A first launch has nothing
     * stored, so it defaults to 14, returns false and saves 14. An exception is logged and counts
     * as no update.
     */
    private boolean checkAppUpdate() {
        boolean isAppUpdated = false;
        try {

            /*
             * Get saved version code
             * if old version code is not found (first time or after update app), then old version code = new version code
             * */
            int newVersion = GlobalUtils.getInstance().getAppVersion(Act_Launcher.this);
            int oldVersion = PreferenceHelper.getInt("PREF_OLD_VERSION_CODE", newVersion);

            GlobalUtils.getInstance().log("@VERSION", "oldVersionCode - " + oldVersion);
            GlobalUtils.getInstance().log("@VERSION", "currentVersionCode - " + newVersion);
            /*
             * when  update, download latest data
             * */
            if (oldVersion < newVersion) {
                isAppUpdated = true;
            } else {
                // Saving only in this branch keeps the lower code stored after an upgrade, so the
                // check keeps returning true until the update path saves the new code.
                PreferenceHelper.putInt("PREF_OLD_VERSION_CODE", newVersion);
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return isAppUpdated;
    }

    /**
     * Requires a valid token and a registered farmer; checkToken opens the login flow otherwise,
     * and an unregistered farmer's detail comes from GetUnRegisterFarmerDetail. Old users use the WebApiHandler
     * call, new users the JSON API.
     */
    private void getFarmerDetail() {
        if (checkToken()) {
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                if (GlobalUtils.getInstance().isOldUser()) {
                    webApiHandler.GetFarmerDetail(REQ_FARMERDATA, Act_Launcher.this);
                } else {
                    GetNewFarmerDetail();
                }
            } else GetUnRegisterFarmerDetail();
        }
    }

    /**
     * Posts the culture id to Constant.FARMERDETAIL. After a storage or media permission prompt it
     * parses the DATA array, and it does so whether the permission is granted or refused. A
     * missing DATA array or a call error goes to onFailed with REQ_FARMERDATA.
     */
    private void GetNewFarmerDetail() {
        if (checkInternetConnection(Act_Launcher.this)) {
            try {
                JSONObject param = new JSONObject();
                param.put("CultureId", this.param_Culture());
                postDataWithoutPopup(Constant.FARMERDETAIL, param, "", true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject data) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            checkRunTimePermission(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isPermitted) {
                                    try {
                                        JSONArray farmerDetailArray = data.getJSONArray(Constant.DATA);
                                        handleNewFarmerDetailJSON(farmerDetailArray);
                                    } catch (Exception e) {
                                        GlobalUtils.getInstance().logStacktrace(e);
                                        onFailed("", REQ_FARMERDATA, 0);
                                    }
                                }
                            });
                        } else {
                            checkRunTimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new onPermissionChecked() {
                                @Override
                                public void onChecked(boolean isPermitted) {
                                    try {
                                        JSONArray farmerDetailArray = data.getJSONArray(Constant.DATA);
                                        handleNewFarmerDetailJSON(farmerDetailArray);
                                    } catch (Exception e) {
                                        GlobalUtils.getInstance().logStacktrace(e);
                                        onFailed("", REQ_FARMERDATA, 0);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errorCode, Object data) {
                        onFailed("", REQ_FARMERDATA, 0);
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * Used when PREF_IS_FARMER_REGISTER is false. It reads a single DATA object rather than an
     * array, and every failure reports REQ_UN_REGISTER_FARMER, which onFailed handles like a
     * farmer-data failure.
     */
    private void GetUnRegisterFarmerDetail() {
        if (checkInternetConnection(Act_Launcher.this)) {
            try {
                JSONObject param = new JSONObject();
                param.put("CultureId", this.param_Culture());
                postData("https://farmerapi.example/farmer/", Constant.GetUnRegisterFarmerDetail, param, "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject data) {
                        try {
                            JSONObject farmerDetailObject = data.getJSONObject(Constant.DATA);
                            handleUnRegisterFarmerDetailJSON(farmerDetailObject);
                        } catch (Exception e) {
                            GlobalUtils.getInstance().logStacktrace(e);
                            onFailed("", REQ_UN_REGISTER_FARMER, 0);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Object data) {
                        onFailed("", REQ_UN_REGISTER_FARMER, 0);
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * Old users call WebApiHandler with form parameters, and the reply comes back to onSuccess as
     * REQ_GET_CATTLE_DETAIL. Others post through GetNewCattleDetail, whose listener moves on by
     * itself. farmerIdforCattleDetail comes from the farmer-data step that runs earlier, and it is
     * still empty if that step parsed no record.
     */
    private void GetCattleDetail() throws Exception {
        if (GlobalUtils.getInstance().isOldUser()) {
            Map<String, String> params = new HashMap<>();
            params.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
            // The token sent here is read from the Token preference, not from GlobalUtils.
            params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
            params.put("pSabhasadId", farmerIdforCattleDetail);
            params.put("pMobileNo", this.param_MobileNo());
            WebApiHandler.getInstance().GetCattleDetail(params, REQ_GET_CATTLE_DETAIL, Act_Launcher.this);
        } else {
            GetNewCattleDetail();
        }


    }

    /**
     * Wraps the mobile number in a RequestData object next to CultureId. A reply without the
     * expected objects throws in handleNewCattleDetail and is routed to onFailed, which still
     * moves on to profile images.
     */
    private void GetNewCattleDetail() throws Exception {
        JSONObject param = new JSONObject();
        JSONObject requestData = new JSONObject();
        param.put("CultureId", this.param_Culture());
        requestData.put("MobileNo", this.param_MobileNo());
        param.put("RequestData", requestData);

        postDataWithoutPopup("GetCattleInfo", param, "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject data) throws JSONException {
                try {
                    handleNewCattleDetail(data);
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                    onFailed("", REQ_GET_CATTLE_DETAIL, 0);
                }
            }

            @Override
            public void onError(int errorCode, Object data) {
                onFailed("", REQ_GET_CATTLE_DETAIL, 0);
            }
        });


    }

    /**
     * Handles the old-user reply format: only the first entry of the Data array is used, and
     * absent fields become 0 or an empty date. An empty array leaves CattleDetail untouched, and
     * the caller moves on to profile images either way.
     */
    private void handleCattleDetail(String result) throws Exception {
        JSONObject jsonObject = new JSONObject(result);
        JSONArray jArray = jsonObject.getJSONArray("Data");
        if (jArray != null && jArray.length() > 0) {
            JSONObject cattleObject = jArray.getJSONObject(0);
            int itemId = cattleObject.optInt("ItemId", 0);
            int categoryId = cattleObject.optInt("CategoryId", 0);
            String entryDt = cattleObject.optString("EntryDt", "");
            CattleDetail.getInstance().resetFromServer(Act_Launcher.this, itemId, categoryId, entryDt);
        }
    }

    /**
     * Handles the non-old format, where DATA.cattleDetail holds a single object. Unlike
     * handleCattleDetail, it calls the next step itself, because no request code routes it through
     * onSuccess.
     */
    private void handleNewCattleDetail(Object result) throws Exception {
        JSONObject jsonObject = (JSONObject) result;
        JSONObject data = jsonObject.getJSONObject(Constant.DATA);
        JSONObject cattleDetail = data.getJSONObject("cattleDetail");
        int itemId = cattleDetail.optInt("ItemId", 0);
        int categoryId = cattleDetail.optInt("CategoryId", 0);
        String entryDt = cattleDetail.optString("EntryDt", "");
        CattleDetail.getInstance().resetFromServer(Act_Launcher.this, itemId, categoryId, entryDt);
        downloadData(STEP_FARMER_PROFILE_IMAGE);
    }

    /**
     * On success the flag is stored and the chain continues to cattle detail. An error goes
     * through onFailed with REQ_GET_SMS_SETTING, which also continues to cattle detail, so a
     * failed SMS call still reaches the cattle step.
     */
    private void GetSMSSettingFromServer() throws Exception {
        JSONObject param = new JSONObject();
        param.put("CultureId", this.param_Culture());

        postDataWithoutPopup("GetSMSSetting", param, "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject data) throws JSONException {
                try {
                    handleSMSSettingFromServer(data);
                    downloadData(STEP_CATTLE_DETAIL);
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                    onFailed("", REQ_GET_SMS_SETTING, 0);
                }
            }

            @Override
            public void onError(int errorCode, Object data) {
                onFailed("", REQ_GET_SMS_SETTING, 0);
            }
        });
    }

    /**
     * optBoolean accepts a boolean or the text true/false under DATA; a missing key or any other
     * value stores false.
     */
    private void handleSMSSettingFromServer(Object result) throws Exception {
        try {
            JSONObject jsonObject = (JSONObject) result;
            boolean isSMSOn = jsonObject.optBoolean(Constant.DATA, false);
            PreferenceHelper.putBoolean("PREF_SMS_SETTING", isSMSOn);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Last part of the non-old farmer path: the farmers parsed from FARMERDETAIL are stored only
     * after society and union fields have been copied onto them. A failed call reports
     * REQ_FARMERDATA, so the user ends at the contact-admin prompt and then the login flow.
     */
    private void GetSocietyDetail(ArrayList<FarmerDetail> farmerDetailList) {
        if (checkInternetConnection(Act_Launcher.this)) {
            try {
                JSONObject param = new JSONObject();
                param.put("CultureId", this.param_Culture());
                postData("GetSocietyData", param, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject data) {
                        try {
                            handleSocietyDetail(data, farmerDetailList);
                            // handleSocietyDetail catches its own errors, so this line runs even
                            // when the society object was missing and the list was not stored.
                            downloadData(STEP_GET_SMS_SETTING);
                        } catch (Exception e) {
                            GlobalUtils.getInstance().logStacktrace(e);
                        }
                    }

                    @Override
                    public void onError(int errorCode, Object data) {
                        onFailed("", REQ_FARMERDATA, 0);
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * One society object applies to every farmer in the list: its codes and names overwrite
     * MandliCode, MandliName, UnionName and UnionCode on each record, and then the whole list is
     * stored in one call.
     */
    private void handleSocietyDetail(JSONObject result, ArrayList<FarmerDetail> farmerDetailList) {
        try {
            JSONObject socObject = result.getJSONObject(Constant.DATA);

            String unionName = socObject.optString("UnionName", "");
            String unionCode = socObject.optString("UnionCode", "");
            String societyCode = socObject.optString("SocietyCode", "");
            String societyName = socObject.optString("SocietyName", "");

            for (FarmerDetail farmerDetail : farmerDetailList) {
                farmerDetail.setMandliCode(societyCode);
                farmerDetail.setMandliName(societyName);
                farmerDetail.setUnionName(unionName);
                farmerDetail.setUnionCode(unionCode);
            }
            psDatabaseHandler.addFarmerDataList(farmerDetailList);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Called once the storage or media permission has been granted in the profile image step.
     */
    private void getDownloadImageFile() {
        handleDownloadImageFile();
    }

    /**
     * Uses the same token and registration branching as getFarmerDetail. Unregistered farmers post
     * to a separate farmer API base, and both JSON branches route the reply to onSuccess or
     * onFailed with REQ_CHECK_APP_VERSION, so version handling is shared.
     */
    private void getAppVersionDetail() {
        if (checkToken()) {
            if (PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")) {
                if (GlobalUtils.getInstance().isOldUser()) {
                    webApiHandler.GetVersionDetail(REQ_CHECK_APP_VERSION, Act_Launcher.this);
                } else {
                    getNewAppVersionDetail();
                }
            } else {
                postData("https://farmerapi.example/farmer/", "GetVersionDetail", new JSONObject(), "", true, true, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject data) throws JSONException {
                        onSuccess(data.toString(), REQ_CHECK_APP_VERSION);
                    }

                    @Override
                    public void onError(int errorCode, Object data) {
                        onFailed("", REQ_CHECK_APP_VERSION, 0);
                    }
                });

            }
        }
    }

    /**
     * Posts an empty body; the reply object is turned back into text so that
     * handleVersionDetailJSON receives a string, as it does for the other branches.
     */
    private void getNewAppVersionDetail() {
        try {
            postData("GetVersionDetail", new JSONObject(), "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject data) throws JSONException {
                    onSuccess(data.toString(), REQ_CHECK_APP_VERSION);
                }

                @Override
                public void onError(int errorCode, Object data) {
                    onFailed("", REQ_CHECK_APP_VERSION, 0);
                }
            });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }


    /**
     * Parses an old user's farmer list, a top-level JSON array, into FarmerDetail records and
     * stores them in one call. Once a non-empty CattleBuySellGuid is found, every later record
     * carries that same farmerCattleTradingId. For example, GUIDs "", "A" and "B" give the three
     * records "", "A" and "A". farmerIdforCattleDetail ends up as the last record's SId.
     */
    private void handleFarmerDetailJSON(String result) {
        try {
            String mandliName, mandliCode, unionName, bankName, branchCode, ifscCode, societyId, imagePath,
                    sabhasadId, name, address, jMember, accountNo, mobile, sId, whatsAppNo;
            double fLatitude = 0;
            double fLongitude = 0;
            ArrayList<FarmerDetail> farmerDetailsArrayList = new ArrayList<FarmerDetail>();

            // A JSON error stops the loop and skips storing, yet onSuccess still moves on to
            // cattle detail afterwards.
            JSONArray farmerArray = new JSONArray(result);
            for (int i = 0; i < farmerArray.length(); i++) {
                JSONObject farmerObject = farmerArray.getJSONObject(i);

                mandliName = farmerObject.optString("MandliName", "");
                mandliCode = farmerObject.optString("MandliCode", "");
                unionName = farmerObject.optString("UnionName", "");
                bankName = farmerObject.optString("BankName", "");
                branchCode = farmerObject.optString("BranchCode", "");
                ifscCode = farmerObject.optString("IFSCCode", "");
                societyId = farmerObject.optString("SocietyId", "");
                imagePath = farmerObject.optString("ImagePath", "");
                sabhasadId = farmerObject.optString("SabhasadId", "");
                name = farmerObject.optString("SName", "");
                address = farmerObject.optString("Address", "");
                jMember = farmerObject.optString("IsMember", "");
                accountNo = farmerObject.optString("AccountNo", "");
                mobile = farmerObject.optString("MobileNo", "");
                sId = farmerObject.optString("SId", "");
                if (farmerCattleTradingId.isEmpty())
                    farmerCattleTradingId = farmerObject.optString("CattleBuySellGuid", "");
                whatsAppNo = farmerObject.optString("WhatsAppNo", "");
                fLatitude = farmerObject.optDouble("Latitude", 0.00);
                fLongitude = farmerObject.optDouble("Longitude", 0.00);

                farmerIdforCattleDetail = sId;

                farmerDetailsArrayList.add(new FarmerDetail(sId, sabhasadId, imagePath, name, whatsAppNo, "", farmerCattleTradingId, accountNo, address, mobile, unionName,
                        mandliName, mandliCode, bankName, branchCode, ifscCode));


            }
            psDatabaseHandler.addFarmerDataList(farmerDetailsArrayList);
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }


    /**
     * Expects an array of booleans. Each entry is written to PREF_IS_CATTLE_ENABLE and acted on:
     * true asks for the permission set and then opens Act_AnimalBuy or authenticates, and false
     * goes to the main flow. An empty array stores nothing and opens no screen. An entry that is
     * neither a boolean nor true/false text throws and is logged.
     */
    private void handleCattleTradingSettingsJSON(String result) {
        try {
            JSONArray moduleSettingsArray = new JSONArray(result);
            for (int i = 0; i < moduleSettingsArray.length(); i++) {
                boolean isCattleTradingEnable = moduleSettingsArray.getBoolean(i);
                PreferenceHelper.putBoolean("PREF_IS_CATTLE_ENABLE", isCattleTradingEnable);
                if (isCattleTradingEnable) {
                    setFarmerData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        checkRunTimePermission(new String[]{
                                        Manifest.permission.INTERNET,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.CAMERA
                                },
                                new onPermissionChecked() {
                                    @Override
                                    public void onChecked(boolean isPermitted) {
                                        if (isPermitted) {
                                            // A PREF_IS_BUYSELL_LOGIN saved by an earlier
                                            // authentication skips the authenticate call and opens
                                            // the trading screen directly.
                                            if (PreferenceHelper.getBoolean("PREF_IS_BUYSELL_LOGIN", false)) {
                                                Intent intent = new Intent(Act_Launcher.this, Act_AnimalBuy.class);
                                                intent.putExtra("FromLauncher", true);
                                                startActivity(intent);
                                                finish();

                                            } else {
                                                setFarmerData();
                                                openAnimalBuySellPage();
                                            }
                                        } else {
                                            showMainFlow();
                                        }
                                    }
                                });
                    } else {
                        checkRunTimePermission(new String[]{
                                        Manifest.permission.INTERNET,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                },
                                new onPermissionChecked() {
                                    @Override
                                    public void onChecked(boolean isPermitted) {
                                        if (isPermitted) {
                                            if (PreferenceHelper.getBoolean("PREF_IS_BUYSELL_LOGIN", false)) {
                                                Intent intent = new Intent(Act_Launcher.this, Act_AnimalBuy.class);
                                                intent.putExtra("FromLauncher", true);
                                                startActivity(intent);
                                                finish();

                                            } else {
                                                setFarmerData();
                                                openAnimalBuySellPage();
                                            }
                                        } else {
                                            showMainFlow();
                                        }
                                    }
                                });
                    }
                } else {
                    showMainFlow();
                }
            }

        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Stores the farmer-wise trading flag and then continues to cattle detail, the same next step
     * as the SMS setting.
     */
    private void GetAllowFarmerWiseCattleTradingFromServer() throws Exception {
        JSONObject param = new JSONObject();
        param.put("CultureId", this.param_Culture());

        postDataWithoutPopup("AllowFarmerWiseCattleTrading", param, "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject data) throws JSONException {
                try {
                    handleAllowFarmerWiseCattleTradingJSON(data);
                    downloadData(STEP_CATTLE_DETAIL);
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                    onFailed("", REQ_ALLOW_FARMER_WISE_CATTLE_TRADING, 0);
                }
            }

            @Override
            public void onError(int errorCode, Object data) {
                onFailed("", REQ_ALLOW_FARMER_WISE_CATTLE_TRADING, 0);
            }
        });


    }

    /**
     * Logs the whole reply, then reads DATA as a boolean that defaults to false.
     */
    private void handleAllowFarmerWiseCattleTradingJSON(Object result) {
        try {
            JSONObject jResultData = (JSONObject) result;
            GlobalUtils.getInstance().log("@api", "handleCattleTradingJSON" + jResultData.toString());
            boolean isFarmerWiseSettingOn = jResultData.optBoolean(Constant.DATA, false);
            PreferenceHelper.putBoolean("PREF_ALLOW_CATTLE_TRADING_SETTING", isFarmerWiseSettingOn);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }


    /**
     * Handles the non-old farmer format: each object is mapped field by field onto an empty
     * FarmerDetail. IsMember is kept as the text "true" or "false", and the image path stays empty
     * unless ProfileImage holds data. The list is not stored here; it goes to GetSocietyDetail,
     * which stores it after adding society data.
     */
    private void handleNewFarmerDetailJSON(JSONArray farmerDataList) {
        try {
            String bankName, branchCode, ifscCode,
                    sabhasadId, name, address, accountNo, whatsAppNo;
            double fLatitude = 0;
            double fLongitude = 0;
            boolean isMember;
            String cattleTradingUniqueId = "";

            ArrayList<FarmerDetail> farmerDetailsArrayList = new ArrayList<FarmerDetail>();

            for (int i = 0; i < farmerDataList.length(); i++) {
                FarmerDetail farmerDetail = FarmerDetail.empty();
                JSONObject farmerObject = farmerDataList.getJSONObject(i);
                // Overwritten on each pass, so the last farmer's FarmerId is the one used for
                // cattle detail.
                farmerIdforCattleDetail = farmerObject.optString("FarmerId", "");
                sabhasadId = farmerObject.optString("FarmerCode", "");
                name = farmerObject.optString("FarmerName", "");
                isMember = farmerObject.optBoolean("IsMember", false);
                address = farmerObject.optString("Address", "");
                String email = farmerObject.optString("Email", "");
                accountNo = farmerObject.optString("BankAccountNo", "");
                ifscCode = farmerObject.optString("IFSCCode", "");
                branchCode = farmerObject.optString("BankBranchCode", "");
                bankName = farmerObject.optString("BankName", "");
                cattleTradingUniqueId = farmerObject.optString("CattleBuySellGuid", "");
                whatsAppNo = farmerObject.optString("WhatsAppNo", "");
                fLatitude = farmerObject.optDouble("Latitude", 0.00);
                fLongitude = farmerObject.optDouble("Longitude", 0.00);


                farmerDetail.setsId(farmerIdforCattleDetail);
                farmerDetail.setSabhasadId(sabhasadId);
                farmerDetail.setName(name);
                farmerDetail.setIsMember(isMember + "");
                farmerDetail.setAddress(address);
                farmerDetail.setEmail(email);
                farmerDetail.setAccountNo(accountNo);
                farmerDetail.setIfscCode(ifscCode);
                farmerDetail.setBranchCode(branchCode);
                farmerDetail.setBankName(bankName);
                farmerDetail.setCattleBuySellGuid(cattleTradingUniqueId);
                farmerDetail.setWhatsAppNo(whatsAppNo);
                farmerDetail.setfLatitude(fLatitude);
                farmerDetail.setfLongitude(fLongitude);
                farmerDetail.setImagePath("");

                // Image errors are caught per farmer, so a bad ProfileImage leaves that farmer
                // with an empty path while the farmer stays in the list.
                try {
                    if (farmerObject.has("ProfileImage")
                            && !farmerObject.isNull("ProfileImage")
                            && !farmerObject.getString("ProfileImage").isEmpty()) {
                        // The profile image arrives inline as Base64 and is written as a JPEG in a
                        // folder named after sabhasadId.
                        Bitmap bitmap = base64toBitmap(farmerObject.getString("ProfileImage"));
                        String imagePath = saveAttachmentFile(bitmap, sabhasadId);
                        farmerDetail.setImagePath(imagePath);
                    }
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }

                farmerDetailsArrayList.add(farmerDetail);

            }

            GetSocietyDetail(farmerDetailsArrayList);

        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
            // A JSON error goes to onFailed, which shows the contact-admin prompt and then the
            // login flow.
            onFailed("", REQ_FARMERDATA, 0);
        }
    }

    /**
     * An UnregisterFarmerId of "0" gets the LK_MSG_UserNotRegister message, and its OK clears the
     * token and opens login. Any other id stores a single farmer with id, mobile and name, then
     * jumps to the main flow, skipping the SMS, cattle and image steps.
     */
    private void handleUnRegisterFarmerDetailJSON(JSONObject farmerObject) {
        try {
            String name, mobile;

            ArrayList<FarmerDetail> farmerDetailsArrayList = new ArrayList<FarmerDetail>();


            FarmerDetail farmerDetail = FarmerDetail.empty();
            farmerIdforCattleDetail = farmerObject.optString("UnregisterFarmerId");
            mobile = farmerObject.optString("MobileNo");
            name = farmerObject.optString("FarmerName");
            if (farmerIdforCattleDetail.equals("0")) {
                PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, getLocalizationText("Message"), getLocalizationText("LK_MSG_UserNotRegister"), getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {
                        GlobalUtils.getInstance().setToken("");
                        GlobalUtils.getInstance().showLoginFlow(Act_Launcher.this);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
            } else {

                farmerDetail.setsId(farmerIdforCattleDetail);
                farmerDetail.setMobileNo(mobile);
                farmerDetail.setName(name);

                farmerDetailsArrayList.add(farmerDetail);

                psDatabaseHandler.addFarmerDataList(farmerDetailsArrayList);
                downloadData(STEP_MAIN_FLOW);
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Makes two passes over bundled assets. languages_amul.json lists each culture with the asset
     * file that holds its texts. Then each file's Key/Value pairs are collected with the culture
     * id (as text) and code, and all rows are inserted in one call. A culture whose file is
     * missing or malformed is logged and skipped, and the other cultures still load.
     */
    private void handleLocalizedDataJSON() {
        ArrayList<Culture> cultureArrayList = new ArrayList<Culture>();
        try {
            String languagesJsonString = loadJSONFromAsset("languages_amul.json");
            JSONArray myjson = new JSONArray(languagesJsonString);
            for (int i = 0; i < myjson.length(); i++) {
                JSONObject langObject = myjson.getJSONObject(i);
                cultureArrayList.add(new Culture(langObject.getInt("CultureId"), langObject.getString("CultureCode"), langObject.getString("CultureName"), langObject.getString("Description"), langObject.getString("FileName")));
            }
            // If the list parse fails partway, addCultureList is skipped, yet the cultures read
            // before the failure still have their files loaded below.
            psDatabaseHandler.addCultureList(cultureArrayList);
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

        ArrayList<CultureData> masterDataList = new ArrayList<CultureData>();
        for (int i = 0; i < cultureArrayList.size(); i++) {
            Culture culture = cultureArrayList.get(i);
            try {
                String strJson = loadJSONFromAsset(culture.getFileName());
                JSONArray jsonArray = new JSONArray(strJson);
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject langData = jsonArray.getJSONObject(j);
                    masterDataList.add(new CultureData(culture.getcId() + "", culture.getcCode(), langData.getString("Key"), langData.getString("Value")));
                }
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
        psDatabaseHandler.insertLanguageData(masterDataList);
    }


    /**
     * Handles both reply formats. Non-old users are passed to handleNewVersionDetailJSON, and for
     * old users the top-level Version and the boolean IsMandatory are read here. A newer server
     * version shows the update dialog in mode 1 when mandatory and mode 2 otherwise. No newer
     * version, or a parse error, calls the callback at once.
     */
    private void handleVersionDetailJSON(String result, onVersionDialogCallBack callBack) {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            if (!GlobalUtils.getInstance().isOldUser()) {
                handleNewVersionDetailJSON(result, callBack);
                return;
            }
            try {
                JSONObject jObject = new JSONObject(result);
                newAppVersion = jObject.optString("Version", "");
                isMandatory = jObject.optBoolean("IsMandatory", false);

                if (checkMaxVersion(newAppVersion)) {
                    if (isMandatory) {
                        showUpdateDialog(1, callBack);

                    } else {
                        showUpdateDialog(2, callBack);
                    }
                } else {
                    callBack.onCallBack();
                }
            } catch (JSONException e) {
                GlobalUtils.getInstance().logStacktrace(e);
                callBack.onCallBack();
            }
        }
    }

    /**
     * Reads the version from DATA.APPVersion and treats IsMandatory as an int, where only 1 counts
     * as mandatory. isMandatory is reset to false first, so a value from an earlier reply cannot
     * carry over. IsFromGujarat defaults to true when absent and is saved to PREF_IS_FROM_GUJARAT.
     */
    private void handleNewVersionDetailJSON(String result, onVersionDialogCallBack callBack) {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            try {
                JSONObject jObject = new JSONObject(result);
                JSONObject jData = jObject.getJSONObject(Constant.DATA);
                newAppVersion = jData.optString("APPVersion", "");
                isMandatory = false;

                isFromGujarat = jData.optBoolean("IsFromGujarat", true);
                if (isFromGujarat) {
                    PreferenceHelper.putBoolean("PREF_IS_FROM_GUJARAT", true);
                } else {
                    PreferenceHelper.putBoolean("PREF_IS_FROM_GUJARAT", false);
                }
                GlobalUtils.getInstance().log("@API", "handleNewVersionDetailJSON-isFromGujarat==>" + PreferenceHelper.getBoolean("PREF_IS_FROM_GUJARAT"));
                int mandatory = jData.optInt("IsMandatory", 0);
                if (mandatory == 1) {
                    isMandatory = true;
                }

                if (checkMaxVersion(newAppVersion)) {
                    if (isMandatory) {
                        showUpdateDialog(1, callBack);

                    } else {
                        showUpdateDialog(2, callBack);
                    }
                } else {
                    callBack.onCallBack();
                }
            } catch (JSONException e) {
                GlobalUtils.getInstance().logStacktrace(e);
                callBack.onCallBack();
            }
        }
    }


    /**
     * Builds a FarmerImageInfo from each stored farmer's image path and queues only the images
     * whose local file is missing. The DownloadFile task runs even with an empty queue, and
     * offline the step ends at once through onDownloadCompleted.
     */
    private void handleDownloadImageFile() {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            // farmer detail list
            ArrayList<FarmerDetail> farmerDetailList = psDatabaseHandler.getFarmerDetailList();

            ArrayList<FarmerImageInfo> farmerImageInfos = new ArrayList<FarmerImageInfo>();
            ArrayList<DownloadFileInfo> downloadFileList = new ArrayList<DownloadFileInfo>();

            for (FarmerDetail farmer : farmerDetailList) {
                FarmerImageInfo image = new FarmerImageInfo(farmer.imagePath, Act_Launcher.this);
                farmerImageInfos.add(image);
            }

            // profile image list
            for (FarmerImageInfo profileImage : farmerImageInfos) {

                if (!profileImage.isImageExist())
                    downloadFileList.add(new DownloadFileInfo(profileImage.getFileUrl(), profileImage.getFilePath()));
            }

            new DownloadFile(downloadFileList, Act_Launcher.this).execute();

        } else {
            onDownloadCompleted();
        }

    }

    /**
     * Decodes with NO_WRAP. Invalid Base64 makes Base64.decode throw IllegalArgumentException, and
     * bytes that are not an image make decodeByteArray return null, so the compress call in
     * saveAttachmentFile then throws.
     */
    private Bitmap base64toBitmap(String result) throws Exception {
        byte[] b = Base64.decode(result, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * The FarmerImageInfo built from "/" plus the folder name supplies both the directory and the
     * file name. The directory is created if absent and an existing file is deleted, then the
     * bitmap is written as a JPEG at quality 60. try-with-resources closes the stream even when
     * compress fails.
     */
    public String saveAttachmentFile(Bitmap bitmap, String folderName) throws Exception {
        FarmerImageInfo farmerImageInfo = new FarmerImageInfo("/" + folderName, Act_Launcher.this);
        File path = new File(farmerImageInfo.getDirectoryPath());
        if (!path.exists()) {//If the directory not present then create directory
            path.mkdirs();
        }
        File destFile = new File(path, farmerImageInfo.getFileName());
        if (destFile.exists()) {
            destFile.delete(); // Delete file if already exists
        }
        try (FileOutputStream fo = new FileOutputStream(destFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fo);
            fo.flush();
        }
        return destFile.getPath();
    }

    /**
     * Sizes the buffer with available(), reads the asset in one call and decodes it as UTF-8. An
     * IOException returns null, and the callers' JSON parsing of that asset then fails.
     */
    private String loadJSONFromAsset(String fileName) {
        String json = null;
        try {
            InputStream is = getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            return null;
        }
        return json;
    }


    /**
     * Compares the installed version name with the server one after dropping the dots, and returns
     * true only when the server number is larger. The loop adds trailing zeros until both strings
     * have equal length, so each digit is compared with the one at its place. For example, "2.1.5"
     * and "2.2.0" become 215 and 220, which gives true, and "2.2.2" and "3.0" become 222 and 300,
     * which gives true too. An empty server value pads to all zeros and gives false. Text that is
     * not a plain int, because it has letters or more digits than an int holds, falls into the
     * catch and also gives false.
     */
    private boolean checkMaxVersion(String serverAppVersion) {

        try {
            String current = GlobalUtils.getInstance().getAppVersionName(Act_Launcher.this).replace(".","");
            serverAppVersion = serverAppVersion.replace(".","");
            // Math.max is evaluated again on every pass, but only the shorter string grows, so the
            // loop ends once both lengths match the longer one. For example, "2.0" against "2.0.1"
            // pads "20" to "200" and compares it with "201".
            for (int i = 0; i < Math.max(current.length(), serverAppVersion.length()); i++) {
                if (current.length() - 1 < i) {
                    current = current + "0";
                }
                if (serverAppVersion.length() - 1 < i) {
                    serverAppVersion = serverAppVersion + "0";
                }
            }
            if (Integer.parseInt(current) < Integer.parseInt(serverAppVersion)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

        return false;
    }

    /**
     * Initialise mainview
     */
    private void initView() {
        imageBG = (ImageView) findViewById(R.id.imageGol);
        imgLogo = (ImageView) findViewById(R.id.imageSplashLogo);
        imgText = (ImageView) findViewById(R.id.imageSplashText);

        imageBG.setImageResource(R.drawable.splash_milk_3);
        imgText.setImageResource(R.drawable.splash_prompt_farmer_text);
        imgLogo.setImageResource(R.drawable.splash_prompt_logo);

        // The launcher badge is set from the NotiId count only below Android 13; a launcher
        // without badge support throws BadgesNotSupportedException, which is just logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            try {
                int notiCount = PreferenceHelper.getInt("NotiId", 0);
                Badges.setBadge(Act_Launcher.this, notiCount);
            } catch (BadgesNotSupportedException e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
        // Without a connection at start the sequence never begins, and the dialog's OK ends the
        // process with System.exit(0).
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            downloadData(STEP_LOCALIZED_DATA);
        } else {
            PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "Message", "Please Check Internet Connection...", "OK", null, false, new onAlertCallbackListener() {
                @Override
                public void onPositive() {
                    System.exit(0);
                }

                @Override
                public void onNegative() {

                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Makes another System.gc request each time the activity resumes.
        System.gc();
    }

    /**
     * Copies farmerapp.db from the app's databases folder to the root of external storage in 1 KB
     * chunks. It never overwrites: when a copy already exists it shows a toast and returns false.
     * It returns true only after a full copy, and an IOException during the copy reaches the
     * default case of downloadData.
     */
    private boolean copyDbFromPhoneToSdCard(Context con) throws IOException {
        boolean copySuccess = false;
        // Open the local db as the input stream
        File fileSrc = new File(File.separator + "data" + File.separator +
                "data" + File.separator + con.getPackageName() + File.separator + "databases" + File.separator + "farmerapp.db");
        if (fileSrc.exists()) {
            // Open the empty db on external storage as the output stream
            File fileDest = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "farmerapp.db");
            if (!fileDest.exists()) {
                fileDest.createNewFile();
                InputStream myInput = new FileInputStream(fileSrc);
                OutputStream myOutput = new FileOutputStream(fileDest);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                // Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
                Toast.makeText(con, "database copied in phone memory", Toast.LENGTH_SHORT).show();
                copySuccess = true;
            } else {
                Toast.makeText(con, "The database file is exists, delete the previous database backup first", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(con, "database is not in phone memory", Toast.LENGTH_SHORT).show();
        }
        return copySuccess;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_FARMERDATA: {
                if (isMandatory) {
                    PSDialogUtils.getInstance().showAlertDialog(Act_Launcher.this, "" + getLocalizationText("Message"), getLocalizationText("exitapp") + ".", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            System.exit(0);
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                } else {
                    downloadData(STEP_FARMER_DATA);
                }
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition while the launcher is paused.
        overridePendingTransition(0, 0);
    }


}
