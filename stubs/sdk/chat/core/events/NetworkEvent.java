/*
 * Stand-in for Chat SDK's sdk.chat.core.events.NetworkEvent (not served here): one change in the
 * chat service, with the thread it concerns.
 */
package sdk.chat.core.events;

import sdk.chat.core.dao.Thread;

/**
 * Chat SDK's NetworkEvent also carries the message and user concerned; here only the type and
 * thread exist.
 */
public class NetworkEvent {

    private final EventType type;
    private final Thread thread;

    public NetworkEvent(EventType type, Thread thread) {
        this.type = type;
        this.thread = thread;
    }

    public Thread getThread() {
        return thread;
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
