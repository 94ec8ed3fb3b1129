/*
 * Lists FandVItemData items as checkbox rows with a quantity field, and keeps each item's
 * isChecked flag and quantity in the caller's list in step with the row. Each holder gets one
 * MyCustomEditTextListener that onBindViewHolder points at the current position before any text is
 * set, so programmatic and typed text both go to the correct item. A checkbox click updates
 * isChecked, sets the quantity to 0, clears the field and reports the change through
 * ItemClickListener.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemData;
import com.renvenix.ma.maapplicationfinalAmul.util.InputFilterMinMax;

import java.util.List;

public class AdapterFruitAndVeg extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller and edited in place by the click handler and the watcher.
     */
    private List<FandVItemData> list;

    /**
     * Left null by the one-argument constructor and set only by the three-argument one.
     */
    private ItemClickListener itemClickListener;
    private Context context;

    private boolean isEditTextClicked = false;

    public interface ItemClickListener {
        void onItemChecked(int position, FandVItemData mcc);

        void onItemUnChecked(int position, FandVItemData mcc);
    }

    public AdapterFruitAndVeg(List<FandVItemData> list) {
        this.list = list;
    }

    public AdapterFruitAndVeg(Context context, List<FandVItemData> list, ItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_fnv_item_raw, parent, false);
        // Each holder is built with its own watcher, which is then reused across binds.
        return new FandVDataViewHolder(view, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        try {
            final FandVDataViewHolder mViewHolder = (FandVDataViewHolder) holder;
            final FandVItemData fandVItemData = list.get(position);
            mViewHolder.cbItemName.setText(fandVItemData.getItemName());

            // Has to come before the setText calls below, which fire the watcher; the new text
            // must land in this position's item, not the previous one's.
            mViewHolder.myCustomEditTextListener.updatePosition(position);

            // Both branches set every piece of row state, because a recycled holder still carries
            // the last row's checkbox, enabled flag and text.
            if (fandVItemData.isChecked) {
                mViewHolder.cbItemName.setChecked(true);
                mViewHolder.edtItemValue.setEnabled(true);
                // The watcher fires for this position here and writes the same quantity straight
                // back.
                mViewHolder.edtItemValue.setText(fandVItemData.getQty() + "");
            } else {
                mViewHolder.cbItemName.setChecked(false);
                mViewHolder.edtItemValue.setEnabled(false);
                mViewHolder.edtItemValue.setText("");
            }

            mViewHolder.cbItemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The CheckBox has already toggled by the time onClick runs, so this reads the
                    // new state.
                    if (mViewHolder.cbItemName.isChecked()) {

                        mViewHolder.edtItemValue.setEnabled(true);
                        fandVItemData.isChecked = true;
                        list.set(position, fandVItemData);

                    } else {
                        mViewHolder.edtItemValue.setEnabled(false);
                        fandVItemData.isChecked = false;
                        list.set(position, fandVItemData);
                    }

                    // The qty always ends at 0 here since setQty(0) runs after the conditional
                    // parse; the setText("") that follows also runs through the watcher for this
                    // position.
                    if (list.get(position).isChecked) {

                        if (!TextUtils.isEmpty(mViewHolder.edtItemValue.getText().toString()))
                            fandVItemData.setQty(Integer.parseInt(mViewHolder.edtItemValue.getText().toString().trim()));
                        fandVItemData.setQty(0);

                        mViewHolder.edtItemValue.setText("");
                        itemClickListener.onItemChecked(position, fandVItemData);
                    } else {
                        fandVItemData.setQty(0);
                        mViewHolder.edtItemValue.setText("");
                        itemClickListener.onItemUnChecked(position, fandVItemData);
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
     * Finds the row's views, sets the quantity filter and attaches the holder's watcher once.
     */
    class FandVDataViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbItemName;
        EditText edtItemValue;
        public MyCustomEditTextListener myCustomEditTextListener;

        public FandVDataViewHolder(final View parent, MyCustomEditTextListener myCustomEditTextListener) {
            super(parent);

            cbItemName = parent.findViewById(R.id.cbItemName);
            edtItemValue = parent.findViewById(R.id.edtItemValue);
            // InputFilterMinMax gets the bounds "1" and "999999" for the quantity field.
            edtItemValue.setFilters(new InputFilter[]{new InputFilterMinMax("1", "999999")});

            this.myCustomEditTextListener = myCustomEditTextListener;

            // Added only once per holder; rebinding changes the watcher's position and never adds
            // another listener.
            edtItemValue.addTextChangedListener(myCustomEditTextListener);

            // Sets the enabled state from the just-inflated checkbox; binding replaces it with the
            // item's isChecked.
            if (cbItemName.isChecked()) {
                edtItemValue.setEnabled(true);
            } else {
                edtItemValue.setEnabled(false);
            }
        }
    }

    /**
     * Keeps only a position, which updatePosition replaces on every bind.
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
            // keep the model's quantity in step with the EditText
            if (Constant.validateString(s.toString())) {
                list.get(position).setQty(Integer.parseInt(s.toString()));
            } else {
                list.get(position).setQty(0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
