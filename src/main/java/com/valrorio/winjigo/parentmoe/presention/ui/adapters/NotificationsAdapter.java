/*
 * Shows notification items as rows of item_notification and opens the matching screen when a row
 * is tapped. Binding reads the item at the row's position: unseen items get the
 * notifications_unseen background, and the message is passed through Utils.getStringWithBoldTags
 * and rendered as HTML. The creation date becomes a relative time through Utils.getTimeDifference,
 * and the last issuer picture URL is loaded with Glide. The adapter stores the list it was given
 * rather than a list of its own, so the rows and the click handler read whatever the caller puts
 * in that list.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationItem;
import com.valrorio.winjigo.parentmoe.utils.NotificationRouter;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.util.ArrayList;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself. getItemCount treats null as empty, but binding and clicks index
     * into it directly.
     */
    private final ArrayList<NotificationItem> mValues;

    public NotificationsAdapter(Context context, ArrayList<NotificationItem> items) {
        mContext = context;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {

        // Inflated against the parent so its layout params apply, but not attached; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Seen rows get color 0, which is fully transparent. This also clears the unseen highlight
        // that a recycled holder may still carry.
        if (mValues.get(position).isIsSeen()
        ) {
            holder.containerView.setBackgroundColor(0);
        } else {
            holder.containerView
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.notifications_unseen));
        }

        // The result of Utils.getStringWithBoldTags is parsed as HTML. A null message sets empty
        // text so that a recycled row never shows an older message.
        if (mValues.get(position).getMessage() != null) {
            String message = mValues.get(position).getMessage();
            message = Utils.getStringWithBoldTags(message);
            holder.tvMessage.setText(Html.fromHtml(message));
        } else {
            holder.tvMessage.setText("");
        }

        // A null or empty creation date leaves the time label empty.
        if (mValues.get(position).getCreationDate() != null && !mValues.get(position).getCreationDate().isEmpty()) {
            String creationDate = mValues.get(position).getCreationDate();
            holder.tvTime.setText(Utils.getTimeDifference(mContext, creationDate));
        } else {
            holder.tvTime.setText("");
        }

        ArrayList<String> pictureUrls = mValues.get(position).getIssuersProfilePicturesUrls();

        // Only the last URL in the list is loaded. empty_person is shown both while loading and on
        // error, and without a URL (the last row's load, if any, is cancelled).
        if (pictureUrls != null && pictureUrls.size() > 0) {
            Glide.with(mContext).load(pictureUrls.get(pictureUrls.size() - 1)).placeholder(R.drawable.empty_person).error(R.drawable.empty_person).dontAnimate().into(holder.ivNotification);
        } else {
            Glide.with(mContext).clear(holder.ivNotification);
            holder.ivNotification.setImageResource(R.drawable.empty_person);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * An inner class rather than a static one, so its click listener reads the adapter's current
     * mValues and mContext.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.relativeLayoutNotifications)
        RelativeLayout containerView;
        @BindView(R.id.textViewNotificationMsg)
        TextView tvMessage;
        @BindView(R.id.textViewNotificationTime)
        TextView tvTime;
        @BindView(R.id.imageViewNotification)
        ImageView ivNotification;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            containerView = view.findViewById(R.id.relativeLayoutNotifications);
            tvMessage = view.findViewById(R.id.textViewNotificationMsg);
            tvTime = view.findViewById(R.id.textViewNotificationTime);
            ivNotification = view.findViewById(R.id.imageViewNotification);

            // The item is looked up when the row is clicked, so it follows the row if it moved
            // after binding. While the list changes the row has no position, and the tap is dropped.
            view.setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                NotificationRouter.navigate(mValues.get(getAdapterPosition()), mContext);
                // The redirection type and the position are concatenated with no separator, so
                // they run together in the log message.
                Log.e("TAG", "ViewHolder: " + mValues.get(getAdapterPosition()).getNotificationRedirectionType() + getAdapterPosition());
            });

        }

        @Override
        public String toString() {
            // Adds the bound time label to the default holder string, for logs and debugging.
            return super.toString() + " '" + tvTime.getText() + "'";
        }
    }
}
