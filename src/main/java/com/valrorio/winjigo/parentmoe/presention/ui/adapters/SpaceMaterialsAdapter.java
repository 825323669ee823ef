/*
 * Lists space materials as item_material_space rows and routes their taps to a
 * ListItemDownloadClickCallback. Binding fills the title, creator, formatted date and learning
 * objectives, then chooses the icon, button text and button visibility by materialTypeId. Video
 * (14) and file (4) rows read Open or Download depending on whether Utils.isFileExist finds the
 * download URL, and then pass through downloadProgress from BaseDownloadAdapter. Some other types
 * always read Open, and the rest hide the button. Button taps go to onListItemClickListener and
 * taps on the row body go to onListItemClickListenerPreview. Binding also writes the expandable
 * flag back onto each item, and onDownloadProgressChild stores download progress on it.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemDownloadClickCallback;
import com.valrorio.winjigo.parentmoe.domain.models.spaces.SpaceMaterial;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SpaceMaterialsAdapter extends BaseDownloadAdapter<SpaceMaterialsAdapter.ViewHolder> {

    private static final String TAG = "SpaceMaterialsAdapter";
    /**
     * Description length above which the text is parsed as HTML and the item is marked expandable.
     */
    private static final int MAX_CHARS = 250;
    /**
     * The caller's list; the click listeners index into it with the positions captured at bind
     * time.
     */
    private final List<SpaceMaterial> mValues;
    private final Context context;
    private final ListItemDownloadClickCallback mListener;

    public SpaceMaterialsAdapter(Context context, ArrayList<SpaceMaterial> items, ListItemDownloadClickCallback listener) {
        super(listener);
        this.context = context;
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_material_space, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DownloadViewHolder baseHolder, final int position) {

        // Cast from the base holder type that BaseDownloadAdapter's bind signature uses.
        final ViewHolder holder = (ViewHolder) baseHolder;

        // Kept on the holder. The expandable flag at the end of bind is written through this
        // reference onto the list item.
        holder.mItem = mValues.get(position);
        holder.tvTitle.setText(holder.mItem.title);
        holder.tvCreator.setText(holder.mItem.modifiedByUser);
        holder.tvDate.setText(Utils.formatDateTime(holder.mItem.lastModificationDate));
        holder.tvObjectives.setText(holder.mItem.getLearningObjectives());
        // Visibility follows the text actually set, so null and empty objectives both hide the
        // view. A recycled holder is shown again when the new item has objectives.
        if (holder.tvObjectives.getText().toString().isEmpty()) {
            holder.tvObjectives.setVisibility(View.GONE);
        } else {
            holder.tvObjectives.setVisibility(View.VISIBLE);
        }
        // Only LTI rows (type 8) show their title; a recycled holder may still show one.
        holder.tvLtiTitle.setVisibility(View.GONE);

        // Set before the types below, so that the download types (14 and 4) replace it with the
        // download listener in downloadProgress. Uses the position captured at bind time, not the
        // holder's current position.
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onListItemClickListener(mValues.get(position));
                }
            }
        });

        switch (holder.mItem.materialTypeId) {
            case 14:
                holder.ivImage.setImageResource(R.drawable.ic_video);

                // A non-empty URL reads Open when the file exists and Download otherwise. With no
                // URL there is nothing to download, so the button reads Open.
                if (holder.mItem.contentObj().downloadUrl != null && !holder.mItem.contentObj().downloadUrl.isEmpty()) {
                    if (Utils.isFileExist(holder.mItem.contentObj().downloadUrl)) {
                        holder.btnDownload.setText(context.getText(R.string.label_open));
                    } else {
                        holder.btnDownload.setText(context.getText(R.string.label_download));
                    }
                } else {
                    holder.btnDownload.setText(context.getText(R.string.label_open));
                }
                holder.btnDownload.setVisibility(View.VISIBLE);
                downloadProgress(holder, holder.mItem);
                break;
            // Types 10, 7, 11 and 9 always read Open and keep the generic button listener set
            // above, since they never reach downloadProgress.
            case 10:
                holder.ivImage.setImageResource(R.drawable.ic_html);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.ivImage.setImageResource(R.drawable.ic_link);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.ivImage.setImageResource(R.drawable.ic_lti);
                holder.btnDownload.setVisibility(View.GONE);
                if (holder.mItem.ltiTitle != null && !holder.mItem.ltiTitle.isEmpty()) {
                    holder.tvLtiTitle.setVisibility(View.VISIBLE);
                    holder.tvLtiTitle.setText(holder.mItem.ltiTitle);
                } else {

                    holder.tvLtiTitle.setVisibility(View.GONE);
                }
                break;
            case 5:
                holder.ivImage.setImageResource(R.drawable.ic_discussion);
                holder.btnDownload.setVisibility(View.GONE);
                break;
            case 13:
                holder.ivImage.setImageResource(R.drawable.ic_polls);
                holder.btnDownload.setVisibility(View.GONE);
                break;
            case 11:
                holder.ivImage.setImageResource(R.drawable.ic_nafham);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Makes the same Open or Download choice as video, but has no separate case for an
                // empty URL.
                holder.ivImage.setImageResource(R.drawable.ic_file);
                holder.btnDownload.setVisibility(View.VISIBLE);
                if (Utils.isFileExist(holder.mItem.contentObj().downloadUrl)) {
                    holder.btnDownload.setText(context.getText(R.string.label_open));
                } else {
                    holder.btnDownload.setText(context.getText(R.string.label_download));
                }
                downloadProgress(holder, holder.mItem);
                break;
            case 9:
                holder.ivImage.setImageResource(R.drawable.ic_scorm);
                holder.btnDownload.setText(context.getText(R.string.label_open));
                holder.btnDownload.setVisibility(View.VISIBLE);
                break;
            // Unknown types, like 8, 5 and 13, get no button. The listener set above stays
            // attached, but its view is gone.
            default:
                holder.ivImage.setImageResource(R.drawable.ic_other);
                holder.btnDownload.setVisibility(View.GONE);
                break;
        }

        // Row taps clear the inherited isDownload flag and then ask for a preview of the item at
        // the bind-time position.
        holder.itemView.findViewById(R.id.LinearLayout).setOnClickListener((v -> {
            if (mListener != null) {
                isDownload = false;
                mListener.onListItemClickListenerPreview(mValues.get(position));
            }
        }));

        // Over MAX_CHARS the text is parsed as HTML and the item is marked expandable. Both expand
        // states currently render the same full text. Shorter text is set as plain text. A null or
        // empty description sets empty text and is not expandable.
        if (holder.mItem.description != null && !holder.mItem.description.isEmpty()) {
            // For example, a 250-character description stays plain text and is not expandable,
            // while a 251-character one is parsed as HTML.
            if (holder.mItem.description.length() > MAX_CHARS) {
                holder.mItem.expandable = true;
                if (holder.mItem.expand) {
                    String article = holder.mItem.description;
                    // FROM_HTML_MODE_LEGACY is used on API 24 and up, and the single-argument form
                    // below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.tvDesc.setText(Html.fromHtml(article, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.tvDesc.setText(Html.fromHtml(article));
                    }
                } else {
                    String article = holder.mItem.description;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.tvDesc.setText(Html.fromHtml(article, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        holder.tvDesc.setText(Html.fromHtml(article));
                    }
                }
            } else {
                // Short text is set as a plain string, so any HTML tags in it appear literally.
                holder.mItem.expandable = false;
                holder.tvDesc.setText(holder.mItem.description);
            }
        } else {
            holder.mItem.expandable = false;
            holder.tvDesc.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    void onDownloadProgressChild(int position, int downloadProgress) {
        // Progress is stored on the item so that it survives rebinding and recycling.
        mValues.get(position).downloadProgress = downloadProgress;
    }

    class ViewHolder extends DownloadViewHolder {
        @BindView(R.id.imageView1)
        ImageView ivImage;
        @BindView(R.id.textViewTitle)
        TextView tvTitle;
        @BindView(R.id.textViewCreator)
        TextView tvCreator;
        @BindView(R.id.textViewDate)
        TextView tvDate;
        @BindView(R.id.textViewObj)
        TextView tvObjectives;
        @BindView(R.id.textViewDownload)
        TextView btnDownload;
        @BindView(R.id.textViewDesc)
        TextView tvDesc;
        @BindView(R.id.textViewLtiTitle)
        TextView tvLtiTitle;


        /**
         * Exposes the Open or Download button as this holder's download view.
         */
        @Override
        View getViewDownload() {
            return btnDownload;
        }

        /**
         * Set on every bind. The click listeners use the bind-time position rather than this
         * field.
         */
        SpaceMaterial mItem;

        final View mView;

        ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }

    }
}
