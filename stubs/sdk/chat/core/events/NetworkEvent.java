/*
 * Stand-in for Chat SDK's sdk.chat.core.events.NetworkEvent (not served here): one change in the
 * chat service, with the thread (and message) it concerns.
 */
package sdk.chat.core.events;

import sdk.chat.core.dao.Message;
import sdk.chat.core.dao.Thread;

public class NetworkEvent {

    private final EventType type;
    private final Thread thread;
    private final Message message;

    public NetworkEvent(EventType type, Thread thread, Message message) {
        this.type = type;
        this.thread = thread;
        this.message = message;
    }

    public EventType getType() {
        return type;
    }

    public Thread getThread() {
        return thread;
    }

    public Message getMessage() {
        return message;
    }

    public boolean typeIs(EventType... types) {
        for (EventType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }
}
