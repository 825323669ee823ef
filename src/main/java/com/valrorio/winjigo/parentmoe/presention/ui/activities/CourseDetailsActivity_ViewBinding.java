/*
 * Links CourseDetailsActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor searches from the activity's window decor view. The two-argument one
 * looks up each id under the given root and fails with an exception naming the field when a view
 * is missing or has the wrong type. unbind nulls each bound field and may run only once.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.presention.ui.custom.OnlyVerticalSwipeRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private CourseDetailsActivity target;

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Searching from the decor view covers all of the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required, and the quoted field name appears in the error raised when the id
    // is absent.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'containerView'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.teacherImage, "field 'ivTeacher'", CircleImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'ivCover'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.courseTeacherName, "field 'tvTeacherName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'tvGrade'", TextView.class);
    target.tvAttendees = Utils.findRequiredViewAsType(source, R.id.members, "field 'tvAttendees'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", OnlyVerticalSwipeRefreshLayout.class);
    target.skypeImageView = Utils.findRequiredViewAsType(source, R.id.skype, "field 'skypeImageView'", ImageView.class);
    target.emailImageView = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailImageView'", ImageView.class);
    target.membersLabel = Utils.findRequiredViewAsType(source, R.id.members_label, "field 'membersLabel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.progressBarTextView = Utils.findRequiredViewAsType(source, R.id.progressValue, "field 'progressBarTextView'", TextView.class);
    target.courseActionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_actions, "field 'courseActionsRecyclerView'", RecyclerView.class);
    target.chatImageView = Utils.findRequiredViewAsType(source, R.id.chatWithTeacher, "field 'chatImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so it does not hold them
    // after unbinding.
    target.containerView = null;
    target.toolbar = null;
    target.ivTeacher = null;
    target.ivCover = null;
    target.ratingBar = null;
    target.tvTeacherName = null;
    target.tvGrade = null;
    target.tvAttendees = null;
    target.refreshLayout = null;
    target.skypeImageView = null;
    target.emailImageView = null;
    target.membersLabel = null;
    target.progressBar = null;
    target.progressBarTextView = null;
    target.courseActionsRecyclerView = null;
    target.chatImageView = null;
  }
}
