/*
 * Loads the selected farmer's month rows from GetReport, groups them into financial years and
 * shows the chosen year's totals and bhavfer. getYearTotals sends the request, and onSuccess
 * passes the array to handleYearTotals. That method fills yearTotals and yearNames_en in step and
 * builds the year spinner. Picking a year binds that year's BhavferData and date range. The two
 * input fields write into the bound item through the binding, and ResultWatcher recomputes the
 * result after each edit. A farmer switch reloads the years only when a connection is available.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerAdapter;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FrgBhavferCalulatorBinding;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.BhavferData;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rate difference (bhavfer) calculator: for a financial year of the selected farmer it shows the
 * total litres and amount (summed from the month rows of GetReport) and works out the bhavfer from
 * an amount per litre or from a percentage of the amount.
 */
public class Frg_Bhavfer_Calculator extends Frg_Main implements ApiKey {
    public static final String TAG = Frg_Bhavfer_Calculator.class.getSimpleName();
    /**
     * Request code passed with both request forms and checked in onSuccess and onFailed, so only
     * GetReport answers are handled here.
     */
    public final static int REQ_REQUEST_REPORT = 1;

    FrgBhavferCalulatorBinding binding;
    PSTextView txtBhavferResult;
    /**
     * Totals of each financial year, in the order of the year spinner, and the years' English names
     * ("2024-25").
     */
    ArrayList<BhavferData> yearTotals = new ArrayList<>();
    /**
     * Kept the same length as yearTotals: index i of both lists is spinner position i.
     */
    ArrayList<String> yearNames_en = new ArrayList<>();

    public static Frg_Bhavfer_Calculator newInstance(Bundle bundle) {
        Frg_Bhavfer_Calculator fragment = new Frg_Bhavfer_Calculator();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getParent().setTopbar(getString(R.string.app_name));
        binding = FrgBhavferCalulatorBinding.inflate(inflater, container, false);
        try {
            initView();
            getYearTotals();
        } catch (Exception ex) {
            GlobalUtils.getInstance().log("Frg_Bhavfer_Calculator", ex.getMessage());
        }
        return binding.getRoot();
    }

    @Override
    public void onFarmerChanged() {
        // Offline, the previous farmer's years and result stay on screen.
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
            getYearTotals();
    }

    private void initView() {
        txtBhavferResult = (PSTextView) binding.getRoot().findViewById(R.id.txtBhavferResult);
        getParent().setHeaderTextMsg(getLocalizationText("bhavfercalculator"));
        // An empty item is bound first, so the inputs and showResult have a target before any year
        // arrives.
        binding.setItem(new BhavferData());
        // The binding's own watchers, which copy the text into the item, are installed here so
        // that they run before the ones below.
        binding.executePendingBindings();
        // Typing in one field empties the other, so the result follows the field last typed in.
        binding.edtAmount.addTextChangedListener(new ResultWatcher(binding.edtPercentage));
        binding.edtPercentage.addTextChangedListener(new ResultWatcher(binding.edtAmount));
        binding.spBhavferYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // The position indexes yearTotals and yearNames_en directly, because
                // handleYearTotals builds the spinner items in list order.
                showYear(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Old users get the month rows from WebApiHandler, others post JSON.
     */
    private void getYearTotals() {
        try {
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<>();
                params.put(pLang, GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                // An absent stored Token is sent as an empty string.
                params.put(pTokenNo, PreferenceHelper.getString("Token", ""));
                params.put(pSabhasadId, GlobalUtils.getInstance().getSelectedFarmer().getsId());
                WebApiHandler.getInstance().GetReport(params, REQ_REQUEST_REPORT, this);
            } else {
                JSONObject requestDataObj = new JSONObject();
                requestDataObj.put("FarmerId", getParent().param_FarmerId());
                // Both forms carry REQ_REQUEST_REPORT, so the answer is recognised in onSuccess.
                postNew("GetReport", requestDataObj, REQ_REQUEST_REPORT);
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @Override
    public void onSuccess(String response, int flag) {
        if (flag == REQ_REQUEST_REPORT) {
            try {
                // The whole response must be a JSON array; anything else is logged, and the years
                // already shown remain.
                handleYearTotals(new JSONArray(response));
            } catch (JSONException e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    @Override
    public void onFailed(String message, int flag, int errorCode) {
        if (flag == REQ_REQUEST_REPORT) {
            showFailedMsg(message);
        }
    }

    /**
     * A refusal of the JSON form leaves the calculator as it is.
     */
    @Override
    protected void onRefused(String message, int flag, int errorCode) {
    }

    /**
     * Sums litres and amount of every month row of a year. Rows come year by year, newest first.
     */
    private void handleYearTotals(JSONArray array) throws JSONException {
        yearTotals.clear();
        yearNames_en.clear();
        List<SpinnerItem> yearItems = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            String yearName_en = obj.optString(Year_en, "");
            // A new year starts only when Year_en differs from the previous row's, so the rows of
            // one year must be consecutive. Example: rows 2024-25, 2024-25, 2023-24 give two
            // spinner items. A year that reappears after another year starts a second entry.
            if (yearNames_en.isEmpty() || !yearNames_en.get(yearNames_en.size() - 1).equals(yearName_en)) {
                // The index is taken before the add, so it equals the new entry's position in
                // yearTotals.
                yearItems.add(new SpinnerItem(yearTotals.size(), obj.optString(Year, ""), yearTotals.size()));
                yearTotals.add(new BhavferData());
                yearNames_en.add(yearName_en);
            }
            BhavferData data = yearTotals.get(yearTotals.size() - 1);
            // Each running sum is rounded to two decimals. Example: 10.25 + 12.5 = 22.75, times
            // 100 is 2275, which rounds and divides back to 22.75. A missing or non-numeric
            // quantity adds 0.
            data.totalLiter = Math.round((data.totalLiter + obj.optDouble(strQty, 0)) * 100) / 100.0;
            data.totalAmount = Math.round((data.totalAmount + obj.optDouble(strAmount, 0)) * 100) / 100.0;
        }
        MySpinnerAdapter adapterYear = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, yearItems);
        adapterYear.setDropDownViewResource(R.layout.item_sift_sppiner);
        binding.spBhavferYears.setAdapter(adapterYear);
        // An empty array clears the spinner but leaves the previously bound item and result as
        // they were.
        if (!yearTotals.isEmpty()) {
            showYear(0);
        }
    }

    /**
     * A financial year "2024-25" runs from 1 April 2024 to 31 March 2025.
     */
    private void showYear(int pos) {
        // executePendingBindings right after setItem puts the totals on screen at once, before
        // showResult reads the same item.
        binding.setItem(yearTotals.get(pos));
        binding.executePendingBindings();
        // Only the digits before the first dash are used. The end year is that number plus one;
        // the digits after the dash are not read.
        int year = Integer.parseInt(yearNames_en.get(pos).split("-")[0]);
        binding.txtFromDateText.setText(getLocalizeNumber("01-04-" + year));
        binding.txtToDateText.setText(getLocalizeNumber("31-03-" + (year + 1)));
        showResult();
    }

    /**
     * The bhavfer is the litres times the amount per litre, or the percentage of the amount.
     */
    private void showResult() {
        BhavferData data = binding.getItem();
        double result;
        try {
            // The amount per litre wins when both fields hold text, though ResultWatcher normally
            // keeps only one filled. Example: 1200.5 litres at 2 per litre gives 2401.00, and
            // 50000 at 3 percent gives 1500.00.
            if (data.calculateAmount != null && data.calculateAmount.length() > 0) {
                result = data.totalLiter * Double.parseDouble(data.calculateAmount);
            } else if (data.calculatePercentage != null && data.calculatePercentage.length() > 0) {
                result = data.totalAmount * Double.parseDouble(data.calculatePercentage) / 100;
            } else {
                txtBhavferResult.setText("");
                return;
            }
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a lone ".", shows 0.00 instead of failing.
            result = 0;
        }
        // Locale.US fixes the dot as the decimal mark, whatever the device locale.
        txtBhavferResult.setText(getLocalizationText("LK_BHAVFER") + " : " + String.format(Locale.US, "%.2f", result));
        setLocalizationFont(txtBhavferResult);
    }

    private class ResultWatcher implements TextWatcher {
        /**
         * The field to empty when this one gets text.
         */
        private final TextView other;

        ResultWatcher(TextView other) {
            this.other = other;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The check on s ends the chain. Emptying the other field fires that field's watcher
            // with empty text, so it only recomputes and does not clear this field back.
            if (s.length() > 0 && other.getText().length() > 0) {
                other.setText("");
            }
            // Runs on every edit, including deletions, so clearing the last filled field empties
            // the result.
            showResult();
        }
    }
}
