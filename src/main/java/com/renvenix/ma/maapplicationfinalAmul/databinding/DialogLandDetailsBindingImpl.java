/*
 * Concrete binding for the land-details dialog. It locates all 31 views and keeps the root card.
 * It attaches click listeners to the close area and the save button, which pass codes 0 and 1 to a
 * DialogClickHelper. Only the handler sets a dirty bit (0x2) and requests a rebind; ques1 and
 * ques2 are stored with no effect on the views. executeBindings does work only when the rebind-all
 * bit 0x8 is set, and the constructor sets it through invalidateAll.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenix.ma.maapplicationfinalAmul.BR;
import com.renvenix.ma.maapplicationfinalAmul.R;

public class DialogLandDetailsBindingImpl extends DialogLandDetailsBinding implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 30 are views found by id only, with no binding expressions; each number is an
        // index into the mapBindings array and must match a cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container1, 3);
        sViewsWithIds.put(R.id.tvFilterText, 4);
        sViewsWithIds.put(R.id.lblLand, 5);
        sViewsWithIds.put(R.id.lblLandType, 6);
        sViewsWithIds.put(R.id.edtLandValue, 7);
        sViewsWithIds.put(R.id.img_increase, 8);
        sViewsWithIds.put(R.id.img_decrease, 9);
        sViewsWithIds.put(R.id.numberPicker, 10);
        sViewsWithIds.put(R.id.spnLandType, 11);
        sViewsWithIds.put(R.id.cbOwn, 12);
        sViewsWithIds.put(R.id.cbPiyat, 13);
        sViewsWithIds.put(R.id.lblLandAddress, 14);
        sViewsWithIds.put(R.id.edtPincode, 15);
        sViewsWithIds.put(R.id.linState, 16);
        sViewsWithIds.put(R.id.labelState, 17);
        sViewsWithIds.put(R.id.spnState, 18);
        sViewsWithIds.put(R.id.linDistrict, 19);
        sViewsWithIds.put(R.id.labelDistrict, 20);
        sViewsWithIds.put(R.id.spnDistrict, 21);
        sViewsWithIds.put(R.id.linTaluka, 22);
        sViewsWithIds.put(R.id.labelTaluka, 23);
        sViewsWithIds.put(R.id.spnTaluka, 24);
        sViewsWithIds.put(R.id.linVillage, 25);
        sViewsWithIds.put(R.id.labelVillage, 26);
        sViewsWithIds.put(R.id.spnVillage, 27);
        sViewsWithIds.put(R.id.linSociety, 28);
        sViewsWithIds.put(R.id.labelSociety, 29);
        sViewsWithIds.put(R.id.spnSociety, 30);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * mCallback6 has source id 1 and goes on rlClose; mCallback7 has id 2 and goes on btnSave.
     */
    private final android.view.View.OnClickListener mCallback7;

    public DialogLandDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: slot 0 is the root card, slots 1 and 2 are rlClose and btnSave,
        // and slots 3 to 30 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DialogLandDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the base constructor, not slot order; for
        // example, imgDecrease is taken from slot 9 before imgIncrease from slot 8.
        super(bindingComponent, root, 0
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[2]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[20]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[29]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[17]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[23]
            , (com.renvenix.ma.maapplicationfinalAmul.view.AppText) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.NumberPicker) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Spinner) bindings[21]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[30]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.Spinner) bindings[24]
            , (android.widget.Spinner) bindings[27]
            , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[4]
            );
        this.btnSave.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 2);
        // Requests the first pass; with bit 0x8 set, that pass attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with just the rebind-all bit, the only bit
                // executeBindings tests.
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
        if (BR.ques2 == variableId) {
            setQues2((com.renvenix.ma.maapplicationfinalAmul.model.Question) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper) variable);
        }
        else if (BR.ques1 == variableId) {
            setQues1((com.renvenix.ma.maapplicationfinalAmul.model.Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQues2(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.Question Ques2) {
        // Stores the question only; it sets no dirty bit and requests no rebind, so binding it
        // leaves the views as they are.
        this.mQues2 = Ques2;
    }
    @Override
    public void setHandler(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings never tests bit 0x2. A new handler still takes effect because the
            // click callbacks read mHandler at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setQues1(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.Question Ques1) {
        this.mQues1 = Ques1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock; a setter that runs during this
            // pass sets new bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;

        // Example: after setHandler alone the snapshot is 0x2, and 0x2 & 0x8 is zero, so nothing
        // is rebound; only invalidateAll leads into this branch.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnSave.setOnClickListener(mCallback7);
            this.rlClose.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mHandler is read into a local at click time, so a handler set after binding still gets
        // the click; id 1 sends 0, id 2 sends 1, and a null handler ignores the click.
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
        0x2L: handler
        0x8L: rebind all
    */
}
