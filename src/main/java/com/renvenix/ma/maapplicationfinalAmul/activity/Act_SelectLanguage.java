/*
 * Lists the languages stored in the local database and continues to authentication once one has
 * been chosen. onCreate clears the shared notification flags, fills the list, then wires the Next
 * button. The tap handler reads the selection back from GlobalUtils rather than from the adapter.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.LanguageAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;

import java.util.ArrayList;

public class Act_SelectLanguage extends BaseActivity implements View.OnClickListener {

    private static final String TAG = Act_SelectLanguage.class.getSimpleName();
    private RelativeLayout relativeNext;
    private RecyclerView rvLanguage;
    private LanguageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_language);
        // Clears the flags that Act_Splash sets for a notification launch, so they are false and
        // empty from this screen on.
        Act_Splash.EXTRA_FOR_NOTI = false;
        Act_Splash.EXTRA_NOTI_MSG = "";
        try {
            initView();
            loardData();
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }

    }

    private void initView() {
        relativeNext = findViewById(R.id.relativeNext);
        rvLanguage = findViewById(R.id.recyclerLanguage);
    }

    private void loardData() {

        ArrayList<Culture> languageArrayList = psDatabaseHandler.getLanguages();
        mAdapter = new LanguageAdapter(this,languageArrayList);
        rvLanguage.setAdapter(mAdapter);
        rvLanguage.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initOnClick() {
        relativeNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.relativeNext) {
            // A negative id means nothing has been selected; 0 is a valid selection.
            if (GlobalUtils.getInstance().getSelectedLanguageId() >= 0) {
                // Disabling Next before authenticating stops further taps from starting a second
                // authentication.
                relativeNext.setEnabled(false);
                setLanguageData();
                GlobalUtils.getInstance().sentAuthenticate(Act_SelectLanguage.this);
            } else {
                // With no selection, a one-button alert (null negative label) asks the user to
                // choose a language; OK only dismisses it.
                PSDialogUtils.getInstance().showAlertDialog(Act_SelectLanguage.this, "" + getLocalizationText("Message"),
                        "" + getLocalizationText("Selectlang"), "" + getLocalizationText("ok"),null,false, new onAlertCallbackListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            }
        }
    }
}
