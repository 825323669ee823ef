/*
 * Wraps an AlertDialog.Builder that a constructor configures once; setCancelable adjusts it, and
 * show builds and displays a dialog from it. The first constructor offers a single OK button that
 * reports to a CustomAlertDialogListener. The others offer a positive and a negative button that
 * report to a DialogClickListener.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.custom;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.DialogClickListener;

/**
 * A confirmation dialog: one OK button, or a positive and a negative button.
 */
public class CustomConfirmDialog {

    public interface CustomAlertDialogListener {
        void onConfirmationClicked();
    }

    /**
     * Each show call creates a new dialog from this builder, so setCancelable must come before
     * show to take effect.
     */
    private final AlertDialog.Builder builder;

    /**
     * Only OK reaches the listener, which must not be null; other ways of closing the dialog call
     * nothing.
     */
    public CustomConfirmDialog(Context context, @StringRes int title, @StringRes int message, CustomAlertDialogListener listener) {
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> listener.onConfirmationClicked());
    }

    public CustomConfirmDialog(Context context, @StringRes int title, @StringRes int message, @StringRes int positive,
                               @StringRes int negative, DialogClickListener listener) {
        // Resolves the message resource to text and delegates, so both forms build the same
        // buttons.
        this(context, title, context.getString(message), positive, negative, listener);
    }

    public CustomConfirmDialog(Context context, @StringRes int title, String message, @StringRes int positive,
                               @StringRes int negative, DialogClickListener listener) {
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> listener.onPositiveClick())
                .setNegativeButton(negative, (dialog, which) -> listener.onNegativeClick());
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void show() {
        builder.show();
    }
}
