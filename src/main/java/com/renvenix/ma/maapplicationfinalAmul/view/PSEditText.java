package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input field of the data-bound screens and dialogs.
 */
public class PSEditText extends AppCompatEditText {

    public PSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
