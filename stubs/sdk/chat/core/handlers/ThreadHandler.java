/*
 * Stand-in for Chat SDK's thread handler (ChatSDK.thread(); not served here): private threads and
 * their text messages in the in-memory chat service, announced through ChatSDK.events().
 */
package sdk.chat.core.handlers;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.reactivex.Completable;
import io.reactivex.Single;
import sdk.chat.core.dao.ChatStore;
import sdk.chat.core.dao.Message;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.events.EventSource;
import sdk.chat.core.events.EventType;
import sdk.chat.core.events.NetworkEvent;

public class ThreadHandler {

    private final ChatStore store;
    private final AuthenticationHandler auth;
    private final EventSource events;

    public ThreadHandler(ChatStore store, AuthenticationHandler auth, EventSource events) {
        this.store = store;
        this.auth = auth;
        this.events = events;
    }

    /**
     * The private thread of the signed-in user and the given users. An existing thread between the
     * same two users is returned (and shown again if it was deleted from the list); a new one is
     * announced as ThreadAdded.
     */
    public Single<Thread> createThread(String name, User... users) {
        return Single.fromCallable(() -> {
            User me = requireUser();
            Map<String, User> members = new LinkedHashMap<>();
            members.put(me.getEntityID(), me);
            for (User u : users) {
                if (u == null || u.getEntityID() == null || store.fetchUserWithEntityID(u.getEntityID()) == null) {
                    throw new IllegalArgumentException("The user has no chat account.");
                }
                members.put(u.getEntityID(), store.fetchUserWithEntityID(u.getEntityID()));
            }
            if (members.size() != 2) {
                throw new IllegalArgumentException("A private thread needs exactly one other user.");
            }
            for (Thread t : store.allThreads()) {
                if (t.getUsers().size() == 2 && t.hasUser(me.getEntityID()) && members.keySet().stream().allMatch(t::hasUser)) {
                    t.setHiddenFor(me.getEntityID(), false);
                    return t;
                }
            }
            Thread thread = new Thread(UUID.randomUUID().toString(), name, new ArrayList<>(members.values()));
            store.add(thread);
            events.onNext(new NetworkEvent(EventType.ThreadAdded, thread));
            return thread;
        });
    }

    /**
     * The signed-in user's threads, without those deleted from the list; empty when signed out.
     */
    public Single<List<Thread>> getThreads() {
        return Single.fromCallable(() -> {
            List<Thread> mine = new ArrayList<>();
            String me = auth.getCurrentUserEntityID();
            if (me == null) {
                return mine;
            }
            for (Thread t : store.allThreads()) {
                if (t.hasUser(me) && !t.isHiddenFor(me)) {
                    mine.add(t);
                }
            }
            return mine;
        });
    }

    /**
     * Sends a message from the signed-in user; the thread comes back to every member's list.
     */
    public Completable sendMessageWithText(String text, Thread thread) {
        return Completable.fromAction(() -> {
            User me = requireUser();
            if (!thread.hasUser(me.getEntityID())) {
                throw new IllegalStateException("Not a member of this thread.");
            }
            Message message = new Message(me, text, new Date());
            thread.addMessage(message);
            thread.unhideForAll();
            events.onNext(new NetworkEvent(EventType.MessageAdded, thread));
        });
    }

    /**
     * Takes a private thread off the signed-in user's list; the other member keeps it.
     */
    public Completable deleteThread(Thread thread) {
        return Completable.fromAction(() -> {
            User me = requireUser();
            thread.markRead();
            thread.setHiddenFor(me.getEntityID(), true);
        });
    }

    private User requireUser() {
        User me = auth.currentUser();
        if (me == null) {
            throw new IllegalStateException("No signed-in chat user");
        }
        return me;
    }
}
