/*
 * Requires each bottom sheet subclass to supply the view that its snackbars attach to.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom sheet of the Java screens; snackbars attach to its anchor view.
 */
public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {

    protected abstract View getSnackBarAnchorView();
}
