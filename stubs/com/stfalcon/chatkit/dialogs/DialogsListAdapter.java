/*
 * Stand-in for chatkit's com.stfalcon.chatkit.dialogs.DialogsListAdapter (not served here): the
 * rows of a DialogsList, with click and long-click listeners.
 * Rows come from a layout and a holder class with a (View) constructor. DialogViewHolder binds the
 * views whose ids (or, in the built-in row, tags) are dialogAvatar, dialogName, dialogDate,
 * dialogLastMessage and dialogUnreadBubble, each one optional.
 */
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder> {

    private final List<DIALOG> items = new ArrayList<>();
    private final int itemLayoutId;
    private final Class<? extends BaseDialogViewHolder> holderClass;
    private final ImageLoader imageLoader;
    private OnDialogViewClickListener<DIALOG> onDialogViewClickListener;
    private OnDialogLongClickListener<DIALOG> onDialogLongClickListener;

    /**
     * Rows in the built-in layout.
     */
    public DialogsListAdapter(ImageLoader imageLoader) {
        // Layout id 0 selects a row built in code by DialogViewHolder.defaultRow, where chatkit's
        // adapter inflates its own item_dialog layout.
        this(0, DialogViewHolder.class, imageLoader);
    }

    public DialogsListAdapter(int itemLayoutId, Class<? extends BaseDialogViewHolder> holderClass, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    @Override
    public BaseDialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = itemLayoutId == 0
                ? DialogViewHolder.defaultRow(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        try {
            Constructor<? extends BaseDialogViewHolder> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A dialog holder needs a (View) constructor: " + holderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(BaseDialogViewHolder holder, int position) {
        holder.imageLoader = imageLoader;
        holder.onDialogViewClickListener = onDialogViewClickListener;
        holder.onDialogLongClickListener = onDialogLongClickListener;
        // No dialog style is applied here: chatkit's holders style the row from the DialogsList
        // attributes, while these rows keep default text sizes and colours.
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List<DIALOG> dialogs) {
        items.clear();
        items.addAll(dialogs);
        notifyDataSetChanged();
    }

    public void addItem(DIALOG dialog) {
        items.add(dialog);
        notifyItemInserted(items.size() - 1);
    }

    public DIALOG getItemById(String id) {
        for (DIALOG d : items) {
            if (d.getId().equals(id)) {
                return d;
            }
        }
        return null;
    }

    /**
     * Replaces the row with the same id, if there is one.
     */
    public void updateItemById(DIALOG dialog) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(dialog.getId())) {
                items.set(i, dialog);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void sort(Comparator<DIALOG> comparator) {
        Collections.sort(items, comparator);
        notifyDataSetChanged();
    }

    public void setOnDialogViewClickListener(OnDialogViewClickListener<DIALOG> listener) {
        this.onDialogViewClickListener = listener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> listener) {
        this.onDialogLongClickListener = listener;
    }

    // Chatkit also offers OnDialogClickListener and OnDialogViewLongClickListener; only these two
    // listener types exist here.
    public interface OnDialogViewClickListener<DIALOG extends IDialog> {
        void onDialogViewClick(View view, DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    public abstract static class BaseDialogViewHolder<DIALOG extends IDialog> extends RecyclerView.ViewHolder {

        protected ImageLoader imageLoader;
        protected OnDialogViewClickListener<DIALOG> onDialogViewClickListener;
        protected OnDialogLongClickListener<DIALOG> onDialogLongClickListener;

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(DIALOG dialog);
    }

    public static class DialogViewHolder<DIALOG extends IDialog> extends BaseDialogViewHolder<DIALOG> {

        protected ImageView ivAvatar;
        protected TextView tvName;
        protected TextView tvDate;
        protected TextView tvLastMessage;
        protected TextView tvBubble;

        public DialogViewHolder(View itemView) {
            super(itemView);
            ivAvatar = find(itemView, "dialogAvatar");
            tvName = find(itemView, "dialogName");
            tvDate = find(itemView, "dialogDate");
            tvLastMessage = find(itemView, "dialogLastMessage");
            tvBubble = find(itemView, "dialogUnreadBubble");
        }

        @Override
        public void onBind(DIALOG dialog) {
            IMessage last = dialog.getLastMessage();
            if (tvName != null) {
                tvName.setText(dialog.getDialogName());
            }
            if (tvLastMessage != null) {
                tvLastMessage.setText(last == null ? "" : last.getText());
            }
            if (tvDate != null) {
                tvDate.setText(last == null || last.getCreatedAt() == null ? "" : format(last.getCreatedAt()));
            }
            if (tvBubble != null) {
                int unread = dialog.getUnreadCount();
                tvBubble.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                tvBubble.setText(String.valueOf(unread));
            }
            if (ivAvatar != null && imageLoader != null) {
                imageLoader.loadImage(ivAvatar, dialog.getDialogPhoto(), dialog);
            }
            itemView.setOnClickListener(v -> {
                if (onDialogViewClickListener != null) {
                    onDialogViewClickListener.onDialogViewClick(v, dialog);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (onDialogLongClickListener != null) {
                    onDialogLongClickListener.onDialogLongClick(dialog);
                }
                return true;
            });
        }

        private String format(Date date) {
            Context context = itemView.getContext();
            return DateUtils.isToday(date.getTime())
                    ? DateFormat.getTimeFormat(context).format(date)
                    : DateFormat.getMediumDateFormat(context).format(date);
        }

        private static <V extends View> V find(View root, String name) {
            // A view is found by tag first, then by an id of that name looked up in the app's
            // package; chatkit's DialogViewHolder finds views only by its own R.id constants.
            View tagged = root.findViewWithTag(name);
            if (tagged != null) {
                return (V) tagged;
            }
            int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
            return id == 0 ? null : (V) root.findViewById(id);
        }

        /**
         * The built-in row: avatar, name over last message, then date and unread count.
         */
        static View defaultRow(Context context) {
            int pad = dp(context, 12);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView avatar = new ImageView(context);
            avatar.setTag("dialogAvatar");
            row.addView(avatar, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            TextView name = new TextView(context);
            name.setTag("dialogName");
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setSingleLine(true);
            TextView lastMessage = new TextView(context);
            lastMessage.setTag("dialogLastMessage");
            lastMessage.setSingleLine(true);
            texts.addView(name);
            texts.addView(lastMessage);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            TextView date = new TextView(context);
            date.setTag("dialogDate");
            TextView bubble = new TextView(context);
            bubble.setTag("dialogUnreadBubble");
            bubble.setTypeface(Typeface.DEFAULT_BOLD);
            side.addView(date);
            side.addView(bubble);
            row.addView(side);
            return row;
        }

        private static int dp(Context context, int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }
}
