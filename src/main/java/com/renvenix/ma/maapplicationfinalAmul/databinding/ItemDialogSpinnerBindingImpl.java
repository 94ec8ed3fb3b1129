/*
 * Binds a spinner-dialog row. The text view shows the SpinnerItem's text, and the root layout
 * carries a click listener that forwards to the bound adapter with the current item. setMain sets
 * dirty bit 0x1 and setModel sets 0x2, each under the lock and followed by a rebind request;
 * invalidateAll sets 0x4. executeBindings takes and clears the bits, refreshes the text when model
 * or rebind-all is set, and attaches the listener only on rebind-all. The listener is built once
 * in the constructor with source id 1 and calls back into _internalCallbackOnClick.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.BR;

/**
 * Binds item_dialog_spinner: the row shows model's text, and a tap on it calls
 * main.onViewClick(model).
 */
public class ItemDialogSpinnerBindingImpl extends ItemDialogSpinnerBinding implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView1;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemDialogSpinnerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout (0) and the text view (1). sViewsWithIds is null
        // because neither view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDialogSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        // Must come after the callback is built, since the full rebind it schedules attaches
        // mCallback1 to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-all bit for this layout.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // The id is matched against BR.main, then BR.model. An unknown id changes nothing and
        // returns false.
        if (BR.main == variableId) {
            setMain((com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMain(@Nullable com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter Main) {
        this.mMain = Main;
        synchronized(this) {
            // No step in executeBindings tests bit 0x1. The click handler reads mMain at tap time,
            // so a new adapter needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.main);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read model.text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing observable is registered, so no change can arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits together means a setter called during this pass
            // schedules another rebind instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem model = mModel;
        java.lang.String modelText = null;

        // 0x6 is model (0x2) plus rebind-all (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves modelText null, so the text view is cleared.
                if (model != null) {
                    // read model.text
                    modelText = model.text;
                }
        }
        // The click listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: a pass after setModel alone has dirtyFlags 0x2. Since 0x2 & 0x4 is zero,
            // the listener is not set again, while 0x2 & 0x6 still refreshes the text.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelText);
        }
    }
    // Lambda impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // main
        com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter main = mMain;
        // model
        com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem model = mModel;
        // A click with no adapter set does nothing.
        if ((main) != (null)) {

            // sourceId is not checked, because 1 is the only callback this row creates. The
            // adapter gets the item bound at tap time, which may be null.
            main.onViewClick(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
