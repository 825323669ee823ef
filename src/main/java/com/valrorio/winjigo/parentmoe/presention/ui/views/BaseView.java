/*
 * Error callbacks shared by the screen contracts; each one takes a click listener to run from the
 * error's action.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

import android.view.View;

public interface BaseView {
    void showError(String msg, View.OnClickListener onClickListener);

    void showConnectionError(View.OnClickListener onClickListener);
}
