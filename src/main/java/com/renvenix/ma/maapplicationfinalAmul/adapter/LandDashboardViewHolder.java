/*
 * Holds the item_land_dashboard row views so a RecyclerView adapter can fill a recycled row
 * without searching the layout again.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;

/**
 * Views of an item_land_dashboard row.
 */
public class LandDashboardViewHolder extends RecyclerView.ViewHolder {
    public TextView txtvillagename;
    public TextView txtvdcsname;
    public TextView txtland;
    public View linmain;
    public View viewbottom;

    /**
     * Every view is looked up once, when the holder is created; binding a recycled row then only
     * sets values on these fields.
     */
    public LandDashboardViewHolder(View itemView) {
        super(itemView);
        txtvillagename = itemView.findViewById(R.id.txtvillagename);
        txtvdcsname = itemView.findViewById(R.id.txtvdcsname);
        txtland = itemView.findViewById(R.id.txtland);
        linmain = itemView.findViewById(R.id.linmain);
        viewbottom = itemView.findViewById(R.id.viewbottom);
    }
}
