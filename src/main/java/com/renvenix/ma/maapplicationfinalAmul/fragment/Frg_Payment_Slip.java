/*
 * Shows a farmer's payment slip for one billing cycle: cow and buffalo milk totals, additions,
 * deductions and net amount, with an export of the slip to PDF. The period comes either from year,
 * month and cycle spinners, built from a stored cycle length and starting shift, or from a
 * searched from/to date pair. Both routes fill the api date and shift fields that
 * GetPaymentSummary sends. Old users go through WebApiHandler with this fragment as callback, new
 * users through getParent().postData with an inline listener. Both responses are parsed into the
 * shared paymentSummary and listData, which the data-bound layout, DeductionDetailAdapter, the
 * report-detail screen and the PDF builder all read.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.renvenix.ma.maapplicationfinalAmul.BR;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_ReportDetail;
import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerAdapter;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogCycleDetailBinding;
import com.renvenix.ma.maapplicationfinalAmul.databinding.FrgPaymentSlipBinding;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemDeductionDetailsBinding;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogData;
import com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary;
import com.renvenix.ma.maapplicationfinalAmul.model.Report;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;
import com.renvenix.ma.maapplicationfinalAmul.util.InputFilterMinMax;
import com.renvenix.ma.maapplicationfinalAmul.util.PSAnimalType;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PSShift;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_Payment_Slip extends Frg_Main implements ApiKey {
    public static final String TAG = Frg_Dashboard.class.getSimpleName();
    public static final String KEY_PAYMENT_DATA = "key1";
    public static final String KEY_ANIMAL_TYPE = "key2";
    /**
     * Request flag passed to WebApiHandler; onSuccess and onFailed act only on calls carrying this
     * value, and the local failure paths reuse it so they reach the same handling.
     */
    public final static int REQ_REQUEST_PASSBOOK_SUMMARY = 1;
    /**
     * Static, so one value is shared by every instance of the fragment; onResume resets it to
     * empty.
     */
    static String mn = "";
    MySpinnerAdapter adapterYear;
    MySpinnerAdapter adapterMonth;
    MySpinnerAdapter adapterCycle;
    FrgPaymentSlipBinding binding;
    /**
     * The one model bound to the layout through binding.setItem; created in onCreateView before
     * initView, and every loader, parser and clear step writes into it.
     */
    PaymentSummary paymentSummary;
    DeductionDetailAdapter deductionDetailAdapter;
    /**
     * Deduction rows of the current slip, replaced with a new list on each response that has
     * payment details; null before the first such response.
     */
    ArrayList<PaymentSummary> listData;
    /**
     * Raw arrays from the last parsed response, passed as JSON text to Act_ReportDetail; clearData
     * sets both back to null.
     */
    JSONArray milkCollectionDetails;
    JSONArray paymentDetails;
    String tag = "";
    /**
     * Target of the last PDF export; also used to build the FileProvider URI and deleted when the
     * build fails.
     */
    File filePath;

    /**
     * params for fetch passbook summary
     */
    String apiToDate = "", apiFromDate = "", apiToShift = "", apiFromShift = "";
    /**
     * Cycle count of the selected month, written by bindCycleSpinner and compared by
     * setFromDateAndToDateFromSppinerSelection to detect the last cycle.
     */
    int totalCycleCount = 0;
    /**
     * Rebuilt on every detail click, so extras from an earlier click never leak into the next one.
     */
    Bundle mBundle;

    public static Frg_Payment_Slip newInstance(Bundle args) {
        Frg_Payment_Slip fragment = new Frg_Payment_Slip();
        fragment.setArguments(args);
        return fragment;
    }

    public static Frg_Payment_Slip newInstance(Bundle args, String title) {
        Frg_Payment_Slip fragment = new Frg_Payment_Slip();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Either asks for a cycle setup or loads the stored one. The stored days and shift are copied
     * into paymentSummary before setCycleFilterData because the date math reads them from there.
     * The four total labels then get an operator appended, so the screen reads Total + Addition -
     * Deduction = NET.
     */
    private void initView() {
        int cycleDays = PreferenceHelper.getInt("PREF_CYCLE_DAYS", 0);
        int cycleShift = PreferenceHelper.getInt("PREF_CYCLE_SHIFT", 0);
        // The cycle dialog is forced when a cycle length of 0 comes together with a shift of 0,
        // which is also the case when no cycle is stored yet.
        if (cycleDays == 0 && cycleShift == 0) {
            openCycleDetailDialog(null);
            // Opens the cycle detail panel next to the dialog and records that state in
            // PREF_CYCLE_HIDE_SHOW.
            toggleCycleDetail(true);
        } else {
            paymentSummary.cycleDays = cycleDays;
            paymentSummary.cycleShift = cycleShift;
            setCycleFilterData();
            // The default of true shows the panel unless the user has hidden it before.
            toggleCycleDetail(PreferenceHelper.getBoolean("PREF_CYCLE_HIDE_SHOW", true));
        }
        binding.rvDeductionDetail.setLayoutManager(new LinearLayoutManager(getParent()));
        // Each call appends to whatever the label already shows, so repeated calls would stack
        // operators; initView runs once per view creation.
        binding.txtTotalAdditionAmount.setText(binding.txtTotalAdditionAmount.getText() + "  + ");
        binding.txtTotalAmount.setText(binding.txtTotalAmount.getText() + "  + ");
        binding.txtTotalDeductionAmount.setText(binding.txtTotalDeductionAmount.getText() + "  - ");
        binding.txtNETAmount.setText(binding.txtNETAmount.getText() + "  = ");
    }

    /**
     * Resets the summary to the '-' placeholder before a new request, so figures from an earlier
     * period or farmer do not stay on screen. '-' is the value setPaymentSummary and
     * onViewDetailClick test to hide or ignore the detail buttons.
     */
    private void clearData() {
        milkCollectionDetails = null;
        paymentDetails = null;
        paymentSummary.TotalBuffLiter = "-";
        paymentSummary.TotalCowLiter = "-";
        paymentSummary.TotalCowAmount = "-";
        paymentSummary.TotalBuffAmount = "-";
        paymentSummary.date = "";
        apiFromDate = "";
        apiFromDate = "";
        apiFromShift = "";
        apiToShift = "";
        paymentSummary.deductionDate = "-";
        paymentSummary.deductionName = "-";
        paymentSummary.deductionTotal = "-";
        // Rebinding at once puts the placeholders on screen while the request is running.
        setPaymentSummary();
        setDeductionDetails();
    }

    /**
     * Fills the spinners in year, month, cycle order, because the cycle list reads the selected
     * year and month. It then loads the summary for the default selection. The listeners are
     * attached one second later, so the selection callbacks from the first setAdapter and
     * setSelection calls, which arrive on a later layout pass, normally find no listener, and the
     * first load comes only from the explicit call.
     */
    private void setCycleFilterData() {
        bindYearSpinner();
        bindMonthSpinner();
        bindCycleSpinner();
        GetPaymentSummary(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindSpinnerListener();
            }
        }, 1000);
    }

    /**
     * Offers only the current year Y and Y-1, with Y at position 0 as default. Each bindId is the
     * year number itself, fed straight into Calendar by the cycle and date code.
     */
    private void bindYearSpinner() {
        Calendar mCal = Calendar.getInstance();
        mCal.setTimeInMillis(System.currentTimeMillis());
        List<SpinnerItem> dataList = new ArrayList<>();
        dataList.add(new SpinnerItem(0, "" + mCal.get(Calendar.YEAR), mCal.get(Calendar.YEAR)));
        dataList.add(new SpinnerItem(1, "" + (mCal.get(Calendar.YEAR) - 1), mCal.get(Calendar.YEAR) - 1));
        // Without an attached activity no adapter is set and the spinner keeps its previous
        // contents.
        if (getActivity() != null) {
            adapterYear = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, dataList);
            adapterYear.setDropDownViewResource(R.layout.item_sift_sppiner);
            binding.spYear.setAdapter(adapterYear);
        }
    }

    /**
     * bindId is the zero-based month matching Calendar.MONTH, January 0 to December 11; the API
     * date string adds 1 to it.
     */
    private void bindMonthSpinner() {
        List<SpinnerItem> dataList = new ArrayList<>();

        if (getParent() != null) {
            dataList.add(new SpinnerItem(0, getParent().getResources().getString(R.string.lblJanuary), 0));
            dataList.add(new SpinnerItem(1, getParent().getResources().getString(R.string.lblFebruary), 1));
            dataList.add(new SpinnerItem(2, getParent().getResources().getString(R.string.lblMarch), 2));
            dataList.add(new SpinnerItem(3, getParent().getResources().getString(R.string.lblApril), 3));
            dataList.add(new SpinnerItem(4, getParent().getResources().getString(R.string.lblMay), 4));
            dataList.add(new SpinnerItem(5, getParent().getResources().getString(R.string.lblJune), 5));
            dataList.add(new SpinnerItem(6, getParent().getResources().getString(R.string.lblJuly), 6));
            dataList.add(new SpinnerItem(7, getParent().getResources().getString(R.string.lblAugust), 7));
            dataList.add(new SpinnerItem(8, getParent().getResources().getString(R.string.lblSeptember), 8));
            dataList.add(new SpinnerItem(9, getParent().getResources().getString(R.string.lblOctober), 9));
            dataList.add(new SpinnerItem(10, getParent().getResources().getString(R.string.lblNovember), 10));
            dataList.add(new SpinnerItem(11, getParent().getResources().getString(R.string.lblDecember), 11));
        }

        if (getActivity() != null) {
            adapterMonth = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, dataList);
            adapterMonth.setDropDownViewResource(R.layout.item_sift_sppiner);
            binding.spMonth.setAdapter(adapterMonth);
        }
        // The position equals Calendar.MONTH because the list is in calendar order, so this
        // selects the current month.
        binding.spMonth.setSelection(Calendar.getInstance().get(Calendar.MONTH));
    }

    /**
     * Splits the selected month into cycles of PREF_CYCLE_DAYS days and lists them as 1..n,
     * rounding up so a short tail still gets its own cycle. Example: 10 days in a 31-day month
     * gives 31 / 10 = 3 with remainder 1, so 4 cycles; in a 30-day month exactly 3. A length at or
     * above the month length gives one cycle. Any exception is swallowed, leaving the previous
     * cycle adapter in place.
     */
    private void bindCycleSpinner() {
        try {
            int cycleDays = PreferenceHelper.getInt("PREF_CYCLE_DAYS", 1);
            Calendar mCal = Calendar.getInstance();
            // With no year selected nothing is rebuilt and totalCycleCount keeps its old value.
            SpinnerItem yearItem = (SpinnerItem) binding.spYear.getSelectedItem();
            if (yearItem != null) {
                SpinnerItem monthItem = (SpinnerItem) binding.spMonth.getSelectedItem();
                // Falls back to the current month when the month spinner has no selection yet.
                int month = monthItem != null ? monthItem.bindId : mCal.get(Calendar.MONTH);
                // Day 1 is set so getActualMaximum reads the chosen month; keeping today's day,
                // such as 31, could roll a 30-day month over into the next one.
                mCal.set(yearItem.bindId, month, 1);
                int maxDaysInMonth = mCal.getActualMaximum(Calendar.DAY_OF_MONTH);
                List<SpinnerItem> dataList = new ArrayList<>();
                // Example: a 31-day setting in February gives one cycle, which the date code then
                // clips to the month's real end.
                if (cycleDays >= maxDaysInMonth) {
                    totalCycleCount = 1;
                    dataList.add(new SpinnerItem(0, "1", 1));
                } else {
                    totalCycleCount = 0;
                    totalCycleCount = (maxDaysInMonth / cycleDays);
                    // A remainder means a partial final cycle, counted as one more entry.
                    if (maxDaysInMonth % cycleDays > 0) {
                        totalCycleCount = totalCycleCount + 1;
                    }
                    for (int x = 0; x < totalCycleCount; x++) {
                        dataList.add(new SpinnerItem(x, "" + (x + 1), x + 1));
                    }
                }
                if (getActivity() != null) {
                    adapterCycle = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, dataList);
                    adapterCycle.setDropDownViewResource(R.layout.item_sift_sppiner);
                    binding.spCycle.setAdapter(adapterCycle);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Year and month changes only rebuild the cycle list; only a cycle selection calls
     * GetPaymentSummary.
     */
    private void bindSpinnerListener() {
        binding.spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                bindCycleSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                bindCycleSpinner();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        binding.spCycle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                GlobalUtils.getInstance().log("@FR","spCycle");
                GetPaymentSummary(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills apiFromDate and apiToDate in MM-dd-yyyy form plus the display text
     * paymentSummary.date. Shifts are set first because both branches put apiFromShift and
     * apiToShift into that text. A search converts the picked dd-MM-yyyy dates; otherwise the
     * cycle chosen in the spinners gives the range.
     */
    private void setAPIDateSelection(boolean isSearch) {
        setAPIShift();
        if (isSearch) {
            apiToDate = PSDateUtil.getInstance().getFormatedDateFromString(paymentSummary.selectedToDate, "dd-MM-yyyy", "MM-dd-yyyy");
            apiFromDate = PSDateUtil.getInstance().getFormatedDateFromString(paymentSummary.selectedFromDate, "dd-MM-yyyy", "MM-dd-yyyy");
            paymentSummary.date = paymentSummary.selectedFromDate + " (" + apiFromShift + ") " + getParent().getResources().getString(R.string.lblTo) + " " + paymentSummary.selectedToDate + " (" + apiToShift + ") ";
        } else
            setFromDateAndToDateFromSppinerSelection();
    }

    /**
     * A cycle that starts on the morning shift ends on the evening shift. Any other stored shift
     * is treated as an evening start that ends on the morning shift. Only the first character of
     * each shift name is kept for the API.
     */
    private void setAPIShift() {

        if (paymentSummary.cycleShift == PSShift.Morning.getId()) {
            apiFromShift = "" + PSShift.Morning.getName().charAt(0);
            apiToShift = "" + PSShift.Evening.getName().charAt(0);
        } else {
            apiFromShift = "" + PSShift.Evening.getName().charAt(0);
            apiToShift = "" + PSShift.Morning.getName().charAt(0);
        }
    }

    /**
     * Cycle n with length d covers days (n-1)*d+1 to n*d; example: d = 10, cycle 2 gives days 11
     * to 20. The last cycle is stretched to the real month end, so with d = 10 in a 31-day month
     * cycle 4 covers day 31 only, and in a 28-day February cycle 3 covers 21 to 28. Exceptions,
     * such as a missing spinner selection, are logged and leave apiToDate empty as reset at the
     * top.
     */
    private void setFromDateAndToDateFromSppinerSelection() {
        try {
            apiToDate = "";
            SpinnerItem yearItem = (SpinnerItem) binding.spYear.getSelectedItem();
            SpinnerItem monthItem = (SpinnerItem) binding.spMonth.getSelectedItem();
            SpinnerItem cycleItem = (SpinnerItem) binding.spCycle.getSelectedItem();
            // Uses paymentSummary.cycleDays, while bindCycleSpinner counted cycles with the stored
            // preference; saveCycleDetail and initView keep the two equal.
            int fromDay = ((cycleItem.bindId * paymentSummary.cycleDays) - (paymentSummary.cycleDays - 1));
            int toDay = (cycleItem.bindId * paymentSummary.cycleDays);
            // bindId starts at 1, so it equals totalCycleCount exactly on the last listed cycle.
            if (cycleItem.bindId == totalCycleCount) {
                Calendar mCal = Calendar.getInstance();
                mCal.set(Calendar.YEAR, yearItem.bindId);
                mCal.set(Calendar.MONTH, monthItem.bindId);
                mCal.set(Calendar.DAY_OF_MONTH, 1);
                toDay = mCal.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Keeps the range from inverting by collapsing it to the month's last day.
                if (fromDay > toDay) {
                    fromDay = toDay;
                }
            }
            // Built without zero padding, for example "3-5-Y" for 5 March; the unpadded strings go
            // to the API, and only the display text is reformatted to dd-MM-yyyy.
            apiToDate = "" + (monthItem.bindId + 1) + "-" + toDay + "-" + yearItem.bindId;
            apiFromDate = "" + (monthItem.bindId + 1) + "-" + fromDay + "-" + yearItem.bindId;
            String slipFrom = PSDateUtil.getInstance().getFormatedDateFromString(apiFromDate, "MM-dd-yyyy", "dd-MM-yyyy");
            String slipTo = PSDateUtil.getInstance().getFormatedDateFromString(apiToDate, "MM-dd-yyyy", "dd-MM-yyyy");
            paymentSummary.date = slipFrom + " (" + apiFromShift + ") " + getParent().getResources().getString(R.string.lblTo) + " " + slipTo + " (" + apiToShift + ") ";
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    public void onSearchClick(View v) {
        if (validateOnSearchClick()) {
            GetPaymentSummary(true);
        }
    }

    /**
     * Opens Act_ReportDetail for cow or buffalo milk; any view other than the cow text or cow
     * button counts as buffalo. A '-' or '0' litre total returns early, matching the hidden
     * buttons in setPaymentSummary. key3 carries the animal id looked up from the first character
     * of the PSAnimalType name, key4 the period text, and key6 marks the caller as the payment
     * summary.
     */
    public void onViewDetailClick(View view) {
        mBundle = new Bundle();
        if (view.getId() == binding.txtCowDetail.getId() || view.getId() == binding.btnCowViewDetail.getId()) {
            if (paymentSummary.TotalCowLiter.equals("-") || paymentSummary.TotalCowLiter.equals("0"))
                return;
            mBundle.putString("key3", getAnimalIdFromName("" + PSAnimalType.COW.getName().charAt(0)));
        } else {
            if (paymentSummary.TotalBuffLiter.equals("-") || paymentSummary.TotalBuffLiter.equals("0"))
                return;
            mBundle.putString("key3", getAnimalIdFromName("" + PSAnimalType.BUFFALO.getName().charAt(0)));
        }
        // While clearData's '-' placeholders are in place, when this array is null, the checks
        // above have already returned.
        mBundle.putString("key5", milkCollectionDetails.toString());
        // Payment details go along as key8 only for new users.
        if (!GlobalUtils.getInstance().isOldUser() && paymentDetails.toString() != null) {
            mBundle.putString("key8", paymentDetails.toString());
        }
        mBundle.putString("key4", paymentSummary.date);
        mBundle.putInt("key6", Act_ReportDetail.FROM_PAYMENT_SUMMARY);
        Intent intent = new Intent(getParent(), Act_ReportDetail.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Asks for the storage permissions before writing the PDF; a refused permission does nothing
     * further.
     */
    public void onViewPaymentDetailClick(View view) {
        if (view.getId() == binding.imgDeductionDetailsPDF.getId()) {
            getParent().checkRunTimePermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new onPermissionChecked() {
                @Override
                public void onChecked(boolean result) {
                    if (result) {
                        // An empty deduction list shows the not-found toast instead of building a
                        // slip.
                        if (paymentSummary == null || listData.isEmpty()) {
                            Toast.makeText(getParent(), getParent().getResources().getString(R.string.paymentslip_not_found), Toast.LENGTH_LONG).show();
                        } else {
                            createPaymentSlipReportPdf();
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the summary container and hides the no-data text, undoing onFailed and onError. The
     * view-detail buttons hide on an exact '-' or '0' string, so a value such as "0.00" keeps its
     * button.
     */
    private void setPaymentSummary() {
        binding.paymentSummaryContaner.setVisibility(View.VISIBLE);
        binding.txtPaymentSummaryNoData.setVisibility(View.GONE);
        binding.btnBuffViewDetail.setVisibility(View.VISIBLE);
        binding.btnCowViewDetail.setVisibility(View.VISIBLE);
        if (paymentSummary.TotalBuffLiter.equals("-") || paymentSummary.TotalBuffLiter.equals("0")) {
            binding.btnBuffViewDetail.setVisibility(View.GONE);
        }

        if (paymentSummary.TotalCowLiter.equals("-") || paymentSummary.TotalCowLiter.equals("0")) {
            binding.btnCowViewDetail.setVisibility(View.GONE);
        }
        binding.setItem(paymentSummary);
    }

    private void setDeductionDetails() {
        if (!paymentSummary.deductionTotal.equals("-") && paymentSummary.deductionTotal.equals("0")) {
        }
        binding.setItem(paymentSummary);
    }

    /**
     * Checks in order that the to-date is present, the from-date is present, compareDateGrater on
     * from and to is false, and getDateDiffrenceInDays is at most 31. The first failing check
     * shows its toast and returns false.
     */
    private boolean validateOnSearchClick() {
        boolean isValid = false;
        final String toDate = paymentSummary.selectedToDate;
        final String fromDate = paymentSummary.selectedFromDate;
        if (toDate.trim().length() == 0) {
            GlobalUtils.showToast(getParent().getResources().getString(R.string.msgAddToDate));
        } else if (fromDate.trim().length() == 0) {
            GlobalUtils.showToast(getParent().getResources().getString(R.string.msgAddFromDate));
        } else {
            if (PSDateUtil.getInstance().compareDateGrater(fromDate, toDate, "dd-MM-yyyy")) {
                GlobalUtils.showToast(getParent().getResources().getString(R.string.msgToDateValidation));
            } else if (PSDateUtil.getInstance().getDateDiffrenceInDays(fromDate, toDate, "dd-MM-yyyy") > 31) {
                GlobalUtils.showToast(getParent().getResources().getString(R.string.msgDaysValidation));
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Flips the cycle panel from its stored state (default false) and the filter panel from its
     * current visibility.
     */
    public void hideShowLayout(View view) {
        if (view.getId() == binding.btnCycleDetailHideShow.getId()) {
            toggleCycleDetail(!PreferenceHelper.getBoolean("PREF_CYCLE_HIDE_SHOW", false));
        }
        if (view.getId() == binding.btnFilterHideShow.getId()) {
            toggleFilterLayout();
        }
    }

    /**
     * Stores the state so initView restores the panel the same way next time.
     */
    private void toggleCycleDetail(boolean visible) {
        if (visible) {
            binding.btnCycleDetailHideShow.setText(" - ");
            binding.cycleDetailView.setVisibility(View.VISIBLE);
            PreferenceHelper.putBoolean("PREF_CYCLE_HIDE_SHOW", true);
        } else {
            binding.btnCycleDetailHideShow.setText(" + ");
            binding.cycleDetailView.setVisibility(View.GONE);
            PreferenceHelper.putBoolean("PREF_CYCLE_HIDE_SHOW", false);
        }
    }

    /**
     * Not stored: the filter panel state comes only from its current visibility.
     */
    private void toggleFilterLayout() {
        if (binding.filterLayout.getVisibility() == View.VISIBLE) {
            binding.btnFilterHideShow.setText(" + ");
            binding.filterLayout.setVisibility(View.GONE);
        } else {
            binding.btnFilterHideShow.setText(" - ");
            binding.filterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a non-cancelable dialog for cycle length and starting shift. The shift items carry
     * PSShift ids as bindId, so the saved shift is the enum id. Evening is preselected only when
     * the stored shift matches it; otherwise position 0, morning, stays selected, including the -1
     * default when nothing is stored. Action 0 closes the dialog; action 1 closes it only when
     * saveCycleDetail accepts the input.
     */
    public void openCycleDetailDialog(View view) {
        final Dialog filterDialog = new Dialog(getActivity());
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This local binding hides the fragment's field, so inside this method binding means the
        // dialog views; saveCycleDetail still works on the fragment's own binding.
        final DialogCycleDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_cycle_detail, null, false);
        filterDialog.setContentView(binding.getRoot());
        filterDialog.setCancelable(false);
        List<SpinnerItem> dataList = new ArrayList<>();
        dataList.add(new SpinnerItem(0, getParent().getResources().getString(R.string.lblMorning), PSShift.Morning.getId()));
        dataList.add(new SpinnerItem(1, getParent().getResources().getString(R.string.lblEvening), PSShift.Evening.getId()));
        if (getActivity() != null) {
            MySpinnerAdapter adapterShift = new MySpinnerAdapter(getActivity(), R.layout.item_sift_sppiner, dataList);
            adapterShift.setDropDownViewResource(R.layout.item_sift_sppiner);
            binding.spnCycleShift.setAdapter(adapterShift);
        }

        // Input is capped at two characters and passed through InputFilterMinMax with bounds 1 and
        // 31.
        binding.edtCycleDays.setFilters(new InputFilter[]{new InputFilterMinMax("1", "31"), new InputFilter.LengthFilter(2)});
        int cycleDays = PreferenceHelper.getInt("PREF_CYCLE_DAYS", 1);
        // Default -1 differs from both shift ids read by the check below, so a first-time dialog
        // starts on morning.
        int cycleShift = PreferenceHelper.getInt("PREF_CYCLE_SHIFT", -1);
        if (cycleShift == PSShift.Evening.getId()) {
            binding.spnCycleShift.setSelection(1);
        }
        onItemClick listener = new onItemClick() {
            @Override
            public void onClick(int action, Object obj) {
                switch (action) {
                    case 0:
                        filterDialog.dismiss();
                        break;
                    case 1:
                        SpinnerItem item = (SpinnerItem) binding.spnCycleShift.getSelectedItem();
                        // The text is trimmed, so input of only spaces reaches saveCycleDetail as
                        // empty and is rejected.
                        if (saveCycleDetail(binding.getItem().cycleDays.trim(), item.bindId)) {
                            filterDialog.dismiss();
                        }
                        break;
                }
            }
        };
        DialogData data = new DialogData();
        data.cycleDays = "" + cycleDays;
        binding.setItem(data);
        binding.setHandler(new DialogClickHelper(listener));
        filterDialog.show();
    }

    /**
     * Empty input shows a toast and returns false, keeping the dialog open. Otherwise it stores
     * days and shift in preferences and in paymentSummary, then refreshes the screen. The previous
     * length is read before overwriting, so 0 marks first-time setup, where the spinners were
     * never built and setCycleFilterData does the full setup; a later change only rebuilds the
     * cycle list.
     */
    private boolean saveCycleDetail(String cycleDays, int cycleShift) {
        if (cycleDays.length() == 0) {
            GlobalUtils.showToast(getParent().getResources().getString(R.string.msgEntCycleDays));
            return false;
        } else {
            int days = Integer.parseInt(cycleDays);
            int previousCycleDays = PreferenceHelper.getInt("PREF_CYCLE_DAYS", 0);
            PreferenceHelper.putInt("PREF_CYCLE_DAYS", days);
            PreferenceHelper.putInt("PREF_CYCLE_SHIFT", cycleShift);
            paymentSummary.cycleDays = days;
            paymentSummary.cycleShift = cycleShift;
            setPaymentSummary();
            setDeductionDetails();
            // Forcing GONE first makes the following toggle always open the filter panel and set
            // its button to " - ".
            binding.filterLayout.setVisibility(View.GONE);
            toggleFilterLayout();
            if (previousCycleDays == 0)
                setCycleFilterData();
            else
                bindCycleSpinner();
            return true;
        }
    }

    /**
     * Opens a date picker seeded from selectedDate when it contains '-', read as dd-MM-yyyy, or
     * otherwise from getServerDate. The picked date is written into the given view only when it is
     * a TextView, as localized dd-MM-yyyy text.
     */
    public void showDateDialog(final View textView, String selectedDate) {
        final Calendar myCalendar = Calendar.getInstance();
        Date storedDate = null;
        if (selectedDate.contains("-")) {
            storedDate = PSDateUtil.getInstance().convertStringToDate(selectedDate, "dd-MM-yyyy");
        } else {
            storedDate = PSDateUtil.getInstance().getServerDate();
        }
        if (storedDate != null)
            myCalendar.setTime(storedDate);
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (textView instanceof TextView)
                    ((TextView) textView).setText(getLocalizeNumber(PSDateUtil.getInstance().convertDateToString(myCalendar.getTime(), "dd-MM-yyyy")));
            }

        };
        // The range runs from 1 April of a derived year to the end of the server date.
        Calendar maxDateCal = Calendar.getInstance();
        maxDateCal.setTime(PSDateUtil.getInstance().getServerDate());
        Calendar minDateCal = Calendar.getInstance();
        minDateCal.set(Calendar.MONTH, Calendar.APRIL);
        minDateCal.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.APRIL is 3, so server dates from January through April give 1 April of the
        // previous year, while May onward gives 1 April of the same year. Example: a server date
        // of 15 April gives 1 April of the year before.
        int minyear = (maxDateCal.get(Calendar.MONTH) <= Calendar.APRIL ? (maxDateCal.get(Calendar.YEAR) - 1) : maxDateCal.get(Calendar.YEAR));
        minDateCal.set(Calendar.YEAR, minyear);

        // Pushing the maximum to 23:59:59 keeps the whole server day selectable.
        maxDateCal.set(Calendar.HOUR_OF_DAY, 23);
        maxDateCal.set(Calendar.MINUTE, 59);
        maxDateCal.set(Calendar.SECOND, 59);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minDateCal.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(maxDateCal.getTimeInMillis());
        dialog.show();
    }

    /**
     * Single entry point for loading a slip: old figures and list are cleared first so periods
     * never mix, then dates and shifts are derived, then the request branches on isOldUser. Any
     * exception goes through onFailed with the request flag, which shows the message and swaps the
     * summary for the no-data view.
     */
    private void GetPaymentSummary(boolean isSearch) {
        try {
            clearData();
            clearList();
            setAPIDateSelection(isSearch);
            // Old users send form parameters with shift letters; the new API gets a JSON body
            // built in GetNewPaymentSummary.
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> param = new HashMap<>();
                param.put("pLang", GlobalUtils.getInstance().getSelectedLanguage().getcCode());
                param.put("pTokenNo", PreferenceHelper.getString("Token", ""));
                param.put("pSabhasadId", GlobalUtils.getInstance().getSelectedFarmer().getsId());
                param.put("pFromDate", apiFromDate);
                param.put("pToDate", apiToDate);
                param.put("pFromDate", apiFromDate);
                param.put("pToDate", apiToDate);
                param.put("pRecCount", "200");
                param.put("pStart", "1");
                param.put("pShift", apiFromShift);
                param.put("pToShift", apiToShift);
                WebApiHandler.getInstance().GetPaymentSummary(param, REQ_REQUEST_PASSBOOK_SUMMARY, this);
            } else {
                GetNewPaymentSummary();
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            onFailed(getLocalizationText("There is something went wrong, Please try again."), REQ_REQUEST_PASSBOOK_SUMMARY, 0);
        }
    }

    /**
     * Sends CultureId at the top level and the rest under RequestData, with dates still in
     * MM-dd-yyyy form from setAPIDateSelection. Shifts go as PSShift ids rather than letters, with
     * toshift the opposite of cycleShift, as in setAPIShift. Success goes to
     * handleNewPaymentSummary; an error hides the summary like onFailed but shows no message.
     */
    private void GetNewPaymentSummary() {
        try {
            clearList();
            JSONObject mObj = new JSONObject();
            JSONObject dataObj = new JSONObject();
            mObj.put("CultureId", getParent().param_Culture());
            dataObj.put("FarmerId", getParent().param_FarmerId());
            dataObj.put("fromdate", apiFromDate);
            dataObj.put("todate", apiToDate);
            dataObj.put("fromshift", paymentSummary.cycleShift);
            if (paymentSummary.cycleShift == PSShift.Morning.getId()) {
                dataObj.put("toshift", PSShift.Evening.getId());
            } else {
                dataObj.put("toshift", PSShift.Morning.getId());
            }
            // Asks for page index 0 with 200 rows, a single fixed page.
            dataObj.put("PageIndex",0);
            dataObj.put("PageSize",200);
            mObj.put("RequestData", dataObj);
            getParent().postData("GetMilkCollectionReport", mObj, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject responsedata) throws JSONException {
                    handleNewPaymentSummary(responsedata.toString());
                }

                @Override
                public void onError(int errorCode, Object Msg) {
                    clearList();
                    binding.paymentSummaryContaner.setVisibility(View.GONE);
                    binding.txtPaymentSummaryNoData.setVisibility(View.VISIBLE);
                    binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
                    binding.cardDeductionDetails.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            onFailed(getLocalizationText("There is something went wrong, Please try again."), REQ_REQUEST_PASSBOOK_SUMMARY, 0);
        }
    }

    /**
     * Parses the old-user response, where Data is an array and only its first element is read; a
     * missing total becomes '-'. Rows map IO, Date, AccountName and OtherDeductionAmt to the
     * deduction fields. getJSONArray throws when a detail array is absent; the exception is then
     * logged, and fields not yet set keep their clearData values.
     */
    private void handlePaymentSummary(String resdata) {
        try {
            JSONObject object = new JSONObject(resdata);
            JSONArray myObjectList = object.getJSONArray("Data");
            JSONObject jsonObject = myObjectList.getJSONObject(0);
            paymentSummary.TotalCowLiter = jsonObject.optString("TotalCowQty", "-");
            paymentSummary.TotalBuffLiter = jsonObject.optString("TotalBuffQty", "-");
            paymentSummary.TotalCowAmount = jsonObject.optString("TotalCowAmount", "-");
            paymentSummary.TotalBuffAmount = jsonObject.optString("TotalBuffAmount", "-");
            paymentSummary.TotalDeduction = jsonObject.optString("TotalDeduction", "-");
            paymentSummary.TotalAddition = jsonObject.optString("TotalAddition", "-");
            paymentSummary.TotalLitre = jsonObject.optString("TotalLitre", "-");
            paymentSummary.TotalAmount = jsonObject.optString("TotalAmount", "-");
            paymentSummary.TotalNetAmount = jsonObject.optString("TotalNetAmount", "-");
            milkCollectionDetails = jsonObject.getJSONArray("MilkCollectionDetails");
            paymentDetails = jsonObject.getJSONArray("PaymentDetails");
            if (paymentDetails != null && paymentDetails.length() > 0) {
                // A new list and adapter per response; clearList later empties this same list in
                // place.
                listData = new ArrayList<>();
                for (int x = 0; x < paymentDetails.length(); x++) {
                    PaymentSummary model = new PaymentSummary();
                    model.debitCredit = paymentDetails.getJSONObject(x).optString("IO", "-");
                    model.deductionDate = paymentDetails.getJSONObject(x).optString("Date", "-");
                    model.deductionName = paymentDetails.getJSONObject(x).optString("AccountName", "-");
                    model.deductionTotal = paymentDetails.getJSONObject(x).optString("OtherDeductionAmt", "-");
                    listData.add(model);
                }

                deductionDetailAdapter = new DeductionDetailAdapter(getParent(), listData, null);
                binding.rvDeductionDetail.setAdapter(deductionDetailAdapter);
                // The PDF icon shows only when there are deduction rows.
                binding.imgDeductionDetailsPDF.setVisibility(View.VISIBLE);
                binding.cardDeductionDetails.setVisibility(View.VISIBLE);
            } else {
                binding.cardDeductionDetails.setVisibility(View.GONE);
                binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            }
            setPaymentSummary();
            setDeductionDetails();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Same flow as handlePaymentSummary, but Data is a single object under Constant.DATA and rows
     * use the keys debitCredit, transactiondate, accountname and otherdeduction.
     */
    private void handleNewPaymentSummary(String resdata) {
        try {
            JSONObject object = new JSONObject(resdata);
            JSONObject jsonObject = object.getJSONObject(Constant.DATA);
            paymentSummary.TotalCowLiter = jsonObject.optString("TotalCowQty", "-");
            paymentSummary.TotalBuffLiter = jsonObject.optString("TotalBuffQty", "-");
            paymentSummary.TotalCowAmount = jsonObject.optString("TotalCowAmount", "-");
            paymentSummary.TotalBuffAmount = jsonObject.optString("TotalBuffAmount", "-");
            paymentSummary.TotalDeduction = jsonObject.optString("TotalDeduction", "-");
            paymentSummary.TotalAddition = jsonObject.optString("TotalAddition", "-");
            paymentSummary.TotalLitre = jsonObject.optString("TotalLitre", "-");
            paymentSummary.TotalAmount = jsonObject.optString("TotalAmount", "-");
            paymentSummary.TotalNetAmount = jsonObject.optString("TotalNetAmount", "-");
            milkCollectionDetails = jsonObject.getJSONArray("MilkCollectionDetails");
            paymentDetails = jsonObject.getJSONArray("PaymentDetails");
            if (paymentDetails != null && paymentDetails.length() > 0) {
                listData = new ArrayList<>();
                for (int x = 0; x < paymentDetails.length(); x++) {
                    PaymentSummary model = new PaymentSummary();
                    model.debitCredit = paymentDetails.getJSONObject(x).optString("debitCredit", "-");
                    model.deductionDate = paymentDetails.getJSONObject(x).optString("transactiondate", "-");
                    model.deductionName = paymentDetails.getJSONObject(x).optString("accountname", "-");
                    model.deductionTotal = paymentDetails.getJSONObject(x).optString("otherdeduction", "-");
                    listData.add(model);
                }

                deductionDetailAdapter = new DeductionDetailAdapter(getParent(), listData, null);
                binding.rvDeductionDetail.setAdapter(deductionDetailAdapter);
                binding.imgDeductionDetailsPDF.setVisibility(View.VISIBLE);
                binding.cardDeductionDetails.setVisibility(View.VISIBLE);
            } else {
                binding.cardDeductionDetails.setVisibility(View.GONE);
                binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            }
            setPaymentSummary();
            setDeductionDetails();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Order matters: the binding is inflated and paymentSummary created before anything reads
     * them, and the fragment is set as a layout variable so click handlers in the layout can reach
     * its public methods. A failure in initView is logged with its message only, and the view is
     * still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getParent().setTopbar(getString(R.string.app_name));
        getParent().setHeaderTextMsg(getLocalizationText("paymentslip"));
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_payment_slip, container, false);
        View v = binding.getRoot();
        paymentSummary = new PaymentSummary();
        binding.setFrgPaymentSlip(this);
        // Old users start with the deduction card hidden; new users see the empty card, with the
        // PDF icon hidden until rows arrive.
        if (GlobalUtils.getInstance().isOldUser()) {
            binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            binding.cardDeductionDetails.setVisibility(View.GONE);
        } else {
            binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            binding.cardDeductionDetails.setVisibility(View.VISIBLE);
        }
        setPaymentSummary();
        setDeductionDetails();
        try {
            initView();
        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_Passbook", e.getMessage());
        }
        return v;
    }

    /**
     * Empties the shared list in place and notifies the adapter. Before the first response both
     * are null; the exception is caught and logged, so it can run before any data has arrived.
     */
    private void clearList() {
        try {
            listData.clear();
            deductionDetailAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mn = "";
    }

    /**
     * Clears the deduction rows and hides their views, then reloads with the current selection
     * only when online; offline, the summary figures from the previous farmer stay on screen.
     */
    @Override
    public void onFarmerChanged() {
        clearList();
        binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
        binding.cardDeductionDetails.setVisibility(View.GONE);
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext()))
            GetPaymentSummary(false);
    }

    /**
     * Other flags are ignored.
     */
    @Override
    public void onSuccess(String response, int flag) {
        if (flag == REQ_REQUEST_PASSBOOK_SUMMARY) {
            handlePaymentSummary(response);
        }
    }

    /**
     * setPaymentSummary later reverses these visibility changes when a response is parsed.
     */
    @Override
    public void onFailed(String message, int flag, int errorcode) {
        if (flag == REQ_REQUEST_PASSBOOK_SUMMARY) {
            showFailedMsg(message);
            clearList();
            binding.paymentSummaryContaner.setVisibility(View.GONE);
            binding.txtPaymentSummaryNoData.setVisibility(View.VISIBLE);
            binding.imgDeductionDetailsPDF.setVisibility(View.GONE);
            binding.cardDeductionDetails.setVisibility(View.GONE);
        }
    }

    private void getListData(int animalId) {
        ArrayList<Report> dataList = new ArrayList<>();
        try {
            Calendar mc = Calendar.getInstance();
            for (int i = 0; i < milkCollectionDetails.length(); i++) {
                JSONObject object = milkCollectionDetails.getJSONObject(i);
                String milkType = object.optString("MilkType", "");
                if (milkType == null || milkType.length() == 0) {
                    continue;
                }

                if (!("" + animalId).equals(getAnimalIdFromName(milkType))) {
                    Report model = new Report();
                    model.amount = object.optString("Amount", "");
                    model.fat = object.optString("Fat", "");
                    mc.setTime(PSDateUtil.getInstance().convertStringToDate(object.optString("Date", ""), "MM-dd-yyyy"));
                    model.iCode = "" + animalId;
                    model.month = "" + mc.get(Calendar.DAY_OF_MONTH) + "-" + object.optString("Shift", "");
                    model.qty = object.optString("Litre", "");
                    model.rate = object.optString("Rate", "");
                    dataList.add(model);
                }
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Runs only on API 24 and above; on older devices nothing happens. It picks the font file by
     * language id 1, 2 or 3 and writes PaymentSlipReport.pdf into the app's internal files
     * directory, replacing the earlier slip. It lays out a three-column table in the width ratio
     * 10:8:8, then offers the file to a PDF viewer through a chooser.
     */
    private void createPaymentSlipReportPdf() {
        Document document = new Document();
        PdfWriter pdfWriter = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Font headerFont = null, recordFont = null, tableHeaderFont = null;
            try {
                if (GlobalUtils.getInstance().getSelectedLanguageId() == 1) {
                    headerFont = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 16f, Font.BOLD);
                    tableHeaderFont = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14f, Font.BOLD);
                    recordFont = FontFactory.getFont("assets/fonts/regular.ttf", BaseFont.IDENTITY_H, 14f, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 2) {
                    headerFont = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 16f, Font.BOLD);
                    tableHeaderFont = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 14f, Font.BOLD);
                    recordFont = FontFactory.getFont("assets/fonts/promptgu.ttf", BaseFont.IDENTITY_H, 14f, Font.NORMAL);
                } else if (GlobalUtils.getInstance().getSelectedLanguageId() == 3) {
                    headerFont = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 16f, Font.BOLD);
                    tableHeaderFont = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 14f, Font.BOLD);
                    recordFont = FontFactory.getFont("assets/fonts/prompthi.ttf", BaseFont.IDENTITY_H, 14f, Font.NORMAL);
                }
                // a failure while preparing the file is reported, the document is still built
                try {
                    // This is the files directory itself; mkdirs runs only when it is missing.
                    File pdfFolder = new File(getActivity().getFilesDir().getPath());
                    if (!pdfFolder.exists()) {
                        pdfFolder.mkdirs();
                    }
                    String mFileName = getActivity().getFilesDir() + "/PaymentSlipReport.pdf";
                    filePath = new File(mFileName);

                    // Deleting and recreating gives every export a fresh file rather than
                    // appending to the earlier one.
                    if (!filePath.exists()) {
                        filePath.createNewFile();
                    } else {
                        filePath.delete();
                        filePath.createNewFile();
                    }

                    // The success toast shows as soon as the writer exists, before any content is
                    // added.
                    pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(filePath));
                    Toast.makeText(getParent(), getParent().getResources().getString(R.string.paymentslip_msg), Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    Toast.makeText(getParent(), getParent().getResources().getString(R.string.some_error) + e.toString(), Toast.LENGTH_LONG).show();
                }
                {
                    document.addAuthor("");
                    document.addCreationDate();
                    document.addProducer();
                    document.addCreator("");
                    document.addTitle("");
                    document.setPageSize(PageSize.LETTER);
                    document.open();
                    // Row order: title across all three columns, blank spacer, column headings,
                    // cow, buffalo, total, a blank row, the deduction heading, one row per
                    // deduction, then addition, deduction and net rows with a two-column label and
                    // a one-column value.
                    Paragraph p1 = new Paragraph("");
                    float[] columnWidths = new float[]{10f, 8f, 8f};
                    PdfPTable table = new PdfPTable(columnWidths);
                    BaseColor colorAccent = new BaseColor(90, 115, 8);
                    insertCellHeader(table, getParent().getResources().getString(R.string.paymentslip_report_title) + " - " + getParent().getResources().getString(R.string.lblFromDate) + " " + paymentSummary.date, 10, Element.ALIGN_CENTER, 3, headerFont, colorAccent);
                    // A colspan of 3 fills one full row, so this cell is a blank spacer line.
                    insertCellHeader(table, "", 8, Element.ALIGN_CENTER, 3, headerFont, new BaseColor(255, 255, 255));

                    table.setWidthPercentage(100);
                    insertCellHeader(table, getParent().getResources().getString(R.string.MilkType), 5, Element.ALIGN_CENTER, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, getParent().getResources().getString(R.string.TotalQty), 5, Element.ALIGN_CENTER, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, getParent().getResources().getString(R.string.lblTotalAmount), 5, Element.ALIGN_CENTER, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    // The first complete row is the title row, so that is the row iText repeats at
                    // the top of each page the table spans.
                    table.setHeaderRows(1);
                    insertCellHeader(table, getParent().getResources().getString(R.string.Cow), 3, Element.ALIGN_CENTER, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalCowLiter, 3, Element.ALIGN_RIGHT, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalCowAmount, 3, Element.ALIGN_RIGHT, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, getParent().getResources().getString(R.string.Buff), 3, Element.ALIGN_CENTER, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalBuffLiter, 3, Element.ALIGN_RIGHT, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalBuffAmount, 3, Element.ALIGN_RIGHT, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, getParent().getResources().getString(R.string.lblTotal), 7, Element.ALIGN_CENTER, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalLitre, 7, Element.ALIGN_RIGHT, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalAmount, 7, Element.ALIGN_RIGHT, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, "", 5, Element.ALIGN_CENTER, 1, recordFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, getParent().getResources().getString(R.string.lblDeduction), 7, Element.ALIGN_CENTER, 3, tableHeaderFont, new BaseColor(255, 255, 255));
                    // Amounts are printed without the + or - sign that the on-screen adapter adds.
                    for (int i = 0; i < listData.size(); i++) {
                        insertCellHeader(table, listData.get(i).deductionName, 5, Element.ALIGN_LEFT, 1, recordFont, new BaseColor(255, 255, 255));
                        insertCellHeader(table, listData.get(i).deductionDate, 5, Element.ALIGN_CENTER, 1, recordFont, new BaseColor(255, 255, 255));
                        insertCellHeader(table, listData.get(i).deductionTotal, 5, Element.ALIGN_RIGHT, 1, recordFont, new BaseColor(255, 255, 255));
                    }
                    insertCellHeader(table, getParent().getResources().getString(R.string.TotalAdditionAmount), 7, Element.ALIGN_CENTER, 2, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalAddition, 7, Element.ALIGN_RIGHT, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, getParent().getResources().getString(R.string.TotalDeductionAmount), 7, Element.ALIGN_CENTER, 2, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalDeduction, 7, Element.ALIGN_RIGHT, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    // The label spells out the formula, e.g. "NET( Total + Addition - Deduction )"
                    // in the chosen language.
                    insertCellHeader(table, getParent().getResources().getString(R.string.NETAmount) +
                            "( " + getParent().getResources().getString(R.string.lblTotalAmount) + " + " + getParent().getResources().getString(R.string.TotalAdditionAmount) + " - " + getParent().getResources().getString(R.string.TotalDeductionAmount) + " )", 7, Element.ALIGN_CENTER, 2, tableHeaderFont, new BaseColor(255, 255, 255));
                    insertCellHeader(table, paymentSummary.TotalNetAmount, 7, Element.ALIGN_RIGHT, 1, tableHeaderFont, new BaseColor(255, 255, 255));
                    p1.add(table);
                    document.add(p1);
                }
            } catch (DocumentException e) {
                e.printStackTrace();
                filePath.delete();
            } catch (Exception e) {
                e.printStackTrace();
                filePath.delete();
            } finally {
                // The document is closed in finally, so whatever was added is flushed even when an
                // exception interrupted the table; the partial file is then already deleted.
                document.close();
                if (pdfWriter != null) {
                    pdfWriter.close();
                }
            }
            // The viewer is offered whenever the file exists, that is, when the slip was built.
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            if (filePath.exists()) {
                Uri path = FileProvider.getUriForFile(getActivity(), "com.renvenix.ma.maapplicationfinal.provider", filePath);
                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                objIntent.setDataAndType(path, "application/pdf");
                // The grant flags let the chosen viewer open the content URI, since the file lives
                // in private app storage.
                objIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent i = Intent.createChooser(objIntent, "Open File");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getParent(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                } catch (Exception e) {
                    Toast.makeText(getParent(), "Problem in opening PDF", Toast.LENGTH_SHORT).show();
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }
        }

    }

    /**
     * data must not be null, since it is trimmed. Empty text gets a 15pt minimum height.
     */
    private void insertCellHeader(PdfPTable table, String data, int padding, int alignment, int colspan, Font font, BaseColor backgroundColor) {
        //create a new cell with the specified Text and Font
        PdfPCell cell = new PdfPCell(new Phrase(data.trim(), font));
        // The padding is the same on all four sides; the calls above use 3, 5, 7, 8 or 10.
        cell.setBackgroundColor(backgroundColor);
        cell.setPadding(padding);
        cell.setHorizontalAlignment(alignment);
        cell.setColspan(colspan);
        // Gives empty spacer and filler cells a visible height of at least 15pt.
        if (data.trim().equalsIgnoreCase("")) {
            cell.setMinimumHeight(15f);
        }
        table.addCell(cell);
    }

    /**
     * Inner adapter for the deduction rows. It keeps the list reference it was given, so
     * clearList's in-place clear plus notifyDataSetChanged empties the view.
     */
    public class DeductionDetailAdapter extends RecyclerView.Adapter<DeductionDetailAdapter.ViewHolder> {

        private List<PaymentSummary> dataModelList;
        private Context context;
        private onItemClick onItemClick;

        public DeductionDetailAdapter(Context context, List<PaymentSummary> dataModelList, onItemClick onItemClick) {
            this.dataModelList = dataModelList;
            this.onItemClick = onItemClick;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemDeductionDetailsBinding itemRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_deduction_details, parent, false);
            return new ViewHolder(itemRowBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(dataModelList.get(position));
        }

        @Override
        public int getItemCount() {
            return dataModelList.size();
        }

        /**
         * Sends action 0 with the clicked object when a listener was supplied.
         */
        public void onViewClick(Object object) {
            if (onItemClick != null) {
                onItemClick.onClick(0, object);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ItemDeductionDetailsBinding itemRowBinding;

            public ViewHolder(ItemDeductionDetailsBinding itemRowBinding) {
                super(itemRowBinding.getRoot());
                this.itemRowBinding = itemRowBinding;
            }

            /**
             * debitCredit "1" prefixes " + " and "2" prefixes " - "; any other value shows the
             * amount as is. Example: "2" with amount 150 shows " - 150". A null row skips the
             * texts but is still bound as the model.
             */
            public void bind(PaymentSummary deduction) {
                if (deduction != null) {
                    itemRowBinding.txtDeductionDate.setText(deduction.deductionDate);
                    itemRowBinding.txtDeductionName.setText(deduction.deductionName);
                    if (!TextUtils.isEmpty(deduction.debitCredit) && deduction.debitCredit.equalsIgnoreCase("1")) {
                        itemRowBinding.txtDeduction.setText(" + " + deduction.deductionTotal);
                    } else if (!TextUtils.isEmpty(deduction.debitCredit) && deduction.debitCredit.equalsIgnoreCase("2")) {
                        itemRowBinding.txtDeduction.setText(" - " + deduction.deductionTotal);
                    } else {
                        itemRowBinding.txtDeduction.setText(deduction.deductionTotal);
                    }
                }
                // executePendingBindings applies the model right away instead of on the next
                // frame, so a recycled row does not briefly show the previous row's values.
                itemRowBinding.setVariable(BR.model, deduction);
                itemRowBinding.executePendingBindings();
            }
        }
    }

}
