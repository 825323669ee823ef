/*
 * The callback pair behind a confirmation dialog's positive and negative buttons.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers.communicator;

/**
 * The two buttons of a confirmation dialog.
 */
public interface DialogClickListener {
    void onPositiveClick();

    void onNegativeClick();
}
