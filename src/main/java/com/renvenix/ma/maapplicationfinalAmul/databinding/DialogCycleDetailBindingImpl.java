/*
 * Binds the cycle-detail dialog layout to a DialogData item and a DialogClickHelper handler
 * through the androidx data binding library. Setters record a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes a snapshot of those bits and writes item.cycleDays into
 * edtCycleDays; on a full rebind it also attaches the click listeners and the text watcher. Typing
 * flows back into item.cycleDays through the inverse listener. Clicks on the close area and on the
 * save button reach the handler as codes 0 and 1.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.BR;
import com.renvenix.ma.maapplicationfinalAmul.R;

public class DialogCycleDetailBindingImpl extends DialogCycleDetailBinding implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id only; each number is the view's slot in the array that mapBindings
        // fills, so slots 4 to 6 must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container1, 4);
        sViewsWithIds.put(R.id.tvFilterText, 5);
        sViewsWithIds.put(R.id.spnCycleShift, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Both listeners call back into _internalCallbackOnClick: mCallback4 carries source id 1 and
     * is set on rlClose, and mCallback5 carries id 2 and is set on btnSave.
     */
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtCycleDaysandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to item.cycleDays
            java.lang.String cycleDaysText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtCycleDays);
            // mItem is copied to a local so the null check and the write see the same item; with
            // no item bound, the typed text is dropped.
            com.renvenix.ma.maapplicationfinalAmul.model.DialogData item = mItem;
            if (item != null) {
                item.cycleDays = cycleDaysText;
            }
        }
    };

    /**
     * 7 is the size of the bindings array: slot 0 is the root card, slots 1 to 3 are the views
     * with binding expressions, and slots 4 to 6 come from sViewsWithIds.
     */
    public DialogCycleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCycleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Spinner) bindings[6]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[5]
            );
        this.btnSave.setTag(null);
        this.edtCycleDays.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all bit and replaces the all-ones initial value; both branches
                // of executeBindings test it, so this one bit refreshes everything.
                mDirtyFlags = 0x8L;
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
        if (BR.handler == variableId) {
            setHandler((com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.renvenix.ma.maapplicationfinalAmul.model.DialogData) variable);
        }
        else if (BR.itemClickListener == variableId) {
            setItemClickListener((com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper Handler) {
        // No branch in executeBindings depends only on 0x1, because the click callbacks read
        // mHandler when the click happens, not at bind time.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.DialogData Item) {
        // Example: after setItem alone the snapshot is 0x2; 0x2 & 0xa is nonzero, so the text is
        // rewritten, while 0x2 & 0x8 is zero, so the listeners are not attached again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setItemClickListener(@Nullable com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter ItemClickListener) {
        // Only stores the adapter: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mItemClickListener = ItemClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCycleDays = null;
        com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;
        com.renvenix.ma.maapplicationfinalAmul.model.DialogData item = mItem;

        // Mask 0xa is item (0x2) or rebind all (0x8); a null item leaves itemCycleDays null, and
        // null is then written as the text.
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.cycleDays
                    itemCycleDays = item.cycleDays;
                }
        }
        // The listeners and the text watcher depend on no variable, so they are wired only on a
        // full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSave.setOnClickListener(mCallback5);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtCycleDays, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtCycleDaysandroidTextAttrChanged);
            this.rlClose.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtCycleDays, itemCycleDays);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 is the close area and sends 0; id 2 is the save button and sends 1. A null handler
        // makes either click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.handleDialogClick(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.handleDialogClick(1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: handler
        0x2L: item
        0x8L: rebind all
    */
}
