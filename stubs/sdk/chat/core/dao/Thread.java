/*
 * Stand-in for Chat SDK's sdk.chat.core.dao.Thread (not served here): a private conversation
 * between users, its messages in the order sent, and which members have deleted it from their list.
 */
package sdk.chat.core.dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.chat.core.session.ChatSDK;

public class Thread {

    private final String entityID;
    private final List<User> users;
    private final List<Message> messages = new CopyOnWriteArrayList<>();
    private final Set<String> hiddenFor = ConcurrentHashMap.newKeySet();
    private String name;

    public Thread(String entityID, String name, List<User> users) {
        this.entityID = entityID;
        this.name = name;
        this.users = Collections.unmodifiableList(new ArrayList<>(users));
    }

    public String getEntityID() {
        return entityID;
    }

    public String getName() {
        return name;
    }

    public List<User> getUsers() {
        return users;
    }

    public boolean hasUser(String userID) {
        for (User u : users) {
            if (u.getEntityID().equals(userID)) {
                return true;
            }
        }
        return false;
    }

    public List<Message> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public void addMessage(Message message) {
        messages.add(message);
    }

    /**
     * The newest message, or null for an empty thread.
     */
    public Message lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public Date getLastMessageAddedDate() {
        Message last = lastMessage();
        return last == null ? null : last.getDate();
    }

    /**
     * Messages from the other members that the signed-in user has not read.
     */
    public int getUnreadMessagesCount() {
        String me = ChatSDK.currentUserID();
        int count = 0;
        for (Message m : messages) {
            if (me != null && !m.isReadBy(me)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Marks every message as read by the signed-in user.
     */
    public void markRead() {
        String me = ChatSDK.currentUserID();
        if (me == null) {
            return;
        }
        for (Message m : messages) {
            m.markReadBy(me);
        }
    }

    public boolean isHiddenFor(String userID) {
        return hiddenFor.contains(userID);
    }

    public void setHiddenFor(String userID, boolean hidden) {
        if (hidden) {
            hiddenFor.add(userID);
        } else {
            hiddenFor.remove(userID);
        }
    }

    public void unhideForAll() {
        hiddenFor.clear();
    }
}
