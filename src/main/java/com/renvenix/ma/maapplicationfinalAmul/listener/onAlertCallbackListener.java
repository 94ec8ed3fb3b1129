package com.renvenix.ma.maapplicationfinalAmul.listener;

/**
 * Answer of a PSDialogUtils alert: the positive or the negative button.
 */
public interface onAlertCallbackListener {
    void onPositive();

    void onNegative();
}
