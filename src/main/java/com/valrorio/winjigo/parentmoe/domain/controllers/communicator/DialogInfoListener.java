package com.valrorio.winjigo.parentmoe.domain.controllers.communicator;

/**
 * The single button of an information dialog.
 */
public interface DialogInfoListener {
    void onOKClick();
}
