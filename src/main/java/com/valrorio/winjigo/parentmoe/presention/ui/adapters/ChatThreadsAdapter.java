/*
 * Adapts ThreadHolder items to chatkit's dialogs list. The item layout, holder class and image
 * loader go straight to DialogsListAdapter, and CustomThreadDialogViewHolder adds nothing to the
 * base DialogViewHolder.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.view.View;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import sdk.chat.ui.chat.model.ThreadHolder;

/**
 * The chat threads list, with the app's own thread row.
 */
public class ChatThreadsAdapter extends DialogsListAdapter<ThreadHolder> {

    public ChatThreadsAdapter(int itemLayoutId, Class<CustomThreadDialogViewHolder> holderClass, ImageLoader imageLoader) {
        super(itemLayoutId, holderClass, imageLoader);
    }

    public static class CustomThreadDialogViewHolder extends DialogViewHolder<ThreadHolder> {

        public CustomThreadDialogViewHolder(View itemView) {
            super(itemView);
        }
    }
}
