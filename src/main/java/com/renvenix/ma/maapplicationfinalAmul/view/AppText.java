package com.renvenix.ma.maapplicationfinalAmul.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the app's screens; the screens set its language font.
 */
public class AppText extends AppCompatTextView {

    public AppText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
