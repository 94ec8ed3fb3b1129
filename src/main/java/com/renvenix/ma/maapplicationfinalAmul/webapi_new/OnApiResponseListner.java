package com.renvenix.ma.maapplicationfinalAmul.webapi_new;

import org.json.JSONException;

import okhttp3.Response;

/**
 * Raw answer of a cattle-trading request (BaseActivity.postDataAnimalBuySell): the HTTP response
 * itself, or the error when no response came. Both run on the main thread.
 */
public interface OnApiResponseListner {
    void onSucess(Response response) throws JSONException;

    void onError(int errorCode, Object error);
}
