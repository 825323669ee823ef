/*
 * Inflates the fragment_spaces layout and keeps its root so BaseFragment can anchor snackbars to
 * it; nothing is loaded or bound.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrorio.winjigo.parentmoe.R;

/**
 * The Spaces tab. The app has no spaces service yet, so the tab shows its empty state.
 */
public class SpacesFragment extends BaseFragment {

    /**
     * Kept only so getSnackBarAnchorView has a view to return.
     */
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_spaces, container, false);
        return rootView;
    }

    @Override
    protected View getSnackBarAnchorView() {
        return rootView;
    }
}
