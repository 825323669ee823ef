/*
 * Adapts CustomConfirmDialog's confirmation callback to a single onOKClick through a default
 * method, so an implementer writes only that one method.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers.communicator;

import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomConfirmDialog;

/**
 * The single button of an information dialog; CustomConfirmDialog's OK button calls it.
 */
public interface DialogInfoListener extends CustomConfirmDialog.CustomAlertDialogListener {
    void onOKClick();

    @Override
    default void onConfirmationClicked() {
        onOKClick();
    }
}
