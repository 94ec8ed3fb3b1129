/*
 * Builds a small wait dialog in code: a row with an indeterminate progress spinner and the given
 * message, padded 40 pixels all round, with 40 more between the spinner and the text.
 */
package com.renvenix.ma.maapplicationfinalAmul.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wait dialog with a spinner and a message; it cannot be cancelled by the user.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close it, so the code that shows it must call
        // dismiss.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setPadding(40, 0, 0, 0);
        textView.setText(message);
        layout.addView(textView);
        setContentView(layout);
    }
}
