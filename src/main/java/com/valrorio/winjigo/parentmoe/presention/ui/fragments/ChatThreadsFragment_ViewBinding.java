/*
 * Binds ChatThreadsFragment's empty-state container, progress bar and messaging container by id,
 * and releases them in unbind.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class ChatThreadsFragment_ViewBinding implements Unbinder {
  private ChatThreadsFragment target;

  @UiThread
  public ChatThreadsFragment_ViewBinding(ChatThreadsFragment target, View source) {
    this.target = target;

    target.containerEmpty = Utils.findRequiredViewAsType(source, R.id.containerEmpty, "field 'containerEmpty'", RelativeLayout.class);
    // progress_dialogs must be a ProgressBar or a subclass of it.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_dialogs, "field 'progressBar'", ProgressBar.class);
    // containerView takes the view with id messagingContainer; field and id names need not match,
    // only the type must.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.messagingContainer, "field 'containerView'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatThreadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails at once instead of running again.
    this.target = null;

    target.containerEmpty = null;
    target.progressBar = null;
    target.containerView = null;
  }
}
