package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the data-bound screens and dialogs.
 */
public class PSTextView extends AppCompatTextView {

    public PSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
