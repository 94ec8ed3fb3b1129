/*
 * Shows fruit-and-vegetable transaction items as rows, each with a checkbox and a quantity field,
 * and writes user edits straight back into the item list the caller passed in. Each view holder
 * owns one MyCustomEditTextListener, and every bind points it at that row's position so typed text
 * updates the right item's quantity. Checking or unchecking a row flips the item's isChecked flag,
 * resets its quantity to 0, clears the field and then calls the ItemClickListener. Rows are
 * recycled, so onBindViewHolder rebuilds checkbox and field state from the item every time.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction.LstFandVItemTransactionDetailAppItem;
import com.renvenix.ma.maapplicationfinalAmul.util.InputFilterMinMax;

import java.util.List;

public class AdapterFandVTransaction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is changed in place: clicks set isChecked and the watcher sets quantities,
     * so the caller sees the edits without any callback.
     */
    private List<LstFandVItemTransactionDetailAppItem> list;

    /**
     * Only the three-argument constructor sets this; the two-argument one leaves it null.
     */
    private ItemClickListener itemClickListener;
    private Context context;

    public interface ItemClickListener {
        void onItemChecked(int position, LstFandVItemTransactionDetailAppItem mcc);

        void onItemUnChecked(int position, LstFandVItemTransactionDetailAppItem mcc);
    }

    public AdapterFandVTransaction(Context context, List<LstFandVItemTransactionDetailAppItem> list) {
        this.list = list;
        this.context = context;
    }

    public AdapterFandVTransaction(Context context, List<LstFandVItemTransactionDetailAppItem> list, ItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_fnv_item_raw, parent, false);
        // A new watcher per holder, not per bind; onBindViewHolder re-targets it with
        // updatePosition instead of adding more watchers to the EditText.
        return new FandVTransactionViewHolder(view, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            final FandVTransactionViewHolder mViewHolder = (FandVTransactionViewHolder) holder;
            final LstFandVItemTransactionDetailAppItem fandVItemTransaction = list.get(position);
            mViewHolder.cbItemName.setText(fandVItemTransaction.getFandVItemName());

            // This must run before setText below, because setText fires the watcher; otherwise the
            // text written for this row would be stored into the item of the row this holder
            // showed before.
            mViewHolder.myCustomEditTextListener.updatePosition(position);

            // Holders are reused, so both branches set the checkbox, the enabled state and the
            // text, so no state from a previous row is left behind.
            if (fandVItemTransaction.isChecked) {
                mViewHolder.cbItemName.setChecked(true);
                mViewHolder.edtItemValue.setEnabled(true);
                // Since the watcher already points at this position, this setText writes the same
                // quantity back into this item.
                mViewHolder.edtItemValue.setText("" + fandVItemTransaction.getQuantity());
            } else {
                mViewHolder.cbItemName.setChecked(false);
                mViewHolder.edtItemValue.setEnabled(false);
                mViewHolder.edtItemValue.setText("");
            }

            mViewHolder.cbItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A CheckBox toggles itself before its click listener runs, so isChecked()
                    // here is already the new state.
                    if (mViewHolder.cbItemName.isChecked()) {
                        mViewHolder.edtItemValue.setEnabled(true);
                        fandVItemTransaction.isChecked = true;
                        list.set(position, fandVItemTransaction);
                    } else {
                        mViewHolder.edtItemValue.setEnabled(false);
                        fandVItemTransaction.isChecked = false;
                        list.set(position, fandVItemTransaction);
                    }

                    // The quantity ends at 0 in this branch too, because setQuantity(0) runs after
                    // the conditional parse; clearing the field then fires the watcher for this
                    // same position.
                    if (list.get(position).isChecked) {

                        if (!TextUtils.isEmpty(mViewHolder.edtItemValue.getText().toString()))
                            fandVItemTransaction.setQuantity(Integer.parseInt(mViewHolder.edtItemValue.getText().toString().trim()));
                        fandVItemTransaction.setQuantity(0);

                        mViewHolder.edtItemValue.setText("");

                        itemClickListener.onItemChecked(position, fandVItemTransaction);
                    } else {
                        fandVItemTransaction.setQuantity(0);
                        mViewHolder.edtItemValue.setText("");
                        itemClickListener.onItemUnChecked(position, fandVItemTransaction);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the row's checkbox and quantity field, plus the watcher that is attached once in the
     * constructor.
     */
    class FandVTransactionViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbItemName;
        EditText edtItemValue;
        public MyCustomEditTextListener myCustomEditTextListener;

        public FandVTransactionViewHolder(final View parent, MyCustomEditTextListener myCustomEditTextListener) {
            super(parent);

            cbItemName = parent.findViewById(R.id.cbItemName);
            edtItemValue = parent.findViewById(R.id.edtItemValue);

            // A freshly inflated checkbox decides the first enabled state; onBindViewHolder sets
            // it again from the item.
            if (cbItemName.isChecked()) {
                edtItemValue.setEnabled(true);
            } else {
                edtItemValue.setEnabled(false);
            }

            this.myCustomEditTextListener = myCustomEditTextListener;
            // InputFilterMinMax is given the bounds "1" and "999999" for what can be typed into
            // the quantity field.
            edtItemValue.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999999")});
            edtItemValue.addTextChangedListener(myCustomEditTextListener);

            try {
                // A font failure is printed and ignored, so the holder is still built.
                setLocalizationFont(edtItemValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Uses the selected language typeface from GlobalUtils when it is non-null; otherwise the
         * layout's font stays, and errors are logged through GlobalUtils.
         */
        public void setLocalizationFont(TextView mTextView) {
            try {
                if (GlobalUtils.getInstance().getSelectedLangTypeFace() != null) {
                    mTextView.setTypeface(GlobalUtils.getInstance().getSelectedLangTypeFace());
                }
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }

    /**
     * One instance per holder; position is the only state it keeps and is replaced on every bind.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text that passes Constant.validateString is parsed as an int, so "12" sets the
            // item's quantity to 12; any other text sets it to 0.
            if (Constant.validateString(s.toString())) {
                list.get(position).setQuantity(Integer.parseInt(s.toString()));
            } else {
                list.get(position).setQuantity(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
