/*
 * Binds the eight views of a SpaceMaterialsAdapter.ViewHolder (image, title, creator, date,
 * objectives, download trigger, description and tvLtiTitle) and releases them in unbind. Every row
 * layout this holder is used with must contain all eight ids.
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

public class SpaceMaterialsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpaceMaterialsAdapter.ViewHolder target;

  @UiThread
  public SpaceMaterialsAdapter$ViewHolder_ViewBinding(SpaceMaterialsAdapter.ViewHolder target, View source) {
    this.target = target;

    // imageView1, textViewTitle, textViewDate, textViewDownload and textViewDesc are the same ids
    // the MaterialsAdapter binding looks up.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.textViewCreator, "field 'tvCreator'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'tvDate'", TextView.class);
    target.tvObjectives = Utils.findRequiredViewAsType(source, R.id.textViewObj, "field 'tvObjectives'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.textViewDownload, "field 'btnDownload'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'tvDesc'", TextView.class);
    target.tvLtiTitle = Utils.findRequiredViewAsType(source, R.id.textViewLtiTitle, "field 'tvLtiTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceMaterialsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding is spent; calling unbind again throws IllegalStateException.
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvCreator = null;
    target.tvDate = null;
    target.tvObjectives = null;
    target.btnDownload = null;
    target.tvDesc = null;
    target.tvLtiTitle = null;
  }
}
