/*
 * Binds a SurveyQuestionOptionsAdapter.OptionViewHolder to its CardView and option text by id, and
 * clears both when it is unbound.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class SurveyQuestionOptionsAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  private SurveyQuestionOptionsAdapter.OptionViewHolder target;

  @UiThread
  public SurveyQuestionOptionsAdapter$OptionViewHolder_ViewBinding(SurveyQuestionOptionsAdapter.OptionViewHolder target, View source) {
    this.target = target;

    // CardView comes from the androidx cardview library, so the row layout must use that class or
    // a subclass under this id.
    target.optionCV = Utils.findRequiredViewAsType(source, R.id.surveyOptionCardView, "field 'optionCV'", CardView.class);
    target.optionTV = Utils.findRequiredViewAsType(source, R.id.survey_question_option_tv, "field 'optionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyQuestionOptionsAdapter.OptionViewHolder target = this.target;
    // Guards against unbinding twice; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionCV = null;
    target.optionTV = null;
  }
}
