/*
 * Connects the seven views of a GradesSingleStudentAdapter.ViewHolder. The constructor finds each
 * view by id in the row and writes it into the holder's own field, and unbind nulls them all,
 * once. The holder's fields are assigned from this class, so they must be visible within the
 * package.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class GradesSingleStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GradesSingleStudentAdapter.ViewHolder target;

  @UiThread
  public GradesSingleStudentAdapter$ViewHolder_ViewBinding(GradesSingleStudentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Ids and field names differ here. The quoted field name is used only in the exception thrown
    // when a view is missing or has another type, so a layout change shows up at bind time.
    target.tvGradableItemName = Utils.findRequiredViewAsType(source, R.id.textViewGradableItemName, "field 'tvGradableItemName'", TextView.class);
    target.tvTotalGrade = Utils.findRequiredViewAsType(source, R.id.textViewTotalGrade, "field 'tvTotalGrade'", TextView.class);
    target.llSingleStudentGrade = Utils.findRequiredViewAsType(source, R.id.linearLayoutSingleStudentGrade, "field 'llSingleStudentGrade'", LinearLayout.class);
    target.textViewStudentGrade = Utils.findRequiredViewAsType(source, R.id.textViewStudentGrade, "field 'textViewStudentGrade'", TextView.class);
    target.tvCategoryPercentage = Utils.findRequiredViewAsType(source, R.id.textViewCategoryPercentage, "field 'tvCategoryPercentage'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.textViewCategoryName, "field 'tvCategoryName'", TextView.class);
    target.gradableItemsContainer = Utils.findRequiredViewAsType(source, R.id.gradableItemsContainer, "field 'gradableItemsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradesSingleStudentAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradableItemName = null;
    target.tvTotalGrade = null;
    target.llSingleStudentGrade = null;
    target.textViewStudentGrade = null;
    target.tvCategoryPercentage = null;
    target.tvCategoryName = null;
    target.gradableItemsContainer = null;
  }
}
