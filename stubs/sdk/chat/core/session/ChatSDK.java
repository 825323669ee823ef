/*
 * Stand-in for Chat SDK v5's sdk.chat.core.session.ChatSDK (not served here): the entry point to
 * an in-memory chat service with accounts, sign-in, users, private threads, messages, unread
 * counts and change events. Its data lasts as long as the process, like a server's would.
 */
package sdk.chat.core.session;

import android.content.Context;

import sdk.chat.core.dao.ChatStore;
import sdk.chat.core.dao.User;
import sdk.chat.core.events.EventSource;
import sdk.chat.core.handlers.AuthenticationHandler;
import sdk.chat.core.handlers.SearchHandler;
import sdk.chat.core.handlers.ThreadHandler;

public class ChatSDK {

    private static final ChatSDK instance = new ChatSDK();

    private final ChatStore store = new ChatStore();
    private final EventSource events = new EventSource();
    private final NetworkAdapter adapter = new NetworkAdapter();
    private Context context;

    private ChatSDK() {
        adapter.auth = new AuthenticationHandler(store);
        adapter.thread = new ThreadHandler(store, adapter.auth, events);
        adapter.search = new SearchHandler(store);
    }

    public static ChatSDK shared() {
        return instance;
    }

    /**
     * Called once the app is ready to chat; the service itself needs no set-up, so this only keeps
     * the application context.
     */
    public void activate(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context context() {
        return context;
    }

    public static NetworkAdapter a() {
        return instance.adapter;
    }

    public static AuthenticationHandler auth() {
        return a().auth;
    }

    public static ThreadHandler thread() {
        return a().thread;
    }

    public static SearchHandler search() {
        return a().search;
    }

    public static ChatStore db() {
        return instance.store;
    }

    public static EventSource events() {
        return instance.events;
    }

    public static User currentUser() {
        return auth().currentUser();
    }

    public static String currentUserID() {
        return auth().getCurrentUserEntityID();
    }
}
