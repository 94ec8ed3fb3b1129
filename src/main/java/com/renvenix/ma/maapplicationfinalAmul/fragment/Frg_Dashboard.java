/*
 * Fills the dashboard's seven figure lines and its milk trend chart from one GetDashboardData
 * answer for the selected farmer. onCreateView wires the views and header, then getDashboardData
 * sends the request through postDashboardData, which is static so another screen can reuse it. Its
 * listener passes the Data object to handleDashboardData. Each figure is written as a localised
 * label, " : " and a localised number, with "-" where a field is absent. On error only the no-data
 * message is shown, and any figures already on screen stay.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.BaseActivity;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkTrends;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.view.MilkTrendChart;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard of a registered farmer: the selected farmer's figures of this month (litres, amount,
 * fat, their change against last month, the current milk rate) and milk trend from
 * GetDashboardData, for the chart axes in Constant.selectedX and selectedY. A farmer switch
 * reloads it.
 */
public class Frg_Dashboard extends Frg_Main implements ApiKey {
    public static final String TAG = Frg_Dashboard.class.getSimpleName();

    private AppText textViewQty, textViewAmount, textViewFat, textViewQtyIncrease, textViewAmountIncrease, textViewFatIncrease, textViewMilkRate, tVMessage;
    private MilkTrendChart chartMilkTrend;

    public static Frg_Dashboard newInstance(Bundle bundle) {
        Frg_Dashboard fragment = new Frg_Dashboard();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frg_dashboard, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            initView(view);
            // A failure while building the request is logged, and the page is shown with its
            // figures unfilled.
            getDashboardData();
        } catch (Exception ex) {
            GlobalUtils.getInstance().log("Frg_Dashboard", ex.getMessage());
        }
        return view;
    }

    @Override
    public void onFarmerChanged() {
        try {
            // Offline, the previous farmer's figures remain.
            if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
                getDashboardData();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void initView(View view) {
        textViewQty = (AppText) view.findViewById(R.id.textViewQty);
        textViewAmount = (AppText) view.findViewById(R.id.textViewAmount);
        textViewFat = (AppText) view.findViewById(R.id.textViewFat);
        textViewQtyIncrease = (AppText) view.findViewById(R.id.textViewQtyIncrease);
        textViewAmountIncrease = (AppText) view.findViewById(R.id.textViewAmountIncrease);
        textViewFatIncrease = (AppText) view.findViewById(R.id.textViewFatIncrease);
        textViewMilkRate = (AppText) view.findViewById(R.id.textViewMilkRate);
        tVMessage = (AppText) view.findViewById(R.id.textViewMessage);
        chartMilkTrend = (MilkTrendChart) view.findViewById(R.id.chartMilkTrend);

        // showFragment hides the logo and the chart icon on every page; the dashboard shows them.
        getParent().imgLogo.setVisibility(View.VISIBLE);
        getParent().imgChart.setVisibility(View.VISIBLE);
        // The farmer spinner is offered only when the account has more than one farmer.
        ArrayList<?> farmers = GlobalUtils.getInstance().getFarmerDetailList();
        // A null list is treated like a single farmer, so the spinner is hidden.
        if (farmers != null && farmers.size() > 1) {
            getParent().showHeaderSpinner();
        } else {
            getParent().hideHeaderSpinner();
        }
        getParent().setHeaderTextMsg(getLocalizationText("dashboard"));
    }

    private void getDashboardData() throws JSONException {
        postDashboardData(getParent(), new OnApiListener() {
            @Override
            public void onSucess(JSONObject result) throws JSONException {
                // Data must be an object; a missing Data makes getJSONObject throw JSONException
                // out of onSucess.
                handleDashboardData(result.getJSONObject(Constant.DATA));
            }

            @Override
            public void onError(int code, Object result) {
                // Figures already on screen are left unchanged.
                tVMessage.setVisibility(View.VISIBLE);
                setLocalizationFontAndText(tVMessage, "nodatamessage");
            }
        });
    }

    /**
     * Asks GetDashboardData for the selected farmer and the chart axes in Constant.selectedX and
     * selectedY: old users through WebApiHandler, others as JSON; either answer reaches listener as
     * {"Data": {...}}. Act_Chart sends the same request.
     */
    public static void postDashboardData(BaseActivity activity, final OnApiListener listener) throws JSONException {
        if (GlobalUtils.getInstance().isOldUser()) {
            Map<String, String> params = new HashMap<>();
            params.put(pSabhasadId, activity.param_FarmerId());
            // The old form takes string parameters, so the axis values are turned into text; the
            // JSON form puts them in as they are.
            params.put(pXdata, "" + Constant.selectedX);
            params.put(pYdata, "" + Constant.selectedY);
            WebApiHandler.getInstance().GetDashboardData(params, 0, new WebApiHandler.OnWebApiListener() {
                @Override
                public void onSuccess(String response, int requestCode) {
                    try {
                        // A body that is not a JSON object is reported as error code 0 with the
                        // parse message.
                        listener.onSucess(new JSONObject().put(Constant.DATA, new JSONObject(response)));
                    } catch (JSONException e) {
                        listener.onError(0, e.getMessage());
                    }
                }

                @Override
                public void onFailed(String message, int requestCode, int errorCode) {
                    listener.onError(errorCode, message);
                }
            });
            // Returning here keeps an old user from also sending the JSON request.
            return;
        }
        JSONObject requestObj = new JSONObject();
        JSONObject requestDataObj = new JSONObject();
        // CultureId sits at the top level, while FarmerId and the axes go inside RequestData.
        requestObj.put("CultureId", activity.param_Culture());
        requestDataObj.put("FarmerId", activity.param_FarmerId());
        requestDataObj.put(XData, Constant.selectedX);
        requestDataObj.put(YData, Constant.selectedY);
        requestObj.put("RequestData", requestDataObj);
        activity.postData(Constant.DASHBOARD_DETAIL, requestObj, "", listener);
    }

    /**
     * Data.DashBoardDetail holds the figures, Data.MilkTrends the chart points.
     */
    private void handleDashboardData(JSONObject data) {
        JSONObject detail = data.optJSONObject(DashBoardDetail);
        // A missing detail block is replaced by an empty object, so every figure shows "-" instead
        // of failing. Example: with QtyIncrease absent, that line shows its label, " : " and the
        // localised form of "- %".
        if (detail == null) {
            detail = new JSONObject();
        }
        setFigure(textViewQty, "quantity", detail.optString(Qty, "-"));
        setFigure(textViewAmount, "amount", detail.optString(Amount, "-"));
        setFigure(textViewFat, "fat", detail.optString(Fat, "-"));
        // The percent sign is added here, so the value is expected without one.
        setFigure(textViewQtyIncrease, "LK_QTY_INCREASE", detail.optString(QtyIncrease, "-") + " %");
        setFigure(textViewAmountIncrease, "LK_AMOUNT_INCREASE", detail.optString(AmountIncrease, "-") + " %");
        setFigure(textViewFatIncrease, "LK_FAT_INCREASE", detail.optString(FatIncrease, "-") + " %");
        setFigure(textViewMilkRate, "LK_CURRENT_MILK_RATE", detail.optString(Current_MilkRate, "-"));

        ArrayList<MilkTrends> points = getMilkTrends(data);
        chartMilkTrend.setPoints(points);
        // The no-data message is hidden once there is at least one point. It is shown for an empty
        // or missing MilkTrends list even when the figures are present.
        tVMessage.setVisibility(points.isEmpty() ? View.VISIBLE : View.GONE);
        // The text is set on every load, even while hidden, so it is in the current language
        // whenever it appears.
        setLocalizationFontAndText(tVMessage, "nodatamessage");
    }

    private void setFigure(AppText textView, String key, String value) {
        setLocalizationFont(textView);
        textView.setText(getLocalizationText(key) + " : " + getLocalizeNumber(value));
    }

    /**
     * Reads Data.MilkTrends [{XData, YData}] as chart points; Act_Chart reads the same answer.
     */
    public static ArrayList<MilkTrends> getMilkTrends(JSONObject data) {
        ArrayList<MilkTrends> points = new ArrayList<>();
        JSONArray trends = data.optJSONArray(MilkTrends);
        // A missing or non-array MilkTrends gives an empty list, because the null check sits in
        // the loop condition.
        for (int i = 0; trends != null && i < trends.length(); i++) {
            JSONObject point = trends.optJSONObject(i);
            // A missing XData reads as 0 and a missing YData as 0.0.
            points.add(new MilkTrends(point.optInt(XData), (float) point.optDouble(YData, 0)));
        }
        return points;
    }
}
