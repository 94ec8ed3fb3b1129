/*
 * A two-step mobile sign-in screen on which one button does both steps. The first press validates
 * the number and reveals the OTP field; the next sends number and OTP for registration. The OTP
 * field's visibility is the only state that decides which step the button performs. Validation
 * tries VALIDATE_MOB and, on MobileNoNotFound, retries once with ValidateUnRegisteredMobileNo. A
 * successful registration clears the stored farmers, saves the token and profile flags, and hands
 * over to the launcher flow.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in by mobile number. The server sends a one-time password to a known number, or, for a
 * number it does not know, through the unregistered-number request. A right password stores the
 * session and starts the launcher; a wrong one shows the server's message and stores nothing.
 */
public class Act_Authentication extends BaseActivity implements View.OnClickListener {

    private EditText edtMobileNo, edtOTP;
    private Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_authentication);
        edtMobileNo = findViewById(R.id.edtMobileNo);
        edtOTP = findViewById(R.id.edtOTP);
        btnNext = findViewById(R.id.btnNext);
        setLocalizationFont(edtMobileNo);
        setLocalizationFont(edtOTP);
        setLocalizationFont(btnNext);
        edtMobileNo.setHint(getLocalizationText(getString(R.string.lblMobileNo)));
        edtOTP.setHint(getLocalizationText(getString(R.string.lblOTP)));
        btnNext.setText(getLocalizationText(getString(R.string.lblNext)));
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only length is checked locally. "98765 43210" trims to 11 characters because of the
        // inner space and is refused.
        String mobileNo = edtMobileNo.getText().toString().trim();
        if (!checkInternetConnection(this)) {
            return;
        }
        // Once the OTP field shows, the number field is disabled, so registration sends the number
        // that was validated. The OTP is not checked here, so an empty one is sent as "".
        if (edtOTP.getVisibility() == View.VISIBLE) {
            registerMobileNo(mobileNo, edtOTP.getText().toString().trim());
        } else if (mobileNo.length() == 10) {
            validateMobileNo(Constant.VALIDATE_MOB, mobileNo);
        } else {
            showFailedMsg(getLocalizationText(getString(R.string.msgValidMobileNo)));
        }
    }

    /**
     * A null otp leaves the key out, so validation requests carry no OTP and registration requests
     * do.
     */
    private JSONObject getRequest(String mobileNo, String otp) throws JSONException {
        JSONObject requestData = new JSONObject();
        requestData.put("MobileNo", mobileNo);
        // The same device id goes with both steps and is stored as PREF_DEVICEID after a
        // successful registration.
        requestData.put("DeviceId", GlobalUtils.getInstance().getDeviceId());
        if (otp != null) {
            requestData.put("OTP", otp);
        }
        JSONObject request = new JSONObject();
        request.put("CultureId", param_Culture());
        request.put("RequestData", requestData);
        return request;
    }

    /**
     * A number the server does not know is sent again as an unregistered number.
     */
    private void validateMobileNo(final String requestUrl, final String mobileNo) {
        try {
            postData(requestUrl, getRequest(mobileNo, null), "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject data) {
                    // Locks the number so the OTP step cannot run against a different one.
                    edtMobileNo.setEnabled(false);
                    edtOTP.setVisibility(View.VISIBLE);
                    btnNext.setText(getLocalizationText(getString(R.string.lblVerify)));
                }

                @Override
                public void onError(int errorCode, Object data) {
                    // The url check allows a single retry: if the unregistered-number request also
                    // gets MobileNoNotFound, its message is shown instead of retrying again.
                    if (errorCode == Constant.MobileNoNotFound && requestUrl.equals(Constant.VALIDATE_MOB)) {
                        validateMobileNo(Constant.ValidateUnRegisteredMobileNo, mobileNo);
                    } else {
                        showFailedMsg("" + data);
                    }
                }
            });
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void registerMobileNo(final String mobileNo, String otp) {
        try {
            postData(Constant.REGISTER_MOB, getRequest(mobileNo, otp), "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) throws JSONException {
                    // getJSONObject and getString throw on a missing key. BaseActivity.deliver
                    // catches and logs the JSONException, and the screen stays as it was.
                    JSONObject data = result.getJSONObject(Constant.DATA);
                    // The farmers of the number signed in before are not this user's.
                    psDatabaseHandler.clearFarmers();
                    GlobalUtils.getInstance().setToken(data.getString("Token"));
                    PreferenceHelper.putString(Constant.PREF_DEVICEID, GlobalUtils.getInstance().getDeviceId());
                    PreferenceHelper.putString(Constant.PREF_MOBILE_NO, mobileNo);
                    // When the server leaves these out, the user type falls back to USERTYPE_NEW
                    // and the farmer-registered flag to false.
                    PreferenceHelper.putInt(Constant.PREF_USER_TYPE, data.optInt("UserType", Constant.USERTYPE_NEW));
                    PreferenceHelper.putBoolean(Constant.PREF_IS_FARMER_REGISTER, data.optBoolean("IsFarmerRegister", false));
                    // GlobalUtils decides which screen follows, using the values just stored.
                    GlobalUtils.getInstance().showLauncherFlow(Act_Authentication.this);
                }

                @Override
                public void onError(int errorCode, Object data) {
                    showFailedMsg("" + data);
                }
            });
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }
}
