package com.renvenix.ma.maapplicationfinalAmul.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;

public class PSDialogUtils {

    private static PSDialogUtils psDialogUtils;

    public static PSDialogUtils getInstance() {
        if (psDialogUtils == null) {
            psDialogUtils = new PSDialogUtils();
        }
        return psDialogUtils;
    }

    /**
     * Alert with a positive button and, when negative is not null, a negative one. A context that is
     * not an activity (a page's getParent() is null once the page is detached, as when an answer
     * comes late) falls back to the screen in front.
     */
    public void showAlertDialog(Context context, String title, String message, String positive, String negative,
                                boolean isCancelable, final onAlertCallbackListener listener) {
        if (!(context instanceof Activity)) {
            context = GlobalUtils.getInstance().getBaseActivity();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive();
                    }
                });
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onNegative();
                }
            });
        }
        builder.show();
    }
}
