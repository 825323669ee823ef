/*
 * Connects ChildrenFragment's fields to views inside the given source view, and wires its two
 * add-child buttons to its click methods through debouncing listeners. The constructor looks up
 * the six fields as optional views and the two buttons as required views, keeping the button
 * references so that unbind can detach their listeners. unbind clears every field and listener and
 * may run only once per binding.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.valrorio.winjigo.parentmoe.R;

public final class ChildrenFragment_ViewBinding implements Unbinder {
    private ChildrenFragment target;

    /**
     * Holds the addManually button so unbind can remove its click listener.
     */
    private View view7f0a024e;

    /**
     * Holds the addWithQR button for the same reason.
     */
    private View view7f0a0250;

    public ChildrenFragment_ViewBinding(final ChildrenFragment target, View source) {
        this.target = target;

        View view;
        // Optional lookups leave a field null when its id is absent from the source; the required
        // lookups for the buttons throw instead.
        target.containerView = Utils.findOptionalViewAsType(source, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id.listChildren, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.textViewEmptyChildren, "field 'tvEmpty'", TextView.class);
        target.cancelSelectionImg = Utils.findOptionalViewAsType(source, R.id.cancel, "field 'cancelSelectionImg'", ImageView.class);
        target.fabAddChildMultiActions = Utils.findOptionalViewAsType(source, R.id.fabAddChildMultiActions, "field 'fabAddChildMultiActions'", FloatingActionMenu.class);
        view = Utils.findRequiredView(source, R.id.addManually, "method 'onAddChildClick'");
        view7f0a024e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddChildClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.addWithQR, "method 'onAddChildClickQRCode'");
        view7f0a0250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddChildClickQRCode();
            }
        });
    }

    @Override
    public void unbind() {
        ChildrenFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvEmpty = null;
        target.cancelSelectionImg = null;
        target.fabAddChildMultiActions = null;

        // Listeners are removed so the buttons stop calling into the fragment once the binding is
        // cleared.
        view7f0a024e.setOnClickListener(null);
        view7f0a024e = null;
        view7f0a0250.setOnClickListener(null);
        view7f0a0250 = null;
    }
}
