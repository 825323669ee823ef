/*
 * Shows a mixed list of PhotoDto as album rows (type 0) and single photo rows (type 1), with
 * downloads handled through BaseDownloadAdapter. getItemViewType reads each item's type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. Albums build a
 * nested grid of their paths through AlbumAdapter; photos load their first path with Glide and
 * offer a download menu while the file is not yet downloaded. Taps on any row, and taps inside an
 * album's grid, reach listener.onItemClicked with an item from photos. Download taps go to the
 * ListItemDownloadClickCallback, which is also handed to the base class, and
 * onDownloadProgressChild writes download progress onto the items.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ItemClickCallback;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemDownloadClickCallback;
import com.valrorio.winjigo.parentmoe.domain.dto.models.PhotoDto;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.util.List;

public class PhotosAdapter extends BaseDownloadAdapter<PhotosAdapter.GeneralViewHolder> {
    private final List<PhotoDto> photos;
    private final ItemClickCallback<PhotoDto> listener;
    /**
     * The same callback that is passed to super, kept here for the photo menu's click handler.
     */
    private ListItemDownloadClickCallback listenerDownloadClickCallback;
    private Context context;

    public PhotosAdapter(Context context, List<PhotoDto> photos, ItemClickCallback<PhotoDto> listener, ListItemDownloadClickCallback listenerDownloadClickCallback) {
        super(listenerDownloadClickCallback);
        this.listenerDownloadClickCallback = listenerDownloadClickCallback;
        this.context = context;
        this.photos = photos;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return photos.get(position).getType();
    }

    @Override
    public GeneralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 produce a holder; any other type value returns null.
        switch (viewType) {
            case 0:
                View viewAlbum = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_album, parent, false);
                return new AlbumViewHolder(viewAlbum);
            case 1:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_photo, parent, false);
                return new PhotoViewHolder(view);
        }
        return null;
    }

    /**
     * Takes the base DownloadViewHolder type, so it is cast back to this adapter's holder. The
     * item type picks the branch, which matches the holder created for that type.
     */
    @Override
    public void onBindViewHolder(final DownloadViewHolder baseHolder, int position) {

        final GeneralViewHolder holder = (GeneralViewHolder) baseHolder;

        PhotoDto item = photos.get(position);
        switch (item.getType()) {
            case 0:
                ((AlbumViewHolder) holder).setAlbum(item);
                break;
            case 1:
                final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
                photoHolder.photo = item;
                // A photo row shows only its first path, with empty_image_rec shown while loading
                // and on error.
                if (photoHolder.photo.getPaths().get(0) != null) {
                    Glide.with(context).load(photoHolder.photo.getPaths().get(0)).placeholder(R.drawable.empty_image_rec).error(R.drawable.empty_image_rec).
                            dontAnimate().into(photoHolder.image);
                }

                String fileName = Utils.getPhotoName(photoHolder.photo);
                // The menu icon is visible only while the file named by Utils.getPhotoName is not
                // found in internal downloads. Tapping it reports the photo and the holder's
                // current position.
                if (!Utils.isFileExistInternalDownloads(fileName)) {
                    photoHolder.ivMenu.setVisibility(View.VISIBLE);
                    holder.getViewDownload().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listenerDownloadClickCallback.onItemDownloadClickListener(photoHolder.photo, holder.getAdapterPosition());
                            }

                        }
                    });
                } else {
                    photoHolder.ivMenu.setVisibility(View.GONE);
                }
                break;
        }
        // Set for both row types. The item is looked up by the holder's position at tap time
        // rather than taken from the bound item.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClicked(photos.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    void onDownloadProgressChild(int position, int downloadProgress) {
        // Stores the progress on the item itself, so it stays with the data while holders are
        // recycled.
        photos.get(position).downloadProgress = downloadProgress;
    }

    class GeneralViewHolder extends DownloadViewHolder {
        final View view;
        PhotoDto photo;

        GeneralViewHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * No download control by default. Album rows keep this null, and PhotoViewHolder returns
         * its menu icon.
         */
        @Override
        View getViewDownload() {
            return null;
        }
    }

    /**
     * Also acts as the click callback of its nested AlbumAdapter, which reports clicks by
     * position.
     */
    class AlbumViewHolder extends GeneralViewHolder implements ItemClickCallback.ItemClickByPositionCallback {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.title)
        TextView title;

        AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setAlbum(PhotoDto photo) {
            this.photo = photo;
            // One column for zero or one path and two columns for more. Five paths, for example,
            // lay out as two columns over three rows.
            int spanCount;
            switch (photo.getPaths().size()) {
                case 0:
                case 1:
                    spanCount = 1;
                    break;
                default:
                    spanCount = 2;
            }
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(layoutManager);
            // A new AlbumAdapter and a new layout manager are created on every bind. The adapter
            // gets this row's adapter position and this holder as its click callback.
            AlbumAdapter adapter = new AlbumAdapter(context, photo.getPaths(), getAdapterPosition(), this);
            recyclerView.setAdapter(adapter);
            title.setText(photo.getTitle());
        }

        @Override
        public void onItemClicked(int position) {
            // The reported position indexes the outer photos list, so the whole album item is
            // passed on rather than a single picture.
            listener.onItemClicked(photos.get(position));
        }
    }

    class PhotoViewHolder extends GeneralViewHolder {
        @BindView(R.id.imageViewMenu)
        ImageView ivMenu;

        @Override
        View getViewDownload() {
            return ivMenu;
        }

        @BindView(R.id.photo)
        ImageView image;

        PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
