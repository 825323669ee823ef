/*
 * Gives a PhotosAdapter.AlbumViewHolder its nested RecyclerView and title text by id, and nulls
 * both in unbind.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.winjigo.parentmoe.R;

public class PhotosAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private PhotosAdapter.AlbumViewHolder target;

  @UiThread
  public PhotosAdapter$AlbumViewHolder_ViewBinding(PhotosAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    // The nested list must exist in the album layout; its adapter and layout manager are not set
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosAdapter.AlbumViewHolder target = this.target;
    // Throws on a repeated unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
