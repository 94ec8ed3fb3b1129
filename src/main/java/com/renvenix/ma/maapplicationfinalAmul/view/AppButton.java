package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button of the app's screens; the screens set its language font.
 */
public class AppButton extends AppCompatButton {

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
