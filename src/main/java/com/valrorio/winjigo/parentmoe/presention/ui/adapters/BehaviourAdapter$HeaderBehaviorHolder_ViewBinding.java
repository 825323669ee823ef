/*
 * Binds the five views of a BehaviourAdapter.HeaderBehaviorHolder from its header view at
 * construction and clears them on unbind. Every lookup is required: a missing id or a view of
 * another type throws at once, naming the field. unbind may run only once per binding.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class BehaviourAdapter$HeaderBehaviorHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind.
   */
  private BehaviourAdapter.HeaderBehaviorHolder target;

  @UiThread
  public BehaviourAdapter$HeaderBehaviorHolder_ViewBinding(BehaviourAdapter.HeaderBehaviorHolder target, View source) {
    this.target = target;

    // The header needs a ProgressBar plus positive and negative count and percentage TextViews
    // under these ids, or binding fails at construction.
    target.bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'bar'", ProgressBar.class);
    target.positiveCount = Utils.findRequiredViewAsType(source, R.id.behavior_positive_count, "field 'positiveCount'", TextView.class);
    target.positivePercentage = Utils.findRequiredViewAsType(source, R.id.behavior_positive_percentage, "field 'positivePercentage'", TextView.class);
    target.negativeCount = Utils.findRequiredViewAsType(source, R.id.behavior_negative_count, "field 'negativeCount'", TextView.class);
    target.negativePercentage = Utils.findRequiredViewAsType(source, R.id.behavior_negative_percentage, "field 'negativePercentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BehaviourAdapter.HeaderBehaviorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later unbind throws IllegalStateException instead of clearing twice.
    this.target = null;

    // Clearing the fields releases the holder's hold on the header's views.
    target.bar = null;
    target.positiveCount = null;
    target.positivePercentage = null;
    target.negativeCount = null;
    target.negativePercentage = null;
  }
}
