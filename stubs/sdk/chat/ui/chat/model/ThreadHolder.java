/*
 * Stand-in for Chat SDK's sdk.chat.ui.chat.model.ThreadHolder (not served here): a thread as a row
 * of the conversation list, with its last message, unread count, name and photo as of update().
 */
package sdk.chat.ui.chat.model;

import android.text.TextUtils;

import com.stfalcon.chatkit.commons.models.IDialog;

import java.util.ArrayList;
import java.util.List;

import sdk.chat.core.dao.Message;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;

public class ThreadHolder implements IDialog<MessageHolder> {

    private final Thread thread;
    private MessageHolder lastMessage;
    private int unreadCount;
    private String name;
    private String photo;

    public ThreadHolder(Thread thread) {
        this.thread = thread;
        update();
    }

    /**
     * Reads the thread again. Without its own name a thread is named after the other members, and
     * it shows the first other member's picture.
     */
    public void update() {
        Message last = thread.lastMessage();
        lastMessage = last == null ? null : new MessageHolder(last);
        unreadCount = thread.getUnreadMessagesCount();
        String me = ChatSDK.currentUserID();
        List<String> others = new ArrayList<>();
        photo = null;
        for (User u : thread.getUsers()) {
            if (u.getEntityID().equals(me)) {
                continue;
            }
            others.add(u.getName() != null ? u.getName() : u.getEmail());
            if (photo == null) {
                photo = u.getAvatarURL();
            }
        }
        name = thread.getName() != null && !thread.getName().isEmpty() ? thread.getName() : TextUtils.join(", ", others);
    }

    public Thread getThread() {
        return thread;
    }

    public void markRead() {
        thread.markRead();
        update();
    }

    @Override
    public String getId() {
        return thread.getEntityID();
    }

    @Override
    public String getDialogPhoto() {
        return photo;
    }

    @Override
    public String getDialogName() {
        return name;
    }

    @Override
    public MessageHolder getLastMessage() {
        return lastMessage;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
