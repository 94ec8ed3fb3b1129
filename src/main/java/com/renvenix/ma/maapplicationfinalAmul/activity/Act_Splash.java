/*
 * Shows the launch screen. A tap on a notification is handed to an Act_Main that is already
 * running; otherwise the screen shows the branding images and, after 500 ms, restores the saved
 * language and starts the launcher flow. onCreate checks the notification case first; initView
 * then sets the images and posts the delayed runnable, which reaches openNext through loadData.
 * onResume keeps a launch count in preferences.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

public class Act_Splash extends BaseActivity {

    private ImageView imgLogo;
    private ImageView imgText;
    private ImageView imageBG;
    private Handler handler;
    private Runnable runnable;

    private void loadData() {
        try {
            openNext();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.act_splash);
        try {
            Intent intent = getIntent();
            // Only an explicit true EXTRA_FROM_NOTI marks a notification launch. The message extra
            // is optional; without it EXTRA_NOTI_MSG keeps whatever value it already held.
            if (intent.hasExtra(Act_Main.EXTRA_FROM_NOTI)) {
                boolean isNotification = intent.getBooleanExtra(Act_Main.EXTRA_FROM_NOTI, false);
                if (isNotification) {
                    EXTRA_FOR_NOTI = true;
                    if (intent.hasExtra(Act_Main.EXTRA_FROM_NOTI_MSG)) {
                        EXTRA_NOTI_MSG = intent.getStringExtra(Act_Main.EXTRA_FROM_NOTI_MSG);
                    }

                    // When Act_Main is running, the splash finishes and resumes that instance
                    // directly. The return is reached only when an instance exists; otherwise
                    // initView still runs and posts the handoff.
                    if (Act_Main.isMainActivityRunning) {
                        finish();
                        if (Act_Main.getmInstance() != null) {
                            Act_Main.getmInstance().onResume();
                            return;
                        }
                    }
                }
            }
            this.initView();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void openNext() {
        int selectedLanguageId = GlobalUtils.getInstance().getSelectedLanguageId();
        // Negative means no language has been chosen yet. The launcher flow runs either way, but
        // only a chosen id is looked up and applied first.
        if (selectedLanguageId >= 0) {
            Culture culture = psDatabaseHandler.getLanguageById(selectedLanguageId);
            GlobalUtils.getInstance().setSelectedLanguage(culture);
        }

        GlobalUtils.getInstance().showLauncherFlow(Act_Splash.this);
    }

    private boolean checkAppUpdate() {
        boolean blnRet = false;
        try {
            int iOldVersionCode = PreferenceHelper.getInt("PREF_OLD_VERSION_CODE", 0);
            blnRet = iOldVersionCode < GlobalUtils.getInstance().getAppVersion(Act_Splash.this);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return blnRet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted on every resume, not once per process: a stored 3 becomes 4, and a missing key
        // reads as 0, so the first resume stores 1.
        int launchCounter = PreferenceHelper.getInt("PREF_LAUNCH_COUNTER", 0);
        launchCounter++;
        PreferenceHelper.putInt("PREF_LAUNCH_COUNTER", launchCounter);
    }

    private void initView() {
        imageBG = findViewById(R.id.imageGol);
        imgLogo = findViewById(R.id.imageSplashLogo);
        imgText = findViewById(R.id.imageSplashText);
        imageBG.setImageResource(R.drawable.splash_milk_3);
        imgText.setImageResource(R.drawable.splash_prompt_farmer_text);
        imgLogo.setImageResource(R.drawable.splash_prompt_logo);

        // Kept in fields so onDestroy can remove exactly this callback.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        };
        // loadData runs on the main thread after 500 ms, and any exception from openNext is logged
        // rather than thrown.
        handler.postDelayed(runnable, 500);
        setAppKillBySystem(false);
    }

    /**
     * A splash closed within the delay must not hand off to the launcher flow.
     */
    @Override
    protected void onDestroy() {
        // handler is still null when onCreate returned through the notification branch before
        // initView ran.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }



}
