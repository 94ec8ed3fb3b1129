/*
 * Keeps app-wide state in one lazily created instance. setBaseActivity must run before the rest,
 * because it supplies the application context and initialises PreferenceHelper, which most getters
 * read. The language id, token, user type, device id and API URL are kept in preferences. The
 * chosen Culture, its texts and its font are cached in memory and reloaded when needed.
 * setSelectedLanguage drops the cached texts, and the font cache follows the stored id. The
 * navigation helpers start the next screen and then finish the current one.
 */
package com.renvenix.ma.maapplicationfinalAmul.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Authentication;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Launcher;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_SelectLanguage;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.PSDatabaseHandler;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerImageInfo;
import com.renvenix.ma.maapplicationfinalAmul.model.UserManaulPaths;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * App-wide state: the application context, the screen in front, the selected language with its
 * texts and font, and the farmers of the signed-in mobile number. BaseActivity hands it the
 * context when a screen opens.
 */
public class GlobalUtils {

    private static GlobalUtils globalUtils;

    private Context applicationContext;
    private Activity baseActivity;
    private Culture selectedLanguage;
    private Map<String, String> languageData;
    private Typeface langTypeFace;
    private int langTypeFaceId = -1;
    private ArrayList<FarmerDetail> farmerDetailList;
    private FarmerDetail selectedFarmer;

    /**
     * The instance is created on the first call with no context; the context stays null until
     * setBaseActivity runs.
     */
    public static GlobalUtils getInstance() {
        if (globalUtils == null) {
            globalUtils = new GlobalUtils();
        }
        return globalUtils;
    }

    /**
     * Uses the application context, so it works only after setBaseActivity has run.
     */
    public static void showToast(String message) {
        Toast.makeText(getInstance().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Activity getBaseActivity() {
        return baseActivity;
    }

    public void setBaseActivity(Activity activity) {
        baseActivity = activity;
        // The application context is kept rather than the activity itself, for use in toasts,
        // database access and asset loading.
        applicationContext = activity.getApplicationContext();
        PreferenceHelper.init(applicationContext);
    }

    public void log(String tag, String message) {
        Log.d(tag, "" + message);
    }

    public void logStacktrace(Exception e) {
        // Every stack trace is logged under Constant.TAG, whatever class reports it.
        Log.e(Constant.TAG, Log.getStackTraceString(e));
    }

    /**
     * Negative when no language has been chosen yet.
     */
    public int getSelectedLanguageId() {
        return PreferenceHelper.getInt(Constant.PREF_SELECTED_LANG_ID, -1);
    }

    public void setSelectedLanguage(Culture culture) {
        selectedLanguage = culture;
        // Dropping the texts makes the next getLangText reload them for the new language. A null
        // culture stores -1, meaning no language is chosen.
        languageData = null;
        PreferenceHelper.putInt(Constant.PREF_SELECTED_LANG_ID, culture == null ? -1 : culture.getcId());
    }

    public Culture getSelectedLanguage() {
        // The Culture is read from the database once, and only when a stored id of zero or more
        // exists.
        if (selectedLanguage == null && getSelectedLanguageId() >= 0) {
            selectedLanguage = PSDatabaseHandler.getInstance(applicationContext).getLanguageById(getSelectedLanguageId());
        }
        return selectedLanguage;
    }

    /**
     * The texts of the selected language; null makes the next lookup read them again.
     */
    public void setLanguageData(Map<String, String> languageData) {
        this.languageData = languageData;
    }

    /**
     * Text for key in the selected language (English while none is chosen), or the key itself when
     * the language has none.
     */
    public String getLangText(String key) {
        // An empty map counts as not loaded, so it is read again on every lookup until the
        // database returns texts.
        if (languageData == null || languageData.isEmpty()) {
            Culture culture = getSelectedLanguage() != null ? getSelectedLanguage()
                    : PSDatabaseHandler.getInstance(applicationContext).getLanguageById(1);
            languageData = culture == null ? null : PSDatabaseHandler.getInstance(applicationContext).getLanguagesData(culture);
        }
        String value = languageData == null ? null : languageData.get(key);
        // For example, when key "report" is missing or empty, the result is "report" itself.
        return value == null || value.isEmpty() ? key : value;
    }

    /**
     * Font of the selected language (1 English, 2 Gujarati, 3 Hindi), or null.
     */
    public Typeface getSelectedLangTypeFace() {
        int languageId = getSelectedLanguageId();
        // The font is rebuilt only when the stored id changes. With no language chosen, both
        // values are -1, so nothing loads and null is returned.
        if (languageId != langTypeFaceId) {
            langTypeFaceId = languageId;
            String font = languageId == 1 ? "fonts/regular.ttf" : languageId == 2 ? "fonts/promptgu.ttf"
                    : languageId == 3 ? "fonts/prompthi.ttf" : null;
            try {
                // If loading fails, the font is null and the id stays cached, so loading is not
                // tried again until the language id changes.
                langTypeFace = font == null ? null : Typeface.createFromAsset(applicationContext.getAssets(), font);
            } catch (Exception e) {
                logStacktrace(e);
                langTypeFace = null;
            }
        }
        return langTypeFace;
    }

    public void showLauncherFlow(Activity activity) {
        activity.startActivity(new Intent(activity, Act_Launcher.class));
        activity.finish();
    }

    /**
     * Relaunch after a language change; the launcher then opens the farmer's dashboard.
     */
    public void showLauncherFlowFarmerDashboard(Activity activity) {
        activity.startActivity(new Intent(activity, Act_Launcher.class).putExtra("openFarmerDashboard", true));
        activity.finish();
    }

    /**
     * The login flow starts with the language screen.
     */
    public void showLoginFlow(Activity activity) {
        activity.startActivity(new Intent(activity, Act_SelectLanguage.class));
        activity.finish();
    }

    public void sentAuthenticate(Activity activity) {
        activity.startActivity(new Intent(activity, Act_Authentication.class));
        activity.finish();
    }

    public int getAppVersion(Context context) {
        try {
            // Returns 0 when the package cannot be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logStacktrace(e);
            return 0;
        }
    }

    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            logStacktrace(e);
            return "";
        }
    }

    /**
     * Old users are served by the older API and database.
     */
    public boolean isOldUser() {
        return PreferenceHelper.getInt(Constant.PREF_USER_TYPE, Constant.USERTYPE_NONE) == Constant.USERTYPE_OLD;
    }

    public boolean isValidToken() {
        String token = getToken();
        // A token is valid only when it is non-empty and not Constant.BLANK_GUID.
        return !token.isEmpty() && !token.equals(Constant.BLANK_GUID);
    }

    public String getToken() {
        return PreferenceHelper.getString(Constant.PREF_TOKEN, "");
    }

    public void setToken(String token) {
        PreferenceHelper.putString(Constant.PREF_TOKEN, token);
    }

    public void setSystemType(int systemType) {
        PreferenceHelper.putInt(Constant.PREF_SYSTEM_TYPE, systemType);
    }

    /**
     * The stored device id, else the device's Android id.
     */
    public String getDeviceId() {
        String deviceId = PreferenceHelper.getString(Constant.PREF_DEVICEID, "");
        if (deviceId.isEmpty()) {
            // A fallback id is not saved. When the Android id is null, each call returns a
            // different random UUID.
            deviceId = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
            }
        }
        return deviceId;
    }

    public String getAPIBaseUrl() {
        String url = PreferenceHelper.getString(Constant.PREF_API_URL, "");
        // An empty stored URL falls back to Constant.BASE_URL.
        return url.isEmpty() ? Constant.BASE_URL : url;
    }

    public ArrayList<FarmerDetail> getFarmerDetailList() {
        return farmerDetailList;
    }

    public void setFarmerDetailList(ArrayList<FarmerDetail> farmerDetailList) {
        this.farmerDetailList = farmerDetailList;
    }

    public FarmerDetail getSelectedFarmer() {
        return selectedFarmer;
    }

    public void setSelectedFarmer(FarmerDetail selectedFarmer) {
        this.selectedFarmer = selectedFarmer;
    }

    public FarmerImageInfo getSelectedFarmerImageInfo() {
        // Reads selectedFarmer without a null check, so a farmer must be selected first.
        return new FarmerImageInfo(selectedFarmer.getImagePath(), applicationContext);
    }

    public UserManaulPaths getUserManaulPaths() {
        // The file URL is the base URL with "UserManual/UserManual_English.pdf" appended, with no
        // separator added.
        return new UserManaulPaths().setDirectoryName(Constant.FOLDER_NAME)
                .setEnglishFileName("UserManual_English.pdf")
                .setEnglishFileUrl(getAPIBaseUrl() + "UserManual/UserManual_English.pdf");
    }
}
