/*
 * Callers push percentages through showProgress. The first value below 100 opens the dialog, and
 * each later one moves the bar.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.utils.messaging.Toaster;

/**
 * The progress of a download that no list row shows: a bar with the percentage, closed at 100 or
 * on an error.
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
        setTitle(R.string.title_dialog_download);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
    }

    public void showProgress(int progress) {
        // Values at or above 100 close the dialog. For example, 42 shows the dialog and sets 42,
        // while 100 dismisses it and resets the bar to 0.
        if (progress >= 100) {
            dismiss();
        } else {
            show();
            setProgress(progress);
        }
    }

    /** As a list's BaseDownloadAdapter does: the error is shown, and the dialog closes. */
    public void showError(com.downloader.Error error) {
        dismiss();
        // Uses the error's toString as the toast text.
        Toaster.longToast(error.toString());
    }

    /** The next download's bar starts from 0. */
    @Override
    public void dismiss() {
        setProgress(0);
        super.dismiss();
    }
}
