/*
 * Binds CoursesActivity's view fields. The constructor looks up each id under source and assigns
 * the view, typed to its class, into the activity's field; unbind clears those fields again. The
 * single-argument constructor searches the whole window.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class CoursesActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which marks this binding as spent.
   */
  private CoursesActivity target;

  @UiThread
  public CoursesActivity_ViewBinding(CoursesActivity target) {
    // The window's decor view is used as the root, so any id in the activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursesActivity_ViewBinding(CoursesActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with a message naming the field; every
    // lookup is required.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarCourses, "field 'toolbar'", Toolbar.class);
    target.rvMyCourses = Utils.findRequiredViewAsType(source, R.id.recyclerViewMyCourses, "field 'rvMyCourses'", RecyclerView.class);
    target.tvEmptyCourses = Utils.findRequiredViewAsType(source, R.id.textViewEmptyCourses, "field 'tvEmptyCourses'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup'", RadioGroup.class);
    target.rbList = Utils.findRequiredViewAsType(source, R.id.radioButtonList, "field 'rbList'", RadioButton.class);
    target.rbGrid = Utils.findRequiredViewAsType(source, R.id.radioButtonGrid, "field 'rbGrid'", RadioButton.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
    target.containerEmpty = Utils.findRequiredViewAsType(source, R.id.containerEmpty, "field 'containerEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbind.
    target.toolbar = null;
    target.rvMyCourses = null;
    target.tvEmptyCourses = null;
    target.refreshLayout = null;
    target.radioGroup = null;
    target.rbList = null;
    target.rbGrid = null;
    target.containerView = null;
    target.containerEmpty = null;
  }
}
