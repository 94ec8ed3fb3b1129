/*
 * Concrete binding for the cattle detail dialog. Each setter records which variable changed as a
 * bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears those bits and
 * copies question and answer text into the views. Two InverseBindingListeners carry typed text
 * back into the Question objects, and two click callbacks route the save button and the close area
 * to the handler with codes 1 and 0. Bit 0x8 means a full rebind: invalidateAll sets it, and only
 * while it is set are the click listeners and text watchers attached.
 */
package com.renvenix.ma.maapplicationfinalAmul.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.renvenix.ma.maapplicationfinalAmul.BR;
import com.renvenix.ma.maapplicationfinalAmul.R;

public class DialogCattleDetailBindingImpl extends DialogCattleDetailBinding implements com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lists views reached only by id rather than through binding expressions, with their slots
        // in the bindings array: container1 at 7 and tvFilterText at 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container1, 7);
        sViewsWithIds.put(R.id.tvFilterText, 8);
    }

    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Text view that shows ques2's question; like the CardView root above it, it is not exposed as
     * a public field.
     */
    @NonNull
    private final com.renvenix.ma.maapplicationfinalAmul.view.PSTextView mboundView4;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * mCallback8 serves rlClose with source id 1 and mCallback9 serves btnSave with source id 2;
     * each passes its id back into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // listeners
    private InverseBindingListener edtQuestion1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ques2.answer
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtQuestion1);
            // localize variables for thread safety
            // ques2
            com.renvenix.ma.maapplicationfinalAmul.model.Question ques2 = DialogCattleDetailBindingImpl.this.mQues2;
            // ques2 != null
            boolean ques2JavaLangObjectNull = false;
            ques2JavaLangObjectNull = (ques2 != null);
            if (ques2JavaLangObjectNull) {


                // Text typed into edtQuestion1 is stored in ques2, not ques1; if ques2 is unset,
                // the edit is dropped.
                ques2.answer = callbackArg_0;
            }
        }
    };
    /**
     * Edits in edtQuestion1Value are copied into ques1.answer. If ques1 is null, the text is
     * dropped.
     */
    private InverseBindingListener edtQuestion1ValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ques1.answer
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtQuestion1Value);
            // localize variables for thread safety
            // ques1
            com.renvenix.ma.maapplicationfinalAmul.model.Question ques1 = DialogCattleDetailBindingImpl.this.mQues1;
            // ques1 != null
            boolean ques1JavaLangObjectNull = false;
            ques1JavaLangObjectNull = (ques1 != null);
            if (ques1JavaLangObjectNull) {


                ques1.answer = callbackArg_0;
            }
        }
    };

    // Dirty flag
    private long mDirtyFlags = -1;

    public DialogCattleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's nine views into an array indexed 0 to 8, which the
        // private constructor passes on to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogCattleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is tracked, which is why onFieldChange
        // always returns false. Array slots: 1 rlClose, 2 txtQuestion1, 3 edtQuestion1Value, 5
        // edtQuestion1, 6 btnSave.
        super(bindingComponent, root, 0
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSButton) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[5]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSEditText) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[8]
                , (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[2]
        );
        this.btnSave.setTag(null);
        this.edtQuestion1.setTag(null);
        this.edtQuestion1Value.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.renvenix.ma.maapplicationfinalAmul.view.PSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlClose.setTag(null);
        this.txtQuestion1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.renvenix.ma.maapplicationfinalAmul.generated.callback.OnClickListener(this, 1);
        // Construction ends with a full rebind pending, so the first executeBindings attaches the
        // listeners and fills every text view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: earlier single-variable bits are dropped because the
            // full-rebind bit 0x8 already makes both question masks match.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this layout does not declare, and then changes no state.
        boolean variableSet = true;
        // 9: ques2, 2: handler, 8: ques1
        if (BR.ques2 == variableId) {
            setQues2((com.renvenix.ma.maapplicationfinalAmul.model.Question) variable);
        } else if (BR.handler == variableId) {
            setHandler((com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper) variable);
        } else if (BR.ques1 == variableId) {
            setQues1((com.renvenix.ma.maapplicationfinalAmul.model.Question) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQues2(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.Question Ques2) {
        this.mQues2 = Ques2;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ques2);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper Handler) {
        // Setting the handler sets bit 0x2, but no mask in executeBindings tests that bit, so the
        // rebind updates no view; clicks still use the new handler because the callbacks read
        // mHandler when they fire.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setQues1(@Nullable com.renvenix.ma.maapplicationfinalAmul.model.Question Ques1) {
        this.mQues1 = Ques1;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ques1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock, so a setter that runs during this pass leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // ques2
        com.renvenix.ma.maapplicationfinalAmul.model.Question ques2 = this.mQues2;
        // ques1
        com.renvenix.ma.maapplicationfinalAmul.model.Question ques1 = this.mQues1;
        // ques2.question
        java.lang.String ques2Question = null;
        // ques2.answer
        java.lang.String ques2Answer = null;
        // ques1.question
        java.lang.String ques1Question = null;
        // ques1.answer
        java.lang.String ques1Answer = null;

        // 0x9 is ques2's bit plus the full-rebind bit, and 0xc is ques1's bit plus it. Example:
        // after only setQues1, dirtyFlags is 0x4; 0x4 & 0x9 is 0, so the ques2 views keep their
        // text, while 0x4 & 0xc is 4, so the ques1 views refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            if (ques2 != null) {
                // read ques2.question
                ques2Question = ques2.question;
                // read ques2.answer
                ques2Answer = ques2.answer;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null question leaves both strings null, so the matching views are cleared to empty
            // text rather than keeping their old text.
            if (ques1 != null) {
                // read ques1.answer
                ques1Answer = ques1.answer;
                // read ques1.question
                ques1Question = ques1.question;
            }
        }
        // Click listeners and text watchers are attached only on a full rebind; setting variables
        // never attaches them again.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnSave.setOnClickListener(mCallback9);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtQuestion1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, edtQuestion1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtQuestion1Value, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, edtQuestion1ValueandroidTextAttrChanged);
            this.rlClose.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, so writing
            // back a value the inverse listener has just stored does not reset the EditText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtQuestion1, ques2Answer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ques2Question);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtQuestion1Value, ques1Answer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtQuestion1, ques1Question);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the OnClickListener that fired: 2 is btnSave and 1 is rlClose, as
        // assigned in the constructor.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                // A click that arrives before any handler is set is ignored.
                if (handlerJavaLangObjectNull) {



                    // The save button reports code 1.
                    handler.handleDialogClick(1);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    // The close area reports code 0.
                    handler.handleDialogClick(0);
                }
                break;
            }
        }
    }
    // flag mapping
    //   flag 0 (0x1L): ques2
    //   flag 1 (0x2L): handler
    //   flag 2 (0x4L): ques1
    //   flag 3 (0x8L): null
    // flag mapping end
}
