/*
 * Shows one album's photo paths as image cells built in code, with no layout file. Every tap
 * reports the album position given at construction, not the photo's index. The listener therefore
 * learns which album was tapped, and the photo index is dropped.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ItemClickCallback;

import java.util.List;

/**
 * The photos of one album; a tap on any of them opens the album.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.PhotoHolder> {

    private final Context context;
    private final List<String> paths;
    /**
     * The same value is reported for every photo in this adapter.
     */
    private final int albumPosition;
    private final ItemClickCallback.ItemClickByPositionCallback listener;

    public AlbumAdapter(Context context, List<String> paths, int albumPosition, ItemClickCallback.ItemClickByPositionCallback listener) {
        this.context = context;
        this.paths = paths;
        this.albumPosition = albumPosition;
        this.listener = listener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell fills the width and takes its fixed height from dimens_64dp; CENTER_CROP fills
        // the cell without distortion.
        ImageView image = new ImageView(context);
        int size = context.getResources().getDimensionPixelSize(R.dimen.dimens_64dp);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoHolder(image);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // The cast holds because onCreateViewHolder always makes the item view an ImageView;
        // empty_image_rec shows while the photo loads.
        Glide.with(context).load(paths.get(position)).placeholder(R.drawable.empty_image_rec).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(albumPosition));
    }

    @Override
    public int getItemCount() {
        // A null path list counts as empty.
        return paths == null ? 0 : paths.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(ImageView image) {
            super(image);
        }
    }
}
