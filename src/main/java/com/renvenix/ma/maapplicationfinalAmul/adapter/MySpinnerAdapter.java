package com.renvenix.ma.maapplicationfinalAmul.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;

import java.util.List;

/**
 * Spinner of SpinnerItems; each row is the given layout's TextView showing the item's text.
 */
public class MySpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    public MySpinnerAdapter(Context context, int resource, List<SpinnerItem> objects) {
        super(context, resource, objects);
    }
}
