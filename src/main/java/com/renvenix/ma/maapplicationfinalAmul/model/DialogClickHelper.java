package com.renvenix.ma.maapplicationfinalAmul.model;

import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;

/**
 * Hands a dialog's button clicks (0 = close, 1 = save) to its listener.
 */
public class DialogClickHelper {
    private onItemClick listener;

    public DialogClickHelper(onItemClick listener) {
        this.listener = listener;
    }

    public void handleDialogClick(int action) {
        if (listener != null) {
            listener.onClick(action, this);
        }
    }
}
