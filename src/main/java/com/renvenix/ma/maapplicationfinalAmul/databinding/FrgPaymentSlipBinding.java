/*
 * Holds typed references to the views of the frg_payment_slip layout together with two bindable
 * variables, a Frg_Payment_Slip and a PaymentSummary. The static inflate and bind methods obtain
 * an instance through ViewDataBinding, whose concrete subclass supplies every view to the
 * constructor and implements both setters. Code that uses the binding sets the two variables, then
 * reaches views through the public final fields. The overloads without a component argument
 * forward to the component-taking ones, which are marked deprecated, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip;
import com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary;
import com.renvenix.ma.maapplicationfinalAmul.view.PSButton;
import com.renvenix.ma.maapplicationfinalAmul.view.PSTextView;

/**
 * Because the constructor is protected, code outside the package and its subclasses obtains
 * instances through inflate or bind.
 */
public abstract class FrgPaymentSlipBinding extends ViewDataBinding {
    @NonNull
    public final PSButton btnBuffViewDetail;
    @NonNull
    public final PSButton btnChange;
    @NonNull
    public final PSButton btnCowViewDetail;
    /**
     * Typed as PSTextView, as is btnFilterHideShow, so only the text-view API is reachable through
     * these two fields.
     */
    @NonNull
    public final PSTextView btnCycleDetailHideShow;
    @NonNull
    public final PSTextView btnFilterHideShow;
    @NonNull
    public final CardView cardCycleDetail;
    @NonNull
    public final CardView cardDeductionDetails;
    @NonNull
    public final CardView cardFilter;
    @NonNull
    public final CardView cardPaymentSummary;
    @NonNull
    public final NestedScrollView container;
    @NonNull
    public final LinearLayout cycleDetailView;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final PSButton imgDeductionDetailsPDF;
    @NonNull
    public final LinearLayout llDetail;
    @NonNull
    public final LinearLayout paymentSummaryContaner;
    /**
     * This class sets no adapter or layout manager on the RecyclerView; the code that uses the
     * binding must attach both before the list can show rows.
     */
    @NonNull
    public final RecyclerView rvDeductionDetail;
    /**
     * spCycle, spMonth and spYear are the three Spinner fields; this class sets no adapter or
     * selection listener on them.
     */
    @NonNull
    public final Spinner spCycle;
    @NonNull
    public final Spinner spMonth;
    @NonNull
    public final Spinner spYear;
    @NonNull
    public final PSTextView txtAmount;
    @NonNull
    public final PSTextView txtBuffDetail;
    @NonNull
    public final PSTextView txtCowDetail;
    @NonNull
    public final PSTextView txtCycleDaysText;
    @NonNull
    public final PSTextView txtCycleDaysValue;
    @NonNull
    public final PSTextView txtCycleShiftText;
    @NonNull
    public final PSTextView txtCycleShiftValue;
    @NonNull
    public final PSTextView txtDate;
    @NonNull
    public final PSTextView txtDeductionDate;
    @NonNull
    public final PSTextView txtFromDateText;
    @NonNull
    public final PSTextView txtFromDateValue;
    @NonNull
    public final PSTextView txtHeaderCycleDetail;
    @NonNull
    public final PSTextView txtHeaderDeductionDetails;
    @NonNull
    public final PSTextView txtHeaderFilter;
    @NonNull
    public final PSTextView txtHeaderPaymentSummary;
    @NonNull
    public final PSTextView txtHeaderSearch;
    @NonNull
    public final PSTextView txtHeaderSelectCycle;
    @NonNull
    public final PSTextView txtLiter;
    @NonNull
    public final PSTextView txtNETAmount;
    @NonNull
    public final PSTextView txtPaymentSummaryNoData;
    @NonNull
    public final PSTextView txtToDateText;
    @NonNull
    public final PSTextView txtToDateValue;
    @NonNull
    public final PSTextView txtTotalAdditionAmount;
    @NonNull
    public final PSTextView txtTotalAmount;
    @NonNull
    public final PSTextView txtTotalBuffAmountValue;
    @NonNull
    public final PSTextView txtTotalBuffLtrValue;
    @NonNull
    public final PSTextView txtTotalCowAmountValue;
    @NonNull
    public final PSTextView txtTotalCowLtrValue;
    @NonNull
    public final PSTextView txtTotalDeductionAmount;
    /**
     * Holds a strong reference to the fragment passed to setFrgPaymentSlip, so that object stays
     * reachable as long as the binding does, unless the setter is called with null.
     */
    @Bindable
    protected Frg_Payment_Slip mFrgPaymentSlip;
    /**
     * The PaymentSummary passed to setItem; it stays null until then, and getItem returns it
     * unchanged.
     */
    @Bindable
    protected PaymentSummary mItem;

    /**
     * The parameters follow the field names in sorted order; because many share the type
     * PSTextView, a subclass that passes them in a different order would put views in the wrong
     * fields without a compile error.
     */
    protected FrgPaymentSlipBinding(Object _bindingComponent, View _root, int _localFieldCount, PSButton btnBuffViewDetail, PSButton btnChange, PSButton btnCowViewDetail, PSTextView btnCycleDetailHideShow, PSTextView btnFilterHideShow, CardView cardCycleDetail, CardView cardDeductionDetails, CardView cardFilter, CardView cardPaymentSummary, NestedScrollView container, LinearLayout cycleDetailView, LinearLayout filterLayout, PSButton imgDeductionDetailsPDF, LinearLayout llDetail, LinearLayout paymentSummaryContaner, RecyclerView rvDeductionDetail, Spinner spCycle, Spinner spMonth, Spinner spYear, PSTextView txtAmount, PSTextView txtBuffDetail, PSTextView txtCowDetail, PSTextView txtCycleDaysText, PSTextView txtCycleDaysValue, PSTextView txtCycleShiftText, PSTextView txtCycleShiftValue, PSTextView txtDate, PSTextView txtDeductionDate, PSTextView txtFromDateText, PSTextView txtFromDateValue, PSTextView txtHeaderCycleDetail, PSTextView txtHeaderDeductionDetails, PSTextView txtHeaderFilter, PSTextView txtHeaderPaymentSummary, PSTextView txtHeaderSearch, PSTextView txtHeaderSelectCycle, PSTextView txtLiter, PSTextView txtNETAmount, PSTextView txtPaymentSummaryNoData, PSTextView txtToDateText, PSTextView txtToDateValue, PSTextView txtTotalAdditionAmount, PSTextView txtTotalAmount, PSTextView txtTotalBuffAmountValue, PSTextView txtTotalBuffLtrValue, PSTextView txtTotalCowAmountValue, PSTextView txtTotalCowLtrValue, PSTextView txtTotalDeductionAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBuffViewDetail = btnBuffViewDetail;
        this.btnChange = btnChange;
        this.btnCowViewDetail = btnCowViewDetail;
        this.btnCycleDetailHideShow = btnCycleDetailHideShow;
        this.btnFilterHideShow = btnFilterHideShow;
        this.cardCycleDetail = cardCycleDetail;
        this.cardDeductionDetails = cardDeductionDetails;
        this.cardFilter = cardFilter;
        this.cardPaymentSummary = cardPaymentSummary;
        this.container = container;
        this.cycleDetailView = cycleDetailView;
        this.filterLayout = filterLayout;
        this.imgDeductionDetailsPDF = imgDeductionDetailsPDF;
        this.llDetail = llDetail;
        this.paymentSummaryContaner = paymentSummaryContaner;
        this.rvDeductionDetail = rvDeductionDetail;
        this.spCycle = spCycle;
        this.spMonth = spMonth;
        this.spYear = spYear;
        this.txtAmount = txtAmount;
        this.txtBuffDetail = txtBuffDetail;
        this.txtCowDetail = txtCowDetail;
        this.txtCycleDaysText = txtCycleDaysText;
        this.txtCycleDaysValue = txtCycleDaysValue;
        this.txtCycleShiftText = txtCycleShiftText;
        this.txtCycleShiftValue = txtCycleShiftValue;
        this.txtDate = txtDate;
        this.txtDeductionDate = txtDeductionDate;
        this.txtFromDateText = txtFromDateText;
        this.txtFromDateValue = txtFromDateValue;
        this.txtHeaderCycleDetail = txtHeaderCycleDetail;
        this.txtHeaderDeductionDetails = txtHeaderDeductionDetails;
        this.txtHeaderFilter = txtHeaderFilter;
        this.txtHeaderPaymentSummary = txtHeaderPaymentSummary;
        this.txtHeaderSearch = txtHeaderSearch;
        this.txtHeaderSelectCycle = txtHeaderSelectCycle;
        this.txtLiter = txtLiter;
        this.txtNETAmount = txtNETAmount;
        this.txtPaymentSummaryNoData = txtPaymentSummaryNoData;
        this.txtToDateText = txtToDateText;
        this.txtToDateValue = txtToDateValue;
        this.txtTotalAdditionAmount = txtTotalAdditionAmount;
        this.txtTotalAmount = txtTotalAmount;
        this.txtTotalBuffAmountValue = txtTotalBuffAmountValue;
        this.txtTotalBuffLtrValue = txtTotalBuffLtrValue;
        this.txtTotalCowAmountValue = txtTotalCowAmountValue;
        this.txtTotalCowLtrValue = txtTotalCowLtrValue;
        this.txtTotalDeductionAmount = txtTotalDeductionAmount;
    }

    /**
     * The concrete binding decides how a new fragment reaches the views; getFrgPaymentSlip reads
     * the field directly and never starts a binding pass.
     */
    public abstract void setFrgPaymentSlip(@Nullable Frg_Payment_Slip frgPaymentSlip);

    @Nullable
    public Frg_Payment_Slip getFrgPaymentSlip() {
        return mFrgPaymentSlip;
    }

    /**
     * Has the same contract as setFrgPaymentSlip, for the PaymentSummary variable read by getItem.
     */
    public abstract void setItem(@Nullable PaymentSummary item);

    @Nullable
    public PaymentSummary getItem() {
        return mItem;
    }

    /**
     * Inflates frg_payment_slip under root with the default component; when attachToRoot is false,
     * root only supplies layout parameters.
     */
    @NonNull
    public static FrgPaymentSlipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgPaymentSlipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.frg_payment_slip and returns the binding registered
        // for that layout, typed as this class.
        return ViewDataBinding.<FrgPaymentSlipBinding>inflateInternal(inflater, R.layout.frg_payment_slip, root, attachToRoot, component);
    }

    @NonNull
    public static FrgPaymentSlipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrgPaymentSlipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false, so the view gets no parent layout parameters and is not attached;
        // the caller must add getRoot() to a parent itself.
        return ViewDataBinding.<FrgPaymentSlipBinding>inflateInternal(inflater, R.layout.frg_payment_slip, null, false, component);
    }

    public static FrgPaymentSlipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrgPaymentSlipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds when the view's layout id maps to this binding class, because the layout
        // id, not the view's own class, selects the binding.
        return (FrgPaymentSlipBinding)bind(component, view, R.layout.frg_payment_slip);
    }
}
