/*
 * Shows the selected farmer's milk trend chart with two radio groups, period (daily or monthly)
 * and measure (quantity or amount). The choices live in the static Constant.selectedX and
 * selectedY, which stay set after this screen closes. Frg_Dashboard.postDashboardData sends the
 * request and Frg_Dashboard.getMilkTrends turns the answer into points. Every change of either
 * group rewrites both statics and reloads the chart.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Dashboard;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkTrends;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.view.MilkTrendChart;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Milk trend chart of the selected farmer, daily or monthly (Constant.selectedX) and by quantity
 * or amount (Constant.selectedY); a changed choice is kept for the dashboard and reloads the chart.
 */
public class Act_Chart extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioButton rbDaily, rbMonthly, rbQty, rbAmount;
    private MilkTrendChart chartMilkTrend;
    private AppText tVMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chart);
        try {
            setActionBar(true);
            setActionBarTitle(getLocalizationText("LK_MILK_TREND"));
            initView();
            // With no network the chart stays empty and the no-data message keeps its layout
            // visibility.
            if (checkInternetConnection(this)) {
                getChartData();
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initView() {
        rbDaily = (RadioButton) findViewById(R.id.rbDaily);
        rbMonthly = (RadioButton) findViewById(R.id.rbMonthly);
        rbQty = (RadioButton) findViewById(R.id.rbQty);
        rbAmount = (RadioButton) findViewById(R.id.rbAmount);
        chartMilkTrend = (MilkTrendChart) findViewById(R.id.chartMilkTrend);
        tVMessage = (AppText) findViewById(R.id.textViewMessage);
        setLocalizationFontAndText(rbDaily, "LK_DAILY");
        setLocalizationFontAndText(rbMonthly, "LK_MONTHLY");
        setLocalizationFontAndText(rbQty, "quantity");
        setLocalizationFontAndText(rbAmount, "amount");
        // The no-data message shows only when a load returns no points or fails.
        setLocalizationFontAndText(tVMessage, "nodatamessage");
        // The choices are checked before the listeners are set, so showing them sends nothing.
        (Constant.selectedX == Constant.X_Monthly ? rbMonthly : rbDaily).setChecked(true);
        (Constant.selectedY == Constant.Y_Amount ? rbAmount : rbQty).setChecked(true);
        ((RadioGroup) findViewById(R.id.rgXData)).setOnCheckedChangeListener(this);
        ((RadioGroup) findViewById(R.id.rgYData)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both values are read from the buttons whichever group changed, so the statics always
        // match what is on screen.
        Constant.selectedX = rbMonthly.isChecked() ? Constant.X_Monthly : Constant.X_Daily;
        Constant.selectedY = rbAmount.isChecked() ? Constant.Y_Amount : Constant.Y_Qty;
        try {
            if (checkInternetConnection(this)) {
                getChartData();
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private void getChartData() throws JSONException {
        Frg_Dashboard.postDashboardData(this, new OnApiListener() {
            @Override
            public void onSucess(JSONObject result) throws JSONException {
                // A missing Data throws JSONException, which BaseActivity.deliver catches and
                // logs. An empty list shows the no-data message over the chart.
                ArrayList<MilkTrends> points = Frg_Dashboard.getMilkTrends(result.getJSONObject(Constant.DATA));
                chartMilkTrend.setPoints(points);
                tVMessage.setVisibility(points.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, Object result) {
                // Clears the chart on error so points from the earlier choice do not stay under
                // the new one.
                chartMilkTrend.setPoints(new ArrayList<MilkTrends>());
                tVMessage.setVisibility(View.VISIBLE);
            }
        });
    }
}
