/*
 * Binds BehaviourFragment's list, coordinator container, refresh layout and empty-state text by id
 * from the fragment's root view, and clears them in unbind.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class BehaviourFragment_ViewBinding implements Unbinder {
  private BehaviourFragment target;

  @UiThread
  public BehaviourFragment_ViewBinding(BehaviourFragment target, View source) {
    this.target = target;

    // All four views are required; a fragment layout missing any of these ids throws here, before
    // the fragment uses its fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
    // Declared as SwipeRefreshLayout, so a subclass such as OnlyVerticalSwipeRefreshLayout in the
    // layout also passes the lookup.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty_behaviour, "field 'empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BehaviourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works once; a second call throws.
    this.target = null;

    target.recyclerView = null;
    target.containerView = null;
    target.refreshLayout = null;
    target.empty = null;
  }
}
