/*
 * Keeps the deduction row's date and name texts in step with the bound PaymentSummary through
 * dirty bits. setModel and invalidateAll set bits under the object lock and request a rebind.
 * executeBindings later takes and clears the bits in one step and reads the model only when bit
 * 0x1 or 0x2 is set. The constructor maps the layout's four views into slots 0 to 3 and hands
 * three of them to the base class. txtDeduction is never written here. The flags start with every
 * bit set, so the first pass always binds.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.BR;
import com.renvenix.ma.maapplicationfinalAmul.R;

/**
 * Binds item_deduction_details. Date and name come from the model; the amount is set by the
 * adapter with its + or - sign.
 */
public class ItemDeductionDetailsBindingImpl extends ItemDeductionDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // txtDeduction has an id but no expression; slot 3.
        sViewsWithIds.put(R.id.txtDeduction, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeductionDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 covers the root LinearLayout (0), the date (1), the name (2) and
        // txtDeduction (3), which is placed by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeductionDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields: no field of the model is watched, which is
        // why onFieldChange has nothing to do.
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[3]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[1]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDeductionDate.setTag(null);
        this.txtDeductionName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills both texts even if setModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the rebind-all bit for this layout.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable belongs to this layout; any other id returns false so the caller
        // can tell it was not taken.
        if (BR.model == variableId) {
            setModel((com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps a pending rebind-all bit. The model is stored before the bit is set, so
            // the next pass reads the new value.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row cost one pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are read and zeroed under the lock, a setModel that runs during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local once, so the check and both reads below see the same model even if
        // setModel runs meanwhile.
        com.renvenix.ma.maapplicationfinalAmul.model.PaymentSummary model = mModel;
        java.lang.String modelDeductionDate = null;
        java.lang.String modelDeductionName = null;

        // 0x3 is model (0x1) plus rebind-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both strings stay null and both texts are cleared.
                if (model != null) {
                    // read model.deductionDate
                    modelDeductionDate = model.deductionDate;
                    // read model.deductionName
                    modelDeductionName = model.deductionName;
                }

            // Example: after setModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is non-zero, so both
            // setText calls run. With no bit set, nothing is written.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeductionDate, modelDeductionDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDeductionName, modelDeductionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
