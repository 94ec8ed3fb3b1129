/*
 * Sends each named API call as a form POST over one shared OkHttp client and delivers the parsed
 * answer to a listener on the main thread. Each public method names a server method and chooses
 * the form of the reply (array, object, full or string) that the listener gets, then hands off to
 * post. post adds the stored token, the selected language code and the stored mobile number, then
 * the caller's parameters. OkHttp runs the call on its own threads, and both outcomes are
 * re-posted through a main-looper Handler so listeners may touch views. The requestCode passes
 * through unchanged, so one listener can tell several calls apart.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

import android.os.Handler;
import android.os.Looper;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The older farmer API used by old users: each method posts its "p" parameters as a form to the
 * API base URL + method name, with the token, language and mobile number added. The answer is read
 * by ResponseParser and handed to the listener on the main thread.
 */
public class WebApiHandler {

    /**
     * onSuccess gets the data part in the form the request asks for; onFailed the server's message
     * and status code (0 when the server could not be reached).
     */
    public interface OnWebApiListener {
        void onSuccess(String response, int requestCode);

        void onFailed(String message, int requestCode, int errorCode);
    }

    /**
     * Shared instance, created on the first getInstance call and kept for the process, so every
     * caller uses the same client and handler below.
     */
    private static WebApiHandler webApiHandler;
    /**
     * One client for all calls, so its connection pool and dispatcher threads are reused across
     * requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper; OkHttp callbacks arrive on worker threads and are re-posted
     * through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WebApiHandler getInstance() {
        if (webApiHandler == null) {
            webApiHandler = new WebApiHandler();
        }
        return webApiHandler;
    }

    /**
     * Passes an empty map, so only the common token, language and mobile fields added by post are
     * sent; the data arrives as an array string.
     */
    public void GetFarmerDetail(int requestCode, OnWebApiListener listener) {
        post("GetFarmerDetail", new HashMap<String, String>(), ResponseParser.JSON_ARARY, requestCode, listener);
    }

    public void GetVersionDetail(int requestCode, OnWebApiListener listener) {
        post("GetVersionDetail", new HashMap<String, String>(), ResponseParser.JSON_OBJECT, requestCode, listener);
    }

    public void GetCattleDetail(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        // JSON_FULL asks ResponseParser for the full form of the reply rather than the array or
        // object shapes used elsewhere.
        post("GetCattleDetail", params, ResponseParser.JSON_FULL, requestCode, listener);
    }

    public void Logout(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("Logout", params, ResponseParser.JSON_FULL, requestCode, listener);
    }

    public void CheckPDFUpdate(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("CheckPDFUpdate", params, ResponseParser.JSON_STRING, requestCode, listener);
    }

    public void GetNotificationCount(int requestCode, OnWebApiListener listener) {
        post("GetNotificationCount", new HashMap<String, String>(), ResponseParser.JSON_OBJECT, requestCode, listener);
    }

    public void GetReportDetail(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("GetReportDetail", params, ResponseParser.JSON_ARARY, requestCode, listener);
    }

    public void GetDashboardData(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        // The server method name comes from Constant.DASHBOARD_DETAIL, so the URL suffix is
        // whatever that constant holds.
        post(Constant.DASHBOARD_DETAIL, params, ResponseParser.JSON_OBJECT, requestCode, listener);
    }

    public void GetPaymentSummary(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("GetPaymentSummary", params, ResponseParser.JSON_FULL, requestCode, listener);
    }

    public void GetReport(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("GetReport", params, ResponseParser.JSON_ARARY, requestCode, listener);
    }

    public void GetMilkSlip(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("GetMilkSlip", params, ResponseParser.JSON_ARARY, requestCode, listener);
    }

    public void GetPassbook(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("GetPassbook", params, ResponseParser.JSON_ARARY, requestCode, listener);
    }

    public void GetNotificationList(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("GetNotificationList", params, ResponseParser.JSON_ARARY, requestCode, listener);
    }

    public void UpdateNotificationStatus(Map<String, String> params, int requestCode, OnWebApiListener listener) {
        post("UpdateNotificationStatus", params, ResponseParser.JSON_FULL, requestCode, listener);
    }

    private void post(String methodName, Map<String, String> params, final int jsonType, final int requestCode,
                      final OnWebApiListener listener) {
        // Read on every call, so a language change applies to the next request; with no culture
        // selected an empty pLang is sent.
        Culture culture = GlobalUtils.getInstance().getSelectedLanguage();
        Map<String, String> allParams = new HashMap<>();
        allParams.put(ApiKey.pTokenNo, PreferenceHelper.getString(Constant.PREF_TOKEN, ""));
        allParams.put(ApiKey.pLang, culture == null ? "" : culture.getcCode());
        allParams.put(ApiKey.pMobileNo, PreferenceHelper.getString(Constant.PREF_MOBILE_NO, ""));
        // putAll runs after the common fields, so a caller entry with the same key replaces the
        // stored token, language or mobile number.
        allParams.putAll(params);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : allParams.entrySet()) {
            // A null value is sent as an empty string, so every key is still posted.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        // The URL is the base URL, read at call time, followed directly by the method name with
        // nothing added between them.
        Request request = new Request.Builder().url(GlobalUtils.getInstance().getAPIBaseUrl() + methodName)
                .post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only reached when no reply came at all, so the listener gets the fixed
                        // network message with error code 0.
                        listener.onFailed(Constant.MSG_ERROR_NW, requestCode, 0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread because reading it is blocking I/O; any HTTP
                // status reaches the parser the same way.
                final String body = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs on the main thread; the parser decides between onFailed
                        // with the server's message and code, and onSuccess with the data in the
                        // form jsonType asked for.
                        ResponseParser parser = new ResponseParser(body, jsonType);
                        if (parser.isError()) {
                            listener.onFailed(parser.getErrorMessage(), requestCode, parser.getErrorCode());
                        } else {
                            listener.onSuccess(parser.getData(), requestCode);
                        }
                    }
                });
            }
        });
    }
}
