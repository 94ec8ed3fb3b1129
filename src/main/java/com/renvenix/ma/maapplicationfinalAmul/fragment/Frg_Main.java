package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Context;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;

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
}
