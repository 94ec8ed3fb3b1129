/*
 * Settings screen that lists the languages stored in the local database and holds an SMS
 * notification option. The selected language id is captured in onCreateView; pressing the Next
 * area compares it with the current selection and either restarts the farmer dashboard launcher
 * flow, when the language changed, or opens the dashboard. The SMS checkbox updates
 * smsSettingChecked, and the SMS button or area posts that value to the server. After the post
 * succeeds, the value is stored in preferences and the same language-based navigation runs. The
 * SMS section is hidden whenever the internet check passes.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.adapter.LanguageAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Frg_Setting extends Frg_Main implements View.OnClickListener {
    public static final String TAG = com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Dashboard.class.getSimpleName();

    private RecyclerView rvLanguage;
    private AppButton btnNext;
    private AppButton btnSelectLanguage;
    private RelativeLayout relativeNext;
    private RelativeLayout relativeSMS;
    /**
     * Holds -1 until onCreateView reads the selected language id; it is compared later to detect a
     * language change.
     */
    private int priviousLangId = -1;

    private Button btnSMSSetting;
    private AppText lblSMSSetting;
    private AppText lblSettingHeader;
    private CheckBox cbSMSSetting;

    /**
     * Passed to onFailed when fetching the SMS setting fails.
     */
    public static final int REQ_GET_SMS_SETTING = 80001;
    private LinearLayout llSMSLayout;

    /**
     * Starts false and follows the checkbox, so sending before any tap or server load sends false.
     */
    Boolean smsSettingChecked = false;

    public static Frg_Setting newInstance(Bundle bundle) {
        Frg_Setting fragment = new Frg_Setting();
        fragment.setArguments(bundle);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frg_setting, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            // Read before initView loads the language list, so any selection made in the list
            // counts as a change.
            priviousLangId = GlobalUtils.getInstance().getSelectedLanguageId();
            initView(view);
            initText();
            initFont();
            initOnClick();
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                // The return value is discarded; the SMS layout is hidden either way.
                GlobalUtils.getInstance().isOldUser();
                // SMS settings are hidden for every user
                llSMSLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

            GlobalUtils.getInstance().log("Frg_Setting", ex.getMessage());

        }
        return view;
    }

    /**
     * Posts CultureId without a popup. Both an error response and an exception while handling the
     * result go to onFailed with an empty message and code 0.
     */
    private void GetSMSSettingFromServer() throws Exception {
        JSONObject requestObj = new JSONObject();
        requestObj.put("CultureId", getParent().param_Culture());

        getParent().postDataWithoutPopup("GetSMSSetting", requestObj, "", true, new OnApiListener() {
            @Override
            public void onSucess(JSONObject result) throws JSONException {
                try {
                    handleSMSSettingFromServer(result);
                } catch (Exception ex) {
                    GlobalUtils.getInstance().logStacktrace(ex);
                    onFailed("", REQ_GET_SMS_SETTING, 0);
                }
            }

            @Override
            public void onError(int code, Object result) {
                onFailed("", REQ_GET_SMS_SETTING, 0);
            }
        });

    }

    private void handleSMSSettingFromServer(Object result) throws Exception {

        try {
            JSONObject jResult = (JSONObject) result;
            // The boolean under Constant.DATA is stored, with false when it is missing; the stored
            // value is then read back to set both the checkbox and smsSettingChecked.
            PreferenceHelper.putBoolean("PREF_SMS_SETTING", jResult.optBoolean(Constant.DATA, false));

            if (PreferenceHelper.getBoolean("PREF_SMS_SETTING")) {
                cbSMSSetting.setChecked(true);
                smsSettingChecked = true;
            } else {
                cbSMSSetting.setChecked(false);
                smsSettingChecked = false;
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

    private void initOnClick() {
        relativeNext.setOnClickListener(this);
        relativeSMS.setOnClickListener(this);
        btnSMSSetting.setOnClickListener(this);

        // The click has already toggled the box; these branches reassert that state and copy it
        // into smsSettingChecked.
        cbSMSSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    cbSMSSetting.setChecked(true);
                    smsSettingChecked = true;
                } else {
                    cbSMSSetting.setChecked(false);
                    smsSettingChecked = false;
                }

                GlobalUtils.getInstance().log("@API", "smsSettingChecked === " + smsSettingChecked);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relativeSMS:
            case R.id.btnSMSSetting:
                if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
                    sendSMSSetting(smsSettingChecked);
                }
                break;

            case R.id.relativeNext:
                // Disabled to block repeat taps while navigating; it is re-enabled in onResume, or
                // right away when no language is selected.
                relativeNext.setEnabled(false);
                // A negative id means no language is selected; an alert with only an OK button is
                // shown, and its callbacks do nothing.
                if(GlobalUtils.getInstance().getSelectedLanguageId() >=0) {

                    if(priviousLangId != GlobalUtils.getInstance().getSelectedLanguageId()){
                        GlobalUtils.getInstance().showLauncherFlowFarmerDashboard(getParent());
                    }else {
                        getParent().openFragment(Frg_Dashboard.newInstance(new Bundle()), Act_Main.DASHBOARD);
                    }
                }
                else {
                    relativeNext.setEnabled(true);
                    PSDialogUtils.getInstance().showAlertDialog(getParent(),
                            ""+getLocalizationText("Message"),
                            ""+getLocalizationText("Selectlang"),
                            ""+getLocalizationText("ok"), null,  false,
                            new onAlertCallbackListener() {
                                @Override
                                public void onNegative() {

                                }

                                @Override
                                public void onPositive() {

                                }
                            });
                }
                break;



        }

    }

    /**
     * Posts CultureId and NeedSMS. On success it stores needSMS under PREF_SMS_SETTING, shows a
     * confirmation toast and then navigates as Next does, but only when a language is selected.
     * onError is empty, so the stored preference keeps its old value.
     */
    public void sendSMSSetting(final boolean needSMS){

        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("CultureId", getParent().param_Culture());
            requestObj.put("NeedSMS", needSMS);

            getParent().postData("https://api.dairyfarm.example/farmer/", "UpdateSMSSetting", requestObj, "", true, true, new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) throws JSONException {

                    try {
                        PreferenceHelper.putBoolean("PREF_SMS_SETTING", needSMS);
                        GlobalUtils.showToast(getLocalizationText("LK_SMS_SETTING_ALERT"));

                        if(GlobalUtils.getInstance().getSelectedLanguageId() >=0) {

                            if (priviousLangId != GlobalUtils.getInstance().getSelectedLanguageId()) {
                                GlobalUtils.getInstance().showLauncherFlowFarmerDashboard(getParent());
                            } else {
                                getParent().openFragment(Frg_Dashboard.newInstance(new Bundle()), Act_Main.DASHBOARD);
                            }
                        }
                    }catch (Exception ex){
                        GlobalUtils.getInstance().logStacktrace(ex);
                    }

                }

                @Override
                public void onError(int code, Object result) {

                }
            });
        }catch (Exception ex){
            GlobalUtils.getInstance().logStacktrace(ex);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the Next area that was disabled by a tap before leaving this screen.
        relativeNext.setEnabled(true);
    }

    private void initView(View view) {
        llSMSLayout = (LinearLayout) view.findViewById(R.id.llSMSLayout);
        relativeNext = (RelativeLayout) view.findViewById(R.id.relativeNext);
        relativeSMS = (RelativeLayout) view.findViewById(R.id.relativeSMS);
        rvLanguage = (RecyclerView) view.findViewById(R.id.recyclerLanguage);
        btnNext = (AppButton) view.findViewById(R.id.buttonNext);
        btnSelectLanguage = (AppButton) view.findViewById(R.id.buttonSelectLanguage);

        cbSMSSetting = (CheckBox) view.findViewById(R.id.cbSMSSetting);
        btnSMSSetting = (Button) view.findViewById(R.id.btnSMSSetting);
        lblSMSSetting = (AppText) view.findViewById(R.id.lblSMSSetting);
        lblSettingHeader = (AppText) view.findViewById(R.id.lblSettingHeader);
        // The header spinner is hidden and the header title set while the views are found, before
        // the language list loads.
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("settings"));
        loadData();

    }

    private void initText() {

        setLocalizationFontAndText(btnNext, "ok");
        setLocalizationFontAndText(btnSMSSetting, "ok");
        setLocalizationFontAndText(btnSelectLanguage, "changelangaugelabel");
        setLocalizationFontAndText(lblSMSSetting, "LK_SMS_SETTING");
        setLocalizationFontAndText(lblSettingHeader, "LK_SMS_SETTING_HEADER");
        setLocalizationFontAndText(cbSMSSetting, "LK_ADD_SMS_SETTING_MESSAGE");
    }

    private void initFont() {
        setLocalizationFont(btnNext);
        setLocalizationFont(btnSelectLanguage);
    }

    /**
     * Languages from psDatabaseHandlerNew are shown through LanguageAdapter in a vertical list; if
     * loading fails, the failure is logged and the list stays empty.
     */
    private void loadData() {
        try {
            ArrayList<Culture> cults = psDatabaseHandlerNew.getLanguages();
            LanguageAdapter adapter;
            adapter = new LanguageAdapter(getParent(), cults);
            rvLanguage.setAdapter(adapter);
            rvLanguage.setLayoutManager(new LinearLayoutManager(getParent()));

         } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }



}
