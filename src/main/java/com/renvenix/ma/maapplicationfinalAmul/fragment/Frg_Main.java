package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Context;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the main screen's pages: the helpers they share, handed on to the main screen, and the
 * older API's callbacks, which a page overrides when it makes such requests.
 */
public class Frg_Main extends BaseFragment implements WebApiHandler.OnWebApiListener {

    protected PSDatabaseHandlerNew psDatabaseHandlerNew = PSDatabaseHandlerNew.getInstance(GlobalUtils.getInstance().getApplicationContext());

    public boolean checkInternetConnection(Context context) {
        return getParent().checkInternetConnection(context);
    }

    public String getLocalizationText(String key) {
        return getParent().getLocalizationText(key);
    }

    public String getLocalizeNumber(String number) {
        return getParent().getLocalizeNumber(number);
    }

    public void setLocalizationFont(TextView textView) {
        getParent().setLocalizationFont(textView);
    }

    public void setLocalizationFontAndText(TextView textView, String key) {
        getParent().setLocalizationFontAndText(textView, key);
    }

    public String getAnimalIdFromName(String name) {
        return getParent().getAnimalIdFromName(name);
    }

    public String getAnimalTypeKey(String icode, boolean isFullName) {
        return getParent().getAnimalTypeKey(icode, isFullName);
    }

    public String getShiftKey(String shift, boolean isFullName) {
        return getParent().getShiftKey(shift, isFullName);
    }

    public void showFailedMsg(String message) {
        getParent().showFailedMsg(message);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
    }

    @Override
    public void onFailed(String message, int requestCode, int errorCode) {
    }

    /**
     * Posts the JSON form of a request (CultureId and RequestData). Its Data reaches onSuccess as
     * text with requestCode, as the old form's answer does; a refusal reaches onRefused.
     */
    protected void postNew(String requestName, JSONObject requestDataObj, final int requestCode) throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("CultureId", getParent().param_Culture());
        requestObj.put("RequestData", requestDataObj);
        getParent().postData(requestName, requestObj, "", new OnApiListener() {
            @Override
            public void onSucess(JSONObject result) {
                onSuccess(result.optString(Constant.DATA), requestCode);
            }

            @Override
            public void onError(int code, Object result) {
                onRefused("" + result, requestCode, code);
            }
        });
    }

    /**
     * The JSON form's refusal of a postNew request; by default as the old form's failure.
     */
    protected void onRefused(String message, int requestCode, int errorCode) {
        onFailed(message, requestCode, errorCode);
    }
}
