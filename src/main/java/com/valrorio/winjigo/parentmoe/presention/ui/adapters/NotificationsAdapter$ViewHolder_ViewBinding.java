/*
 * Attaches a NotificationsAdapter.ViewHolder to the container, message, time and icon views of its
 * row. unbind detaches them, so the holder keeps no reference to a recycled or removed layout.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.ViewHolder target;

  @UiThread
  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in order; the first missing id throws and leaves the holder's later fields
    // unset.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.relativeLayoutNotifications, "field 'containerView'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.textViewNotificationMsg, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.textViewNotificationTime, "field 'tvTime'", TextView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.imageViewNotification, "field 'ivNotification'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; the local copy lets the fields be cleared after the instance field
    // is nulled.
    NotificationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.tvMessage = null;
    target.tvTime = null;
    target.ivNotification = null;
  }
}
