/*
 * Fills the view fields of a BehaviourAdapter.ItemBehaviorHolder from its item view by id and
 * clears them again on unbind. Each findRequiredViewAsType call fails when the id is not found or
 * the view is not the stated class, and the quoted field name goes into that error.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class BehaviourAdapter$ItemBehaviorHolder_ViewBinding implements Unbinder {
  private BehaviourAdapter.ItemBehaviorHolder target;

  public BehaviourAdapter$ItemBehaviorHolder_ViewBinding(BehaviourAdapter.ItemBehaviorHolder target,
      View source) {
    this.target = target;

    // Every field is assigned in order; a missing view stops the constructor at that field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.behavior_icon, "field 'icon'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.behavior_date, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.behavior_description, "field 'description'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.behavior_title, "field 'title'", TextView.class);
    target.textViewShowMore = Utils.findRequiredViewAsType(source, R.id.textViewShowMore, "field 'textViewShowMore'", TextView.class);
    target.wholeConstraint = Utils.findRequiredViewAsType(source, R.id.wholeConstraint, "field 'wholeConstraint'", ConstraintLayout.class);
    target.behaviorLevel = Utils.findRequiredViewAsType(source, R.id.behavior_level, "field 'behaviorLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    BehaviourAdapter.ItemBehaviorHolder target = this.target;
    // Only one unbind is allowed; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the holder.
    this.target = null;

    target.icon = null;
    target.date = null;
    target.description = null;
    target.teacher = null;
    target.title = null;
    target.textViewShowMore = null;
    target.wholeConstraint = null;
    target.behaviorLevel = null;
  }
}
