/*
 * Maps the inflated calculator view tree to fields, copies four values of a BhavferData item into
 * two edit texts and two text views, and writes edits from the two edit texts back into that item.
 * The shared state is mDirtyFlags, a bit set guarded by synchronized(this): bit 0x1 means the item
 * changed, and bit 0x2 means a full rebind. setItem and invalidateAll set bits and call
 * requestRebind, and a later executeBindings clears them and pushes values into the views. The
 * text watchers are attached only on the 0x2 path, so invalidateAll must run once, as the
 * constructor does.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.renvenix.ma.maapplicationfinalAmul.BR;
import com.renvenix.ma.maapplicationfinalAmul.R;

public class FrgBhavferCalulatorBindingImpl extends FrgBhavferCalulatorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression; each value is a slot in the bindings
        // array, 5 to 9, while slots 0 to 4 hold the root and the four bound views found through
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardBhavfer, 5);
        sViewsWithIds.put(R.id.txtTotalBuffLtrText, 6);
        sViewsWithIds.put(R.id.spBhavferYears, 7);
        sViewsWithIds.put(R.id.txtFromDateText, 8);
        sViewsWithIds.put(R.id.txtToDateText, 9);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FrgBhavferCalulatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 10 slots, matching the indices 0 to 9
        // that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FrgBhavferCalulatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[3]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[4]
            , (android.widget.Spinner) bindings[7]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[8]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[9]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[6]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[1]
            );
        this.edtAmount.setTag(null);
        this.edtPercentage.setTag(null);
        // Slot 0 is the root LinearLayout; like the four bound views, its binding tag is cleared
        // after mapping.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtAmount.setTag(null);
        this.txtTotalMilk.setTag(null);
        // Stores this binding on root so that a later bind on the same view can find it;
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still passes
                // the 0x3 test in executeBindings, so both the texts and the watchers are set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.item; a value for BR.item that is not a
        // BhavferData throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.renvenix.ma.maapplicationfinalAmul.model.BhavferData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.BhavferData Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass refreshes the four texts but does not reattach
            // the watchers.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks that observe this binding that item changed, then schedules
        // executeBindings instead of binding at once.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setItem that arrives during this
            // pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCalculatePercentage = null;
        java.lang.String itemTotalLiterJavaLangString = null;
        double itemTotalLiter = 0.0;
        java.lang.String itemTotalAmountJavaLangString = null;
        double itemTotalAmount = 0.0;
        java.lang.String itemCalculateAmount = null;
        com.renvenix.ma.maapplicationfinalAmul.model.BhavferData item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the two strings stay null and both doubles stay 0.0, so the
                // edit texts are emptied and both text views show "0.0".
                if (item != null) {
                    // read item.calculatePercentage
                    itemCalculatePercentage = item.calculatePercentage;
                    // read item.totalLiter
                    itemTotalLiter = item.totalLiter;
                    // read item.totalAmount
                    itemTotalAmount = item.totalAmount;
                    // read item.calculateAmount
                    itemCalculateAmount = item.calculateAmount;
                }


                // read String.valueOf(item.totalLiter)
                itemTotalLiterJavaLangString = java.lang.String.valueOf(itemTotalLiter);
                // read String.valueOf(item.totalAmount)
                itemTotalAmountJavaLangString = java.lang.String.valueOf(itemTotalAmount);
        }
        // String.valueOf formats the doubles: a totalLiter of 12 shows as "12.0", and a
        // totalAmount of 10,000,000 or more switches to exponent form, such as "1.0E7".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtAmount, itemCalculateAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPercentage, itemCalculatePercentage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAmount, itemTotalAmountJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalMilk, itemTotalLiterJavaLangString);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener fields passed here are already set, because field initializers run
            // right after the superclass constructor returns and before invalidateAll is called.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtAmountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPercentage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPercentageandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Sets no dirty bit and calls no setItem, so the edit leaves txtAmount and txtTotalMilk as
     * they were until the item is set again.
     */
    private InverseBindingListener edtAmountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to item.calculateAmount
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtAmount);
            // localize variables for thread safety
            com.renvenix.ma.maapplicationfinalAmul.model.BhavferData item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            // An edit made while no item is set is dropped.
            if (itemJavaLangObjectNull) {




                item.calculateAmount = callbackArg_0;
            }
        }
    };
    /**
     * Works like the amount listener, for edtPercentage and item.calculatePercentage; the text is
     * stored as an unparsed string, so any input, empty text included, reaches the model.
     */
    private InverseBindingListener edtPercentageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to item.calculatePercentage
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPercentage);
            // localize variables for thread safety
            com.renvenix.ma.maapplicationfinalAmul.model.BhavferData item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.calculatePercentage = callbackArg_0;
            }
        }
    };
}
