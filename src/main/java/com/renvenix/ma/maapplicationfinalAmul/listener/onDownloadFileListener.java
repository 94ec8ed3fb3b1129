package com.renvenix.ma.maapplicationfinalAmul.listener;

/**
 * Progress of a DownloadFile run: the dialog toggle, each file's result and the end of the run.
 */
public interface onDownloadFileListener {
    void onToggleDialog(boolean show);

    void onDownloadFileSuccess();

    void onDownloadFileFailed();

    void onDownloadCompleted();
}
