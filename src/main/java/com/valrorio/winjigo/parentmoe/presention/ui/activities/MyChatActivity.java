/*
 * Shows one chat thread and sends messages to it through the chat SDK. onCreate looks the thread
 * up from the intent extra, then subscribes to the SDK's event stream. Every message added to or
 * removed from this thread reloads the whole list through showMessages. All subscriptions go into
 * disposableMap, and onDestroy ends them together.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.R;

import java.util.ArrayList;
import java.util.List;

import sdk.chat.core.dao.Message;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.events.EventType;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.ui.chat.model.ThreadHolder;
import sdk.guru.common.DisposableMap;
import sdk.guru.common.RX;

/**
 * One chat thread (extra "thread-entity-id"): its messages in the order sent, kept current from
 * the chat service's events, and a field to send a message. What the screen shows counts as read.
 */
public class MyChatActivity extends BaseActivity {

    /**
     * Intent extra carrying the entity ID of the thread to open.
     */
    public static final String THREAD_ENTITY_ID = "thread-entity-id";

    /**
     * Snapshot of the thread's messages, refilled in full by showMessages and read by
     * MessagesAdapter.
     */
    private final List<Message> messages = new ArrayList<>();
    /**
     * Collects this screen's Rx subscriptions so onDestroy can end them all at once.
     */
    private final DisposableMap disposableMap = new DisposableMap();
    /**
     * Null only when onCreate bails out; every later method relies on it being set.
     */
    private Thread thread;
    private RecyclerView messagesList;
    private EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat);
        thread = ChatSDK.db().fetchThreadWithEntityID(getIntent().getStringExtra(THREAD_ENTITY_ID));
        // The checks run in order, so hasUser is only reached with a non-null thread and user ID.
        // Any failure shows a toast and closes the screen before the list, input or subscription
        // exist.
        if (thread == null || ChatSDK.currentUserID() == null || !thread.hasUser(ChatSDK.currentUserID())) {
            showToastShort(getString(R.string.msg_chat_thread_missing));
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbarChat);
        toolbar.setTitle(new ThreadHolder(thread).getDialogName());
        toolbar.setNavigationIcon(R.drawable.binding_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        messagesList = findViewById(R.id.messagesList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the input
        // field.
        layoutManager.setStackFromEnd(true);
        messagesList.setLayoutManager(layoutManager);
        messagesList.setAdapter(new MessagesAdapter());
        messageInput = findViewById(R.id.messageInput);
        findViewById(R.id.sendMessage).setOnClickListener(v -> sendMessage());

        // Fills the list once before subscribing; from then on, only events trigger reloads.
        showMessages();
        // Events arrive on the main thread, so showMessages can touch views. The filter compares
        // threads by identity, so only events carrying this same Thread object pass. Stream errors
        // are printed and nothing more.
        disposableMap.add(ChatSDK.events().sourceOnMain()
                .filter(event -> event.getThread() == thread && event.typeIs(EventType.MessageAdded, EventType.MessageRemoved))
                .subscribe(event -> showMessages(), Throwable::printStackTrace));
    }

    private void showMessages() {
        // Marking read on every reload means messages that arrive while the screen is open count
        // as read too.
        thread.markRead();
        messages.clear();
        messages.addAll(thread.getMessages());
        messagesList.getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Jumps to the newest message. An empty thread is skipped, since position -1 would not
            // exist.
            messagesList.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * Blank text sends nothing. The field is cleared once the message is sent; the list shows it
     * through the MessageAdded event.
     */
    private void sendMessage() {
        String text = messageInput.getText().toString().trim();
        // Trimming first means whitespace-only input counts as blank.
        if (text.isEmpty()) {
            return;
        }
        // Results are observed on the main thread because both handlers touch views. The field is
        // cleared only on success, so a failed send keeps the typed text and shows the error in a
        // toast.
        disposableMap.add(ChatSDK.thread().sendMessageWithText(text, thread)
                .observeOn(RX.main())
                .subscribe(() -> messageInput.setText(""), throwable -> showToastShort(throwable.getLocalizedMessage())));
    }

    @Override
    protected void onDestroy() {
        // Ends the event subscription and any pending send, so none of them touch this activity
        // after it is gone.
        disposableMap.dispose();
        super.onDestroy();
    }

    @Override
    protected View getSnackBarAnchorView() {
        return findViewById(R.id.chatContainer);
    }

    private class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        /**
         * The signed-in user's messages sit at the end of the row, the others' at the start.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Message message = messages.get(position);
            // Compares entity IDs, so a message counts as mine only when its sender is the user
            // signed in right now.
            boolean mine = message.getSender().getEntityID().equals(ChatSDK.currentUserID());
            // Uses the sender's name, or the email when the name is null.
            String sender = message.getSender().getName() != null ? message.getSender().getName() : message.getSender().getEmail();
            holder.text.setText(message.getText());
            // DateFormat.getTimeFormat follows the device's 12- or 24-hour setting, so the same
            // message may read 14:05 or 2:05 PM.
            holder.info.setText(getString(R.string.label_chat_message_info, sender,
                    DateFormat.getTimeFormat(MyChatActivity.this).format(message.getDate())));
            ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView text;
            final TextView info;

            ViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.messageText);
                info = itemView.findViewById(R.id.messageInfo);
            }
        }
    }
}
