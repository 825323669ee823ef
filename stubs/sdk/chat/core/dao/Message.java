/*
 * Stand-in for Chat SDK's sdk.chat.core.dao.Message (not served here): one text message in a
 * thread, with the users who have read it (the sender counts as having read it).
 */
package sdk.chat.core.dao;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Message {

    private final User sender;
    private final String text;
    private final Date date;
    private final Set<String> readBy = ConcurrentHashMap.newKeySet();

    public Message(User sender, String text, Date date) {
        this.sender = sender;
        this.text = text;
        this.date = date;
        readBy.add(sender.getEntityID());
    }

    public User getSender() {
        return sender;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }

    public boolean isReadBy(String userID) {
        return readBy.contains(userID);
    }

    public void markReadBy(String userID) {
        readBy.add(userID);
    }
}
