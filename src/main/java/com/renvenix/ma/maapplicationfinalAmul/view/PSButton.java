package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the data-bound screens and dialogs.
 */
public class PSButton extends AppCompatButton {

    public PSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
