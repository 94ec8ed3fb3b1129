/*
 * Gathers app-wide values the farmer app shares: server endpoint names, preference keys, response
 * status codes, notification and menu IDs, graph axis choices, and two string checks. No method
 * here keeps any state. The static fields get their values once, when the class is first loaded,
 * including the two storage paths read from Environment. Non-final statics such as
 * notificationmanager, the counters, language and selectedX/selectedY are held once per process,
 * so a change made by one screen is seen by every other reader.
 */
package com.renvenix.ma.maapplicationfinalAmul.global;

import android.app.NotificationManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class Constant {
    // farmer app variebles
    public static final String MSG_ERROR_NW = "Unable to connect with the server or finding a network issue, please contact to admin.";
    public static final String MSG_ERROR = "There is something went wrong, Please try again.";
    public static final String TAG = "FarmerApp";
    public static final String API_TAG = "@API";
    public static final String BASE_URL = "https://api-primary.example/farmer/";
    /**
     * Read from Environment at class load and not final, so any later reassignment changes the
     * path for every reader.
     */
    public static String STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String FOLDER_NAME = "AmulFarmerApp";
    /**
     * Ends with File.separator, so a file name can be appended directly, for example root +
     * separator + FOLDER_NAME + separator + name + IMAGE_EXT.
     */
    public static String APP_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + FOLDER_NAME + File.separator;
    /**
     * Stays null until some other code assigns it, so readers must handle null.
     */
    public static NotificationManager notificationmanager = null;
    /**
     * Plain int counters that start at 0 and are shared by every class that touches them.
     */
    public static int click_spinner = 0;
    public static int check_farm_count = 0;
    /**
     * Not final, so callers can change the page size at runtime for everyone.
     */
    public static int PAGE_RECORD_COUNT = 10;
    public static ArrayList<String> language = null;
    public static String NOTI_MESSAGE = "";
    public static String BLANK_GUID = "00000000-0000-0000-0000-000000000000";
    /**
     * A compile-time constant false, so every check on it takes the false branch. Java inlines
     * such constants, so changing it means rebuilding every class that reads it.
     */
    public static final boolean NEED_LOGOUT_ON_APP_UPDATE = false;

    public static int check_loading = 0;

    /**
     * Returns true only for a non-null, non-empty string that is not exactly "0". For example,
     * "12" and "00" give true, while "0", "" and null give false.
     */
    public static boolean validateString(String tagName) {
        if (tagName != null && tagName.length() > 0 && !tagName.equalsIgnoreCase("0")) {
            return true;
        }
        return false;
    }

    /**
     * Unlike validateString, this rejects the literal text "null" in any case instead of "0". For
     * example, "NULL" gives false and "0" gives true.
     */
    public static boolean validateState(String tagName) {
        if (tagName != null && tagName.length() > 0 && !tagName.equalsIgnoreCase("null")) {
            return true;
        }
        return false;
    }

    public static final String DATABASE_NAME = "farmerapp.db";
    public static final int DATABASE_VERSION = 7;

    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final int NOTI_TYPE_MILKSLIP = 0;
    public static final int NOTI_TYPE_GREETINGS = 1;

    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    // graph constant
    public static final int X_Daily = 1;
    public static final int X_Monthly = 2;
    /**
     * The Y values reuse the numbers 1 and 2 from the X values, so a bare number does not say
     * which axis it belongs to; read it together with selectedX or selectedY.
     */
    public static final int Y_Qty = 1;
    public static final int Y_Amount = 2;
    /**
     * Holds the current graph axis choice and must hold one of the X_ values.
     */
    public static int selectedX = X_Daily;
    /**
     * Must hold one of the Y_ values.
     */
    public static int selectedY = Y_Qty;

    /**
     * Status codes run from 1 to 9 and then jump to 11, so a status of 10 matches none of these
     * names.
     */
    public static final int Err_Success = 1;
    public static final int Err_Fail = 2;
    public static final int Err_Exception = 3;
    public static final int Err_TokenInvalid = 4;
    public static final int Err_AleradyRegistered = 5;
    public static final int Err_DataNotFound = 6;
    public static final int Err_AuthenticationNotFound = 7;
    public static final int Err_BadRequest = 8;
    public static final int Err_ServerException = 9;
    public static final int Err_PleaseTryAgain = 11;

    /**
     * Stored values are looked up by the exact text of these key strings, so changing a key's
     * value orphans anything saved under the old text. PREF_APP holds the same text as TAG.
     */
    public static final String PREF_APP = "FarmerApp";
    public static final String PREF_DEVICEID = "DeviceId";
    public static final String PREF_TOKEN = "Token";
    public static final String PREF_MOBILE_NO = "MobileNo";
    public static final String PREF_NOTI_ID = "NotiId";
    public static final String PREF_FCM_ID = "fcmId";
    public static final String PREF_SERVER_DATE = "PREF_SERVER_DATE";

    // farmer app preference varibles
    public static final String PREF_API_URL = "PREF_API_URL";
    public static final String PREF_LAST_UPDATED_DATE = "last_updated_date";
    public static final String PREF_LAST_UPDATE_LOCALLIZED_DATE = "PREF_LAST_UPDATE_LOCALLIZED_DATE";
    public static final String PREF_UploadImageUrl = "PREF_UploadImageUrl";
    public static final String PREF_APP_USER_PIC = "PREF_APP_USER_PIC";
    public static final String PREF_IS_SUBSCIBE_NOTIFICATION = "PREF_IS_SUBSCIBE_NOTIFICATION";
    public static final String PREF_SELECTED_LANG_ID = "PREF_SELECTED_LANG_ID";
    public static final String PREF_FCM = "FCM";
    public static final String PREF_IS_FROM_GUJARAT = "PREF_IS_FROM_GUJARAT";

    public static String server_Date = "05-27-2016";


    // user prefrence screen
    public static final String PREF_SMS_SETTING = "PREF_SMS_SETTING";
    public static final String PREF_ALLOW_CATTLE_TRADING_SETTING = "PREF_ALLOW_CATTLE_TRADING_SETTING";
    public static final String PREF_UN_REGISTER_FARMER_DETAIL = "PREF_UN_REGISTER_FARMER_DETAIL";
    public static final String PREF_IS_FARMER_REGISTER = "PREF_IS_FARMER_REGISTER";
    public static final String PREF_USER_TYPE = "PREF_USER_TYPE";
    public static final String PREF_CYCLE_HIDE_SHOW = "PREF_CYCLE_HIDE_SHOW";
    public static final String PREF_CYCLE_SHIFT = "PREF_CYCLE_SHIFT";
    public static final String PREF_CYCLE_DAYS = "PREF_CYCLE_DAYS";
    public static final String PREF_QUESTION_COMPLETED_PRIORITY = "PREF_QUESTION_COMPLETED_PRIORITY";
    public static final String PREF_REGISTER_LOCATION = "PREF_REGISTER_LOCATION";
    public static final String PREF_QUESTION_LAST_DATE_IN_MILIS = "PREF_QUESTION_LAST_DATE_IN_MILIS";

    public static final String PREF_ABOUT_US_URL = "PREF_ABOUT_US_URL";
    public static final String PREF_SYSTEM_TYPE = "PREF_SYSTEM_TYPE";
    public static final String PREF_LAUNCH_COUNTER = "PREF_LAUNCH_COUNTER";
    public static final String PREF_OLD_VERSION_CODE = "PREF_OLD_VERSION_CODE";
    public static final String PREF_LAND_SOCIETY_ID = "PREF_LAND_SOCIETY_ID";
    public static final String PREF_IS_USER_MANUAL_UPDATE = "PREF_IS_USER_MANUAL_UPDATE";

    // cattle trading
    public static final String PREF_ANIMAL_USER_ID = "PREF_ANIMAL_USER_ID";
    public static final String PREF_IS_BUYSELL_LOGIN = "PREF_IS_BUYSELL_LOGIN";
    public static final String PREF_ANIMAL_TOKEN = "PREF_ANIMAL_TOKEN";
    public static final String PREF_ANIMAL_UNION_CODE = "PREF_ANIMAL_UNION_CODE";
    public static final String PREF_ANIMAL_SOCIETY_CODE = "PREF_ANIMAL_SOCIETY_CODE";
    public static final String PREF_ANIMAL_USERNAME = "PREF_ANIMAL_USERNAME";
    public static final String PREF_ANIMAL_DEVICE_ID = "PREF_ANIMAL_DEVICE_ID";
    public static final String PREF_IS_CATTLE_ENABLE = "PREF_IS_CATTLE_ENABLE";

    // interface

    public static String GETAPI_URL = "getapiurl";
    public static String VALIDATE_MOB = "ValidateMobileNo";
    public static String ValidateUnRegisteredMobileNo = "ValidateUnRegisteredMobileNo";
    public static String GetUnRegisterFarmerDetail = "GetUnRegisterFarmerDetail";
    public static String UpdateUserData = "UpdateUserData";
    public static String GetSocietyList = "GetSocietyList";
    public static String GetStateAndCompany = "GetStateAndCompany";
    public static String AddUnauthorizedAppUser = "AddUnauthorizedAppUser";
    public static String REGISTER_MOB = "RegisterMobileNo";
    public static String FARMERDETAIL = "GetFarmerDetail";
    public static String DASHBOARD_DETAIL = "GetDashboardData";
    public static final String IMAGE_UPLOAD_URL = "UploadImage";
    /**
     * Debit and credit are kept as the strings "2" and "1", so compare them with equals rather
     * than by reference or as ints.
     */
    public static final String DEBIT_ENUM = "2";
    public static final String CREDIT_ENUM = "1";

    public static String GetMilkSlip = "GetMilkSlip";

    /**
     * These server result codes sit in the thousands, a separate range from the single-digit Err_
     * codes above.
     */
    public static final int MobileNoNotFound = 1016;
    public static final int DuplicateMobileNoFound = 1019;
    public static final int MobileNoIsInactive = 1044;

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION_ACTION = "com.renvenix.pushNotification";

    public static final String IMAGE_EXT = ".jpg";
    public static final String VERSION = "VERSION";

    public static final String UNICODE_UTF_8 = "UTF-8";
    public static final String URL = "api-primary.example";
    public static final String DATABASE_NAME_NEW = "farmerappnew.db";

    // response keys
    public static String DATA = "Data";
    public static String STATUS_CODE = "StatusCode";
    public static String MESSAGE = "Message";
    public static String SUCCESS = "OK";
    public static String SUCCESS_KEY = "success";

    // user mannual variebles
    public static final int MENU_MODULE_DASHBOARD_ID = 1;
    public static final int MENU_MODULE_NOTIFICATIONS_ID = 2;
    public static final int MENU_MODULE_REPORTS_ID = 3;
    public static final int MENU_MODULE_MILK_SLIP_ID = 4;
    public static final int MENU_MODULE_PASSBOOK_ID = 5;
    public static final int MENU_MODULE_PAYMENT_SUMMARY_ID = 6;
    public static final int MENU_MODULE_RATE_DIFFERENCE_ID = 7;
    public static final int MENU_MODULE_FEEDBACK_ID = 8;
    public static final int MENU_MODULE_SETTINGS_ID = 9;
    public static final int MENU_MODULE_ABOUT_US_ID = 10;
    public static final int MENU_MODULE_USER_MANUAL_ID = 11;
    public static final int MENU_MODULE_FACEBOOK_ID = 12;

    public static final int MENU_MODULE_FRUIT_AND_VEGETABLES_ID = 101;
    public static final int MENU_MODULE_CATTLE_TRADING_ID = 102;

    /**
     * USERTYPE_NONE is 0, which is also the default of an unset int, so a missing user type reads
     * as none.
     */
    public static final int USERTYPE_NONE = 0;
    public static final int USERTYPE_OLD = 1;
    public static final int USERTYPE_NEW = 2;

    public static final String APIKey = "APIKey";
    public static final String APISecret = "APISecret";

    public static final String APP_Verifi_Secret = "Cdqaecg+MSQkpBAFDa3waFV567s9eH8xJ+gaqbKqLyXDL1iV3eXzoBkU1RDCHLVGKiU8RrWTlmLOOz1vJfML65vS+2ZC+bqn08+18oqY+NxzFfFyeDPiTkZlJc4QerHNsdH7Ev30374XehNje5M7teAyeLa8N6D43DTqum2bBJM250nw1Q/dWYr1ZqA06dIAva/zaP1RkXuYGwyDyslFICAZm9kgMzsm5pYZmogFnXowJnL6ZWSHxTNMgJgf9+rxLHr0ppK5LL63/G/+aoHbSBVHreGakPsaaVIRvArhDTE2lFltqkzRVKh6vdPwkRfftDeGaeTb0CpPBz6FSEmttF==";

    /**
     * Kept as the string "3", the same value as APPPLATFORM below. The cattle trading platform
     * value is "2".
     */
    public static final String APP_TYPE = "3";

    public static final String PREF_NOTIFICATION_COUNTER = "PREF_NOTIFICATION_COUNTER";

    // begin : cattle trading variebles
    public static final String ANIMAL_BUY_SELL_URL = "https://trade-web.example/mobiledashboard";
    /**
     * Both this base URL and ANIMAL_TRADING_CONNECTION end with a slash, so relative paths are
     * appended without adding a separator.
     */
    public static final String ANIMAL_BUY_SELL_BASE_URL = "https://trade-api.example/v1/api/";
    public static final String ANIMAL_BUY_SELL_APPPLATFORM = "2";
    public static final String ANIMAL_TRADING_CONNECTION = "https://trade-api.example/v1/Users/";
    public static final String ANIMAL_BUY_SELL_WEBVIEW_URL = "https://trade-web.example/splashscreen/";
    public static final String APPPLATFORM = "3";
    // end : cattle trading variebles



}
