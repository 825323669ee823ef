/*
 * Stand-in for Chat SDK's local database (ChatSDK.db(); not served here). The chat service here
 * lives in memory, so this store is both the server's data and the device's copy of it.
 */
package sdk.chat.core.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatStore {

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final List<Thread> threads = new CopyOnWriteArrayList<>();

    public void add(User user) {
        users.put(user.getEntityID(), user);
    }

    public void add(Thread thread) {
        threads.add(thread);
    }

    public User fetchUserWithEntityID(String entityID) {
        return entityID == null ? null : users.get(entityID);
    }

    /**
     * Email addresses match whatever their letter case.
     */
    public User fetchUserWithEmail(String email) {
        if (email == null) {
            return null;
        }
        String wanted = email.trim().toLowerCase(Locale.ROOT);
        for (User u : users.values()) {
            if (u.getEmail() != null && u.getEmail().trim().toLowerCase(Locale.ROOT).equals(wanted)) {
                return u;
            }
        }
        return null;
    }

    public Thread fetchThreadWithEntityID(String entityID) {
        for (Thread t : threads) {
            if (t.getEntityID().equals(entityID)) {
                return t;
            }
        }
        return null;
    }

    public List<Thread> allThreads() {
        return new ArrayList<>(threads);
    }
}
