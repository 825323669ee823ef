/*
 * Gives a PhotosAdapter.PhotoViewHolder its menu icon and photo ImageViews, found by id in the
 * row, and takes both away again in unbind.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class PhotosAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  private PhotosAdapter.PhotoViewHolder target;

  @UiThread
  public PhotosAdapter$PhotoViewHolder_ViewBinding(PhotosAdapter.PhotoViewHolder target, View source) {
    this.target = target;

    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.imageViewMenu, "field 'ivMenu'", ImageView.class);
    // Both views must be ImageViews; a layout that declares either id with an unrelated type fails
    // this lookup.
    target.image = Utils.findRequiredViewAsType(source, R.id.photo, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.image = null;
  }
}
