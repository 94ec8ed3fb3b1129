/*
 * Binds land-detail items into editable rows showing area, society, ownership and a one-line
 * address, and each row's edit button opens Act_AddLandDetails with that item as the "landDetails"
 * extra. The address joins five fields with spaces and removes the literal text "null", so missing
 * fields do not print as that word. Binding errors are printed and stop only that row's binding.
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

import java.util.ArrayList;
import java.util.List;

public class LandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read at bind time and again on each edit click; never modified here.
     */
    private List<LstfarmerLandDetailsItem> list;
    private ItemClickListener pListener;
    Context context;

    /**
     * This constructor leaves context null; the edit button starts its screen from the row's own
     * context instead.
     */
    public LandListAdapter(ArrayList<LstfarmerLandDetailsItem> list, ItemClickListener pListener) {
        this.list = list;
        this.pListener = pListener;
    }

    public LandListAdapter(Context context, List<LstfarmerLandDetailsItem> list) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates include_land_raw without attaching it; RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_land_raw, parent, false);
        return new LandDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        try {
            final LandDataViewHolder mHolder = (LandDataViewHolder) holder;

            LstfarmerLandDetailsItem landDetailsItem = list.get(position);

            // A null item leaves the row as it is, which on a recycled holder can be the previous
            // row's content.
            if (landDetailsItem != null) {

                // A failure while showing the area is ignored on its own, so society, owner and
                // address still bind.
                try {
                    mHolder.tvLandTypeValue.setText(landDetailsItem.getLandArea() + " " + GlobalUtils.getInstance().getLangText("bigha"));
                } catch (Exception ignored) {

                }

                mHolder.tvSociety.setText(landDetailsItem.getVDCS());
                // Sets the checkbox from the item's owner flag on every bind, so reused holders
                // show the correct state.
                mHolder.cbOwn.setChecked(landDetailsItem.isIsOwner());

                String address = landDetailsItem.getStateName() + " " +
                        landDetailsItem.getDistrictName() + " " +
                        landDetailsItem.getTalukaName() + " " +
                        landDetailsItem.getVillageName() + " " +
                        landDetailsItem.getPinCode();
                // With state "S", district null, taluka "T", village "V" and pin "P", the joined
                // text "S null T V P" becomes "S  T V P", keeping the double space.
                String addressWtNull = address.replace("null", "");
                mHolder.tvLandAddress.setText(addressWtNull);

                mHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the item at click time.
                        view.getContext().startActivity(new Intent(view.getContext(), Act_AddLandDetails.class).putExtra("landDetails", list.get(position)));
                    }
                });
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
