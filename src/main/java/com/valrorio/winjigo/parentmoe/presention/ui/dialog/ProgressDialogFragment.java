/*
 * Static show and hide find the spinner by a fixed tag in the given FragmentManager.
 * onCreateDialog builds a non-cancelable dialog with no buttons that holds a ProgressBar.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A blocking progress spinner, shown once per FragmentManager.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = "ProgressDialogFragment";

    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null && !fragmentManager.isStateSaved()) {
            // showNow commits synchronously, so a second show right after finds the tag and adds
            // nothing; show is skipped after state is saved, when a commit would throw.
            new ProgressDialogFragment().showNow(fragmentManager, TAG);
        }
    }

    public static void hide(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // The instanceof check also covers a missing fragment; while state is saved nothing is
        // dismissed.
        if (fragment instanceof ProgressDialogFragment && !fragmentManager.isStateSaved()) {
            ((ProgressDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext()).setView(new ProgressBar(requireContext())).create();
    }
}
