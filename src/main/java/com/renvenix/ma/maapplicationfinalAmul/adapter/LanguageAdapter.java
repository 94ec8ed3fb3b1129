/*
 * Shows each Culture in a list and keeps the selected language in the shared GlobalUtils instance
 * rather than in the adapter. A tap stores that culture there, then redraws all rows so exactly
 * the stored one is highlighted.
 */
package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;

import java.util.ArrayList;

/**
 * The languages to choose from; a tap makes the row's language the selected one and highlights it.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Culture> cultures;

    public LanguageAdapter(Context context, ArrayList<Culture> cultures) {
        this.context = context;
        this.cultures = cultures;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below captures the culture of this binding and not a later
        // position.
        final Culture culture = cultures.get(position);
        holder.textViewLanguage.setText(culture.getcName());
        // Selection is decided by comparing ids with the global setting, so it stays right even
        // when the list object is rebuilt.
        boolean selected = culture.getcId() == GlobalUtils.getInstance().getSelectedLanguageId();
        // The transparent branch is required: a recycled row that was highlighted for another
        // language would otherwise keep its color.
        holder.itemView.setBackgroundColor(selected ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalUtils.getInstance().setSelectedLanguage(culture);
                // Rebinding every row clears the old highlight and applies the new one, since the
                // old row's position is not tracked here.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cultures.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewLanguage;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewLanguage = itemView.findViewById(R.id.textViewLanguage);
        }
    }
}
