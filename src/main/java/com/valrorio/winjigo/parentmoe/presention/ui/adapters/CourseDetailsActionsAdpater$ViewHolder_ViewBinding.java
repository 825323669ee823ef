/*
 * Binds the one FrameLayout of a CourseDetailsActionsAdpater.ViewHolder: the constructor looks up
 * R.id.frameLayout in the row view and stores it in the holder's field, and unbind clears that
 * field so the holder no longer refers to the view.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class CourseDetailsActionsAdpater$ViewHolder_ViewBinding implements Unbinder {
  private CourseDetailsActionsAdpater.ViewHolder target;

  @UiThread
  public CourseDetailsActionsAdpater$ViewHolder_ViewBinding(CourseDetailsActionsAdpater.ViewHolder target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActionsAdpater.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
