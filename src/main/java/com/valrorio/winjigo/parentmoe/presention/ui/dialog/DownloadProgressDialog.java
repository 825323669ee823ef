package com.valrorio.winjigo.parentmoe.presention.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.valrorio.winjigo.parentmoe.R;

/**
 * The progress of a download that no list row shows: a bar with the percentage, closed at 100.
 */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
        setTitle(R.string.title_dialog_download);
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
    }

    public void showProgress(int progress) {
        if (progress >= 100) {
            dismiss();
        } else {
            show();
            setProgress(progress);
        }
    }

    /** The next download's bar starts from 0. */
    @Override
    public void dismiss() {
        setProgress(0);
        super.dismiss();
    }
}
