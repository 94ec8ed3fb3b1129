/*
 * Binds a PaymentSummary model and a Frg_Payment_Slip fragment to the views of the payment slip
 * layout, through the Android data binding framework. The setters record which variable changed as
 * a bit in a dirty mask and request a rebind, and executeBindings later reads that mask to refresh
 * only the affected views. Model fields become text, cycle day and shift labels, and the
 * visibility of two cards. Fragment methods become click listeners through small cached listener
 * objects. Edits to four date text views are copied back into the model by inverse listeners, and
 * clicks on the two date fields reach the fragment's date dialog through _internalCallbackOnClick.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.BR;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.util.PSShift;

/**
 * Implements the generated Listener interface so the two OnClickListener instances created in the
 * constructor can route clicks back here with a numeric source id.
 */
public class FrgPaymentSlipBindingImpl extends FrgPaymentSlipBinding  implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    /**
     * Always null because the layout includes no other layouts; it is passed straight to
     * mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no binding
     * expression, so mapBindings can find them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 28 to 52 hold the id-only views, after the bound views in slots 0 to 27, which is
        // why mapBindings is asked for 53 slots in total.
        sViewsWithIds.put(R.id.cardCycleDetail, 28);
        sViewsWithIds.put(R.id.txtHeaderCycleDetail, 29);
        sViewsWithIds.put(R.id.cycleDetailView, 30);
        sViewsWithIds.put(R.id.txtCycleDaysText, 31);
        sViewsWithIds.put(R.id.txtCycleShiftText, 32);
        sViewsWithIds.put(R.id.txtHeaderFilter, 33);
        sViewsWithIds.put(R.id.filterLayout, 34);
        sViewsWithIds.put(R.id.txtHeaderSelectCycle, 35);
        sViewsWithIds.put(R.id.spYear, 36);
        sViewsWithIds.put(R.id.spMonth, 37);
        sViewsWithIds.put(R.id.spCycle, 38);
        sViewsWithIds.put(R.id.txtHeaderSearch, 39);
        sViewsWithIds.put(R.id.txtFromDateText, 40);
        sViewsWithIds.put(R.id.txtToDateText, 41);
        sViewsWithIds.put(R.id.txtHeaderPaymentSummary, 42);
        sViewsWithIds.put(R.id.paymentSummaryContaner, 43);
        sViewsWithIds.put(R.id.txtPaymentSummaryNoData, 44);
        sViewsWithIds.put(R.id.cardDeductionDetails, 45);
        sViewsWithIds.put(R.id.txtHeaderDeductionDetails, 46);
        sViewsWithIds.put(R.id.llDetail, 47);
        sViewsWithIds.put(R.id.rvDeductionDetail, 48);
        sViewsWithIds.put(R.id.txtTotalAdditionAmount, 49);
        sViewsWithIds.put(R.id.txtTotalAmount, 50);
        sViewsWithIds.put(R.id.txtTotalDeductionAmount, 51);
        sViewsWithIds.put(R.id.txtNETAmount, 52);
    }
    // listeners
    private OnClickListenerImpl mFrgPaymentSlipOnSearchClickAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created lazily in executeBindings and then reused, with only its
     * fragment reference swapped on later rebinds.
     */
    private OnClickListenerImpl1 mFrgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mFrgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mFrgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mFrgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener txtDateInverseListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of txtDate changes and copies that text into item.date; the change
        // sets no dirty bit, so no rebind follows.
        @Override
        public void onChange() {
            // Inverse of item.date
            //         is item.date = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtDate);
            // localize variables for thread safety
            // item
            com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            // The item is read into a local first so that a concurrent setItem cannot turn it null
            // between the check and the write.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // With no item bound, the edited text is dropped.
                item.date = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Writes to the same item.date as the txtDate listener, so whichever of the two views changed
     * last wins, and the other view shows the new value only after the next rebind.
     */
    private androidx.databinding.InverseBindingListener txtDeductionDateInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.date
            //         is item.date = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtDeductionDate);
            // localize variables for thread safety
            // item
            com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            // Same null guard as above: an edit made while no item is bound is lost.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                item.date = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Copies the from-date text back into item.selectedFromDate, which the click callback with
     * source id 1 later hands to the fragment's date dialog.
     */
    private androidx.databinding.InverseBindingListener txtFromDateValueInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.selectedFromDate
            //         is item.selectedFromDate = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtFromDateValue);
            // localize variables for thread safety
            // item
            com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // Setting this field does not notify the binding, because onFieldChange tracks
                // nothing, so other views that depend on it stay as they are until the next
                // rebind.
                item.selectedFromDate = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Copies the to-date text back into item.selectedToDate, the value that source id 2 hands to
     * the date dialog.
     */
    private androidx.databinding.InverseBindingListener txtToDateValueInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.selectedToDate
            //         is item.selectedToDate = callbackArg_0
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(txtToDateValue);
            // localize variables for thread safety
            // item
            com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                // When item is null the new text is ignored, as in the other three inverse
                // listeners.
                item.selectedToDate = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * The four mboundView23 to mboundView26 views have binding expressions but no id, so they are
     * held here instead of in the base class; they show the total addition, total amount, total
     * deduction and net amount.
     */
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView23;
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView24;
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView25;
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView26;
    /**
     * This button has no id and is the only view wired to the fragment's onSearchClick.
     */
    @NonNull
    private final android.widget.Button mboundView9;
    /**
     * Built once in the constructor with source id 1, this listener is installed on
     * txtFromDateValue and forwards clicks to _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Built with source id 2 and installed on txtToDateValue.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Public entry point: mapBindings walks the view tree under root and fills a 53-slot array
     * that the private constructor then unpacks.
     */
    public FrgPaymentSlipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds each view at the index given by its binding tag, or by sViewsWithIds for
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type; a mismatch between layout and slot index shows up here as
     * a ClassCastException.
     */
    private FrgPaymentSlipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the number of observable local fields, which agrees with
        // onFieldChange never reacting to anything.
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[21]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[4]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[20]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[1]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[34]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[27]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.Spinner) bindings[38]
            , (android.widget.Spinner) bindings[37]
            , (android.widget.Spinner) bindings[36]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[19]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[17]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[14]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[31]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[32]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[3]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[11]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[22]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[40]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[7]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[29]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[46]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[33]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[42]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[39]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[35]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[18]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[52]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[44]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[41]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[8]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[49]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[50]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[16]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[15]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[13]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[12]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[51]
            );
        // The binding tags that mapBindings used to locate views are cleared so that they are not
        // read again as bindings.
        this.btnBuffViewDetail.setTag(null);
        this.btnChange.setTag(null);
        this.btnCowViewDetail.setTag(null);
        this.btnCycleDetailHideShow.setTag(null);
        this.btnFilterHideShow.setTag(null);
        this.cardFilter.setTag(null);
        this.cardPaymentSummary.setTag(null);
        this.container.setTag(null);
        this.imgDeductionDetailsPDF.setTag(null);
        // Views without a field in the base class are pulled from their slots and stored in the
        // private fields declared above.
        this.mboundView23 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.txtAmount.setTag(null);
        this.txtBuffDetail.setTag(null);
        this.txtCowDetail.setTag(null);
        this.txtCycleDaysValue.setTag(null);
        this.txtCycleShiftValue.setTag(null);
        this.txtDate.setTag(null);
        this.txtDeductionDate.setTag(null);
        this.txtFromDateValue.setTag(null);
        this.txtLiter.setTag(null);
        this.txtToDateValue.setTag(null);
        this.txtTotalBuffAmountValue.setTag(null);
        this.txtTotalBuffLtrValue.setTag(null);
        this.txtTotalCowAmountValue.setTag(null);
        this.txtTotalCowLtrValue.setTag(null);
        // Tags the root view with this binding so the framework can later find the binding for
        // this view tree.
        setRootTag(root);
        // listeners
        mCallback2 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        // The two callbacks are created before invalidateAll so that they exist when the first
        // executeBindings installs them.
        mCallback3 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first bind; until then the views show their
        // layout defaults.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 means item changed, 0x2 means fragment changed, 0x4 means full rebind; bits
     * 0x8 to 0x400 are only added to the local copy inside executeBindings to record which branch
     * was taken.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, yet every check in executeBindings still fires,
                // because each tests a mask (0x5 or 0x6) that contains 0x4.
                mDirtyFlags = 0x4L;
        }
        // requestRebind only schedules the work; the views change when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports whether any setter or invalidateAll has marked work that executeBindings has not yet
     * consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones initial value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by the framework with ids from BR; it returns false for ids this layout
     * does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast fails with a ClassCastException if a value of the wrong type is passed for
            // a known id.
            setItem((com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary) variable);
        }
        else if (BR.frgPaymentSlip == variableId) {
            setFrgPaymentSlip((com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip) variable);
        }
        else {
            // Unknown ids change nothing and trigger no rebind.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Binding a new item, or null, refreshes every model-driven view on the next executeBindings;
     * null shows empty texts and hides the cards.
     */
    @Override
    public void setItem(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary Item) {
        // The field is written outside the lock, while only the dirty bit is set under it.
        this.mItem = Item;
        synchronized(this) {
            // The bit is ORed in so that a pending change to the fragment is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the item variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Setting the fragment re-creates or clears every click listener that calls fragment methods,
     * but leaves the two date callbacks alone, since those read mFrgPaymentSlip only at click
     * time.
     */
    @Override
    public void setFrgPaymentSlip(@Nullable com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip FrgPaymentSlip) {
        this.mFrgPaymentSlip = FrgPaymentSlip;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.frgPaymentSlip);
        super.requestRebind();
    }

    /**
     * Neither variable is observed, so changes made directly to PaymentSummary fields do not reach
     * the views until setItem or invalidateAll is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the framework's schedule; it computes values in batches and then applies them only
     * to views whose inputs are covered by the current dirty bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset under the lock, so a setter that runs during this bind sets
        // a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so that the whole pass works on a single
        // consistent snapshot.
        com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
        com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip frgPaymentSlip = mFrgPaymentSlip;
        // These defaults are what the views get when item is null: zero days, shift 0, and null
        // texts.
        int itemCycleShift = 0;
        int itemCycleDays = 0;
        java.lang.String itemDate = null;
        java.lang.String itemTotalBuffLiter = null;
        java.lang.String itemSelectedFromDate = null;
        java.lang.String itemTotalAddition = null;
        java.lang.String itemTotalNetAmount = null;
        java.lang.String itemSelectedToDate = null;
        java.lang.String itemTotalAmount = null;
        java.lang.String itemTotalCowAmount = null;
        java.lang.String itemTotalLitre = null;
        java.lang.String itemTotalBuffAmount = null;
        java.lang.String itemTotalDeduction = null;
        java.lang.String itemTotalCowLiter = null;
        boolean cycleShiftMorning = false;
        boolean cycleShiftEvening = false;
        boolean cycleDaysPositive = false;
        int cycleDaysVisibility = 0;
        java.lang.String cycleShiftEveningText = null;
        java.lang.String stringValueOfItemCycleDays = null;
        java.lang.String cycleDaysText = null;
        java.lang.String cycleShiftText = null;

        // Runs when the item changed or on a full rebind (0x1 or 0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item every string stays null and both ints stay 0, so
                // cycleDaysPositive is false and the cards are hidden.
                if (item != null) {
                    // read item.cycleShift
                    itemCycleShift = item.cycleShift;
                    // read item.date
                    itemDate = item.date;
                    // read item.TotalBuffLiter
                    itemTotalBuffLiter = item.TotalBuffLiter;
                    // read item.selectedFromDate
                    itemSelectedFromDate = item.selectedFromDate;
                    // read item.TotalAddition
                    itemTotalAddition = item.TotalAddition;
                    // read item.TotalNetAmount
                    itemTotalNetAmount = item.TotalNetAmount;
                    // read item.cycleDays
                    itemCycleDays = item.cycleDays;
                    // read item.selectedToDate
                    itemSelectedToDate = item.selectedToDate;
                    // read item.TotalAmount
                    itemTotalAmount = item.TotalAmount;
                    // read item.TotalCowAmount
                    itemTotalCowAmount = item.TotalCowAmount;
                    // read item.TotalLitre
                    itemTotalLitre = item.TotalLitre;
                    // read item.TotalBuffAmount
                    itemTotalBuffAmount = item.TotalBuffAmount;
                    // read item.TotalDeduction
                    itemTotalDeduction = item.TotalDeduction;
                    // read item.TotalCowLiter
                    itemTotalCowLiter = item.TotalCowLiter;
                }

                // read item.cycleShift == PSShift.Morning
                cycleShiftMorning = (itemCycleShift) == (PSShift.Morning.getId());
                // read item.cycleDays > 0
                cycleDaysPositive = (itemCycleDays) > (0);
            // A morning shift sets 0x400, and any other shift sets 0x200, which later triggers the
            // evening test.
            if((dirtyFlags & 0x5L) != 0) {
                if(cycleShiftMorning) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        // Only this branch leads to cycleShiftEveningText being computed.
                        dirtyFlags |= 0x200L;
                }
            }
            // Positive days set 0x10, which makes the String.valueOf step below run; 0 or negative
            // sets 0x8 and 0x20 instead.
            if((dirtyFlags & 0x5L) != 0) {
                if(cycleDaysPositive) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // read item.cycleDays > 0 ? View.VISIBLE : View.GONE
                cycleDaysVisibility = ((cycleDaysPositive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        android.view.View.OnClickListener frgPaymentSlipOnSearchClickAndroidViewViewOnClickListener = null;
        // Listener locals stay null unless a fragment is bound, so applying them clears any
        // earlier listeners.
        android.view.View.OnClickListener frgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener frgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener frgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener frgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener = null;

        // Runs when the fragment changed or on a full rebind (0x2 or 0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // Each cached impl has its fragment replaced and is then returned; a new instance is
            // created only the first time.
            if (frgPaymentSlip != null) {
                // read frgPaymentSlip::onSearchClick
                frgPaymentSlipOnSearchClickAndroidViewViewOnClickListener = ((mFrgPaymentSlipOnSearchClickAndroidViewViewOnClickListener == null) ? (mFrgPaymentSlipOnSearchClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFrgPaymentSlipOnSearchClickAndroidViewViewOnClickListener).setValue(frgPaymentSlip);
                // read frgPaymentSlip::onViewDetailClick
                frgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener = ((mFrgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener == null) ? (mFrgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFrgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener).setValue(frgPaymentSlip);
                // read frgPaymentSlip::hideShowLayout
                frgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener = ((mFrgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener == null) ? (mFrgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mFrgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener).setValue(frgPaymentSlip);
                // read frgPaymentSlip::onViewPaymentDetailClick
                frgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener = ((mFrgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener == null) ? (mFrgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mFrgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener).setValue(frgPaymentSlip);
                // read frgPaymentSlip::openCycleDetailDialog
                frgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener = ((mFrgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener == null) ? (mFrgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mFrgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener).setValue(frgPaymentSlip);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

                // read item.cycleShift == PSShift.Evening
                cycleShiftEvening = (itemCycleShift) == (PSShift.Evening.getId());
            // Evening gives lblEvening and any other non-morning id gives "-"; this has to be
            // computed before cycleShiftText is chosen below.
            if((dirtyFlags & 0x200L) != 0) {
                if(cycleShiftEvening) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read item.cycleShift == PSShift.Evening ? @string/lblEvening : "-"
                cycleShiftEveningText = ((cycleShiftEvening) ? (txtCycleShiftValue.getResources().getString(R.string.lblEvening)) : ("-"));
        }
        // Example: cycleDays 12 sets 0x10 and yields "12", shown in txtCycleDaysValue with both
        // cards VISIBLE; cycleDays 0 or -3 yields "-" and GONE.
        if ((dirtyFlags & 0x10L) != 0) {

                // read String.valueOf(item.cycleDays)
                stringValueOfItemCycleDays = java.lang.String.valueOf(itemCycleDays);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.cycleDays > 0 ? String.valueOf(item.cycleDays) : "-"
                cycleDaysText = ((cycleDaysPositive) ? (stringValueOfItemCycleDays) : ("-"));
                // read item.cycleShift == PSShift.Morning ? @string/lblMorning : (evening text)
                cycleShiftText = ((cycleShiftMorning) ? (txtCycleShiftValue.getResources().getString(R.string.lblMorning)) : (cycleShiftEveningText));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Four views share the onViewDetailClick listener, so the clicked view passed as the
            // argument is the only thing that tells the sources apart.
            this.btnBuffViewDetail.setOnClickListener(frgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener);
            // Only btnChange opens the cycle detail dialog.
            this.btnChange.setOnClickListener(frgPaymentSlipOpenCycleDetailDialogAndroidViewViewOnClickListener);
            this.btnCowViewDetail.setOnClickListener(frgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener);
            this.btnCycleDetailHideShow.setOnClickListener(frgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener);
            // Both hide-show buttons call the same hideShowLayout method with the clicked view as
            // argument.
            this.btnFilterHideShow.setOnClickListener(frgPaymentSlipHideShowLayoutAndroidViewViewOnClickListener);
            // The deduction details PDF view is wired to onViewPaymentDetailClick.
            this.imgDeductionDetailsPDF.setOnClickListener(frgPaymentSlipOnViewPaymentDetailClickAndroidViewViewOnClickListener);
            // The id-less button is the only search trigger.
            this.mboundView9.setOnClickListener(frgPaymentSlipOnSearchClickAndroidViewViewOnClickListener);
            this.txtBuffDetail.setOnClickListener(frgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener);
            this.txtCowDetail.setOnClickListener(frgPaymentSlipOnViewDetailClickAndroidViewViewOnClickListener);
        }
        // Every model-driven view is written together here, whether or not its own field changed.
        if ((dirtyFlags & 0x5L) != 0) {

            // Both cards follow the cycle days: VISIBLE when days are above zero, otherwise GONE,
            // which also covers a null item.
            this.cardFilter.setVisibility(cycleDaysVisibility);
            this.cardPaymentSummary.setVisibility(cycleDaysVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, itemTotalAddition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, itemTotalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, itemTotalDeduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, itemTotalNetAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAmount, itemTotalAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCycleDaysValue, cycleDaysText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCycleShiftValue, cycleShiftText);
            // Setting this text fires the inverse listener, which writes the same value straight
            // back into item.date.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, itemDate);
            // txtDeductionDate shows the same item.date as txtDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeductionDate, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFromDateValue, itemSelectedFromDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLiter, itemTotalLitre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtToDateValue, itemSelectedToDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalBuffAmountValue, itemTotalBuffAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalBuffLtrValue, itemTotalBuffLiter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalCowAmountValue, itemTotalCowAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalCowLtrValue, itemTotalCowLiter);
        }
        // Text watchers and date click callbacks do not depend on either variable, so they are
        // installed only on a full rebind, normally once after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            // The three null callbacks leave only the inverse listener attached, so every text
            // change ends up in the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtDateInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtDeductionDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtDeductionDateInverseListener);
            // Routes from-date clicks to _internalCallbackOnClick with source id 1.
            this.txtFromDateValue.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtFromDateValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtFromDateValueInverseListener);
            // Routes to-date clicks to _internalCallbackOnClick with source id 2.
            this.txtToDateValue.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtToDateValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, txtToDateValueInverseListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Static listener classes hold only the fragment, not the binding, and have their
         * reference replaced on each fragment rebind.
         */
        private com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value;
        /**
         * Stores the fragment and returns itself, or null when the fragment is null, so a null
         * fragment leaves the view without a listener.
         */
        public OnClickListenerImpl setValue(com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value) {
            this.value = value;
            // The null return is what executeBindings passes to setOnClickListener.
            return value == null ? null : this;
        }
        /**
         * Forwards the click to the stored fragment, passing along the clicked view.
         */
        @Override
        public void onClick(android.view.View arg0) {
            // The view argument is handed to the fragment unchanged.
            this.value.onSearchClick(arg0); 
        }
    }
    /**
     * Backs the listener shared by the buff and cow detail buttons and texts.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value;
        public OnClickListenerImpl1 setValue(com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed so the fragment can tell which of the four sources fired.
            this.value.onViewDetailClick(arg0); 
        }
    }
    /**
     * Backs the listener shared by the two hide-show buttons.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value;
        public OnClickListenerImpl2 setValue(com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes along the clicked view so the fragment can choose which section to toggle.
            this.value.hideShowLayout(arg0); 
        }
    }
    /**
     * Backs the listener for the deduction details PDF view.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value;
        public OnClickListenerImpl3 setValue(com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onViewPaymentDetailClick(arg0); 
        }
    }
    /**
     * Backs the listener for btnChange, which opens the cycle detail dialog.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value;
        public OnClickListenerImpl4 setValue(com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openCycleDetailDialog(arg0); 
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the numbers given to mCallback2 and mCallback3; any other id does
        // nothing.
        switch(sourceId) {
            // From-date click: hands the current item.selectedFromDate, which may itself be null,
            // to the fragment's date dialog.
            case 1: {
                // localize variables for thread safety
                // item
                com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
                // fragment
                com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip fragment = mFrgPaymentSlip;
                // item != null
                boolean itemJavaLangObjectNull = false;

                // Both variables are read at click time, so a fragment or item set after the last
                // bind is still used.
                itemJavaLangObjectNull = (item) != (null);

                // The dialog opens only when both a fragment and an item are bound; otherwise the
                // click is ignored.
                if (fragment != null) {

                    // Nested under the fragment check, so a null item also leaves the click with
                    // no effect.
                    if (itemJavaLangObjectNull) {

                        // read fragment.showDateDialog
                        fragment.showDateDialog(callbackArg_0, item.selectedFromDate);
                    }
                }

                break;
            }
            // To-date click: same guards as source 1, but hands item.selectedToDate to the same
            // showDateDialog method.
            case 2: {
                // localize variables for thread safety
                // item
                com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary item = mItem;
                // fragment
                com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip fragment = mFrgPaymentSlip;
                // item != null
                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);

                if (fragment != null) {

                    if (itemJavaLangObjectNull) {

                        // read fragment.showDateDialog
                        fragment.showDateDialog(callbackArg_0, item.selectedToDate);
                    }
                }

                // The break keeps source 2 from falling through the end of the switch.
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
