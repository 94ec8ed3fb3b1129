/*
 * Collects a free-text message for the selected farmer and posts it to the SaveFeedback request
 * through the main screen's JSON API. onCreateView looks up the text box and send button and
 * labels them through the parent's localization helpers. A tap reaches onClick, which trims the
 * text, refuses an empty one and checks the connection before sendFeedback builds and posts the
 * request. The request's listener receives the answer: success empties the box and shows a toast,
 * and an error shows the parent's failure message.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import org.json.JSONObject;

/**
 * The farmer writes feedback and sends it. An empty text is refused with a message; a sent one
 * clears the box.
 */
public class Frg_Feedback extends Frg_Main implements View.OnClickListener {

    /**
     * Assigned in onCreateView before the button gets its listener, so onClick and the success
     * callback always find it set.
     */
    private EditText edtFeedback;
    private AppButton btnSend;

    public static Frg_Feedback newInstance(Bundle bundle) {
        Frg_Feedback fragment = new Frg_Feedback();
        fragment.setArguments(bundle);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated outside the try, so the page always returns a view, even when a
        // later setup step throws.
        View view = inflater.inflate(R.layout.frg_feedback, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            getParent().hideHeaderSpinner();
            getParent().setHeaderTextMsg(getLocalizationText("feedback"));
            edtFeedback = (EditText) view.findViewById(R.id.editTextFeedback);
            btnSend = (AppButton) view.findViewById(R.id.buttonSend);
            // The hint and the empty-text toast use the same key, LK_ENTER_FEEDBACK.
            edtFeedback.setHint(getLocalizationText("LK_ENTER_FEEDBACK"));
            setLocalizationFont(edtFeedback);
            setLocalizationFontAndText(btnSend, "LK_SEND");
            btnSend.setOnClickListener(this);
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // trim makes whitespace-only input count as empty: "   " becomes "", its length is 0, and
        // the toast is shown with no request sent.
        String feedback = edtFeedback.getText().toString().trim();
        if (feedback.length() == 0) {
            GlobalUtils.showToast(getLocalizationText("LK_ENTER_FEEDBACK"));
        } else if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            sendFeedback(feedback);
        }
    }

    /**
     * Request shape: {CultureId, RequestData: {FarmerId, ApiKey.Feedback: text}}. The culture sits
     * at the top level and the farmer inside RequestData, as in the other pages' requests.
     */
    private void sendFeedback(String feedback) {
        try {
            JSONObject requestObj = new JSONObject();
            JSONObject requestDataObj = new JSONObject();
            requestObj.put("CultureId", getParent().param_Culture());
            requestDataObj.put("FarmerId", getParent().param_FarmerId());
            requestDataObj.put(ApiKey.Feedback, feedback);
            requestObj.put("RequestData", requestDataObj);

            getParent().postData("SaveFeedback", requestObj, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) {
                    // The box is cleared only here, so after an error the text stays for another
                    // try.
                    edtFeedback.setText("");
                    GlobalUtils.showToast(getLocalizationText("LK_FEEDBACK_SENT"));
                }

                @Override
                public void onError(int code, Object result) {
                    // result is an Object, so concatenating it with "" turns it into text, and a
                    // null result becomes "null".
                    showFailedMsg("" + result);
                }
            });
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }
}
