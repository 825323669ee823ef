/*
 * Binds announcement items to RecyclerView rows built from one layout, styling each row by whether
 * the item was seen: seen rows get a white background and regular light text, unseen rows get a
 * transparent background and bold dark text. Each row shows the title, the creator, a relative
 * time from the creation date, and an attachment icon when the item has filtered files. A tap
 * first hands the item to the injected callback, then marks it seen in the list and rebinds that
 * row. The list is the caller's instance, so the seen flag set here is visible to the caller too.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemClickCallback;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.util.ArrayList;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list itself, not a copy; clicks set the seen flag on its elements in place. A
     * null list counts as zero rows.
     */
    private ArrayList<AnnouncementItem> items;
    private ListItemClickCallback listener;

    public AnnouncementAdapter(Context context, ArrayList<AnnouncementItem> items, ListItemClickCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public AnnouncementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_announcement, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AnnouncementItem announcementItem = items.get(position);
        // Both the background colour and the text style come from the same seen flag, so a row
        // changes them together.
        int bgColor = announcementItem.getIsSeenBefore() ? R.color.white : R.color.transparent;
        int textStyle = announcementItem.getIsSeenBefore() ? R.style.TextRegular_Small_GreyLight : R.style.TextBold_Small_GreyDark;
        holder.containerView.setBackgroundColor(ContextCompat.getColor(context, bgColor));

        // The style is set on every bind because a recycled holder keeps the appearance of the row
        // it showed before.
        holder.tvMessage.setTextAppearance(textStyle);
        // A null title, owner or date each write an empty string rather than skipping the call, so
        // no text from a recycled row remains.
        if (announcementItem.getTitle() != null)
            holder.tvMessage.setText(announcementItem.getTitle());
        else
            holder.tvMessage.setText("");

        if (announcementItem.getCreatedByUser() != null)
            holder.ownerTextView.setText(announcementItem.getCreatedByUser());
        else
            holder.ownerTextView.setText("");

        // Utils.getTimeDifference only receives a non-null, non-empty date.
        if (announcementItem.getCreationDate() != null && !announcementItem.getCreationDate().isEmpty()) {
            holder.tvTime.setText(Utils.getTimeDifference(context, announcementItem.getCreationDate()));
        } else {
            holder.tvTime.setText("");
        }

        // A non-empty file list shows the attachment icon on the primary circle; a null or empty
        // list shows the default icon on the light grey circle.
        if (announcementItem.getFilteredFilesBySIS() != null && !announcementItem.getFilteredFilesBySIS().isEmpty()) {
            holder.imageView.setImageResource(R.drawable.ic_attachement_white);
            holder.imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.primary_circle));
        } else {
            holder.imageView.setImageResource(R.drawable.ic_default_newsfeed);
            holder.imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.light_gray_circle));
        }

        // The listener is replaced on each bind. The callback gets the item captured at bind time,
        // while the seen flag is written through the holder's current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onListItemClickListener(announcementItem);
                // Runs after the callback and updates the list entry at the holder's current
                // position, then rebinds the row so it shows the seen style. While the list
                // changes the row has no position, and only the callback runs.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                items.get(holder.getAdapterPosition()).setIsSeenBefore(true);
                notifyItemChanged(holder.getAdapterPosition());

            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Its five view fields are filled by ButterKnife from item_announcement ids when the holder is
     * built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewNotification)
        ImageView imageView;
        @BindView(R.id.textViewNotificationMsg)
        TextView tvMessage;
        @BindView(R.id.textViewNotificationTime)
        TextView tvTime;
        @BindView(R.id.ownerTextView)
        TextView ownerTextView;
        @BindView(R.id.relativeLayoutNotifications)
        RelativeLayout containerView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvTime.getText() + "'";
        }
    }
}
