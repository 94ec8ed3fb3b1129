/*
 * Shows SpinnerItem objects in a list through data binding and reports a chosen item through the
 * onItemClick listener. Each row's binding gets the item as its model variable and this adapter as
 * its main variable, and onViewClick passes the given object on to the listener.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.BR;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.databinding.ItemDialogSpinnerBinding;
import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;

import java.util.List;

public class MySpinnerViewAdapter extends RecyclerView.Adapter<MySpinnerViewAdapter.ViewHolder> {


    /**
     * May be null; onViewClick checks before calling it.
     */
    private onItemClick onItemClick;
    private List<SpinnerItem> dataModelList;
    private Context context;

    public MySpinnerViewAdapter(Context context, List<SpinnerItem> dataModelList, onItemClick onItemClick) {
        this.dataModelList = dataModelList;
        this.onItemClick = onItemClick;
        this.context = context;
    }

    @Override
    public MySpinnerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDialogSpinnerBinding itemRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dialog_spinner, parent, false);
        return new ViewHolder(itemRowBinding);
    }

    @Override
    public void onBindViewHolder(MySpinnerViewAdapter.ViewHolder holder, int position) {
        final SpinnerItem countryDataModel = dataModelList.get(position);
        holder.bind(countryDataModel);
        // The adapter is set as the binding's main variable on every bind, so each row's layout
        // can reach onViewClick.
        holder.itemRowBinding.setMain(this);

    }


    @Override
    public int getItemCount() {
        return dataModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemDialogSpinnerBinding itemRowBinding;

        public ViewHolder(ItemDialogSpinnerBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.itemRowBinding = itemRowBinding;

        }

        /**
         * executePendingBindings applies the new model at once rather than on the next frame, so a
         * recycled row never shows the previous item.
         */
        public void bind(Object obj) {
            itemRowBinding.setVariable(BR.model, obj);
            itemRowBinding.executePendingBindings();
        }
    }


    /**
     * Always passes 0 as the position, so the receiver must rely on the object, not the index.
     */
    public void onViewClick(Object obj) {
        if (onItemClick != null) {
            onItemClick.onClick(0, obj);
        }
    }
}
