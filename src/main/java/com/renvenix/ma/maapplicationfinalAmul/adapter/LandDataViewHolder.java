/*
 * Caches the five views of an include_land_raw row, including the ownership checkbox and edit
 * button, for a RecyclerView adapter to bind.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;

/**
 * Views of an include_land_raw row.
 */
public class LandDataViewHolder extends RecyclerView.ViewHolder {
    public TextView tvLandTypeValue;
    public TextView tvSociety;
    public TextView tvLandAddress;
    public CheckBox cbOwn;
    public View btnEdit;

    /**
     * The lookups run once per inflated row, so rebinding a recycled row only updates these
     * fields.
     */
    public LandDataViewHolder(View itemView) {
        super(itemView);
        tvLandTypeValue = itemView.findViewById(R.id.tvLandTypeValue);
        tvSociety = itemView.findViewById(R.id.tvSociety);
        tvLandAddress = itemView.findViewById(R.id.tvLandAddress);
        cbOwn = itemView.findViewById(R.id.cbOwn);
        btnEdit = itemView.findViewById(R.id.btnEdit);
    }
}
