/*
 * Binds land-detail items into dashboard rows showing village, VDCS and area, where tapping a row
 * opens Act_AddLandDetails with that item as the "landDetails" extra. Only the last row shows its
 * bottom view, and that rule is applied to every row on each bind because holders are reused.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.ItemClickListener;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;

import java.util.List;

public class LandAdapterDashboard extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at bind time and again when a row is tapped; the adapter never changes it.
     */
    private List<LstfarmerLandDetailsItem> list;
    private ItemClickListener pListener;
    Context context;


    public LandAdapterDashboard(Context context, List<LstfarmerLandDetailsItem> list) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_land_dashboard without attaching it to the parent; RecyclerView adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_land_dashboard, parent, false);
        return new LandDashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        try {
            final LandDashboardViewHolder mHolder = (LandDashboardViewHolder) holder;

            LstfarmerLandDetailsItem landDetailsItem = list.get(position);

            // A null item leaves the row's texts and click listener unset, but the bottom-view
            // rule below still runs.
            if (landDetailsItem != null) {


                mHolder.txtvillagename.setText(landDetailsItem.getVillageName());
                mHolder.txtvdcsname.setText(landDetailsItem.getVDCS());
                // Appends the localized "bigha" text to the area, so an area of 3 with text
                // "bigha" shows "3 bigha".
                mHolder.txtland.setText(landDetailsItem.getLandArea() + " " + GlobalUtils.getInstance().getLangText("bigha"));
                // Starts the screen from the adapter's stored context, not from the clicked view.
                mHolder.linmain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is read again at click time, and the bind-time catch does not
                        // cover this listener.
                        context.startActivity(new Intent(context, Act_AddLandDetails.class).putExtra("landDetails", list.get(position)));
                    }
                });




            }
            // For a list of 4, only position 3 shows viewbottom; every other position sets it to
            // GONE so a recycled former last row does not keep it.
            if (position == list.size() - 1) {
                mHolder.viewbottom.setVisibility(View.VISIBLE);
            } else {
                mHolder.viewbottom.setVisibility(View.GONE);
            }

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



}
