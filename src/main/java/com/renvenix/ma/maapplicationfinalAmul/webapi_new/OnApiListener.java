package com.renvenix.ma.maapplicationfinalAmul.webapi_new;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a JSON API request (BaseActivity.postData*): the whole response object on success, or
 * the status code and message on failure. Both run on the main thread.
 */
public interface OnApiListener {
    void onSucess(JSONObject data) throws JSONException;

    void onError(int errorCode, Object data);
}
