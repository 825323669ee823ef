/*
 * Binds the six views of a MaterialsAdapter.ViewHolder row by id and releases them in unbind.
 * Every lookup must succeed, so each of these ids must exist in the row layout with the stated
 * widget type.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class MaterialsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialsAdapter.ViewHolder target;

  @UiThread
  public MaterialsAdapter$ViewHolder_ViewBinding(MaterialsAdapter.ViewHolder target, View source) {
    this.target = target;

    // btnDownload is bound as a TextView, so the holder's field must be declared as TextView or
    // one of its supertypes.
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.textViewDownload, "field 'btnDownload'", TextView.class);
    target.cmiActivityType = Utils.findRequiredViewAsType(source, R.id.textViewCmiType, "field 'cmiActivityType'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'ivImage'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'tvDesc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // twice.
    this.target = null;

    target.btnDownload = null;
    target.cmiActivityType = null;
    target.ivImage = null;
    target.tvDesc = null;
    target.tvDate = null;
    target.tvTitle = null;
  }
}
