/*
 * Stand-in for Chat SDK's user search (ChatSDK.search(); not served here).
 */
package sdk.chat.core.handlers;

import io.reactivex.Maybe;
import sdk.chat.core.dao.ChatStore;
import sdk.chat.core.dao.User;

public class SearchHandler {

    private final ChatStore store;

    public SearchHandler(ChatStore store) {
        this.store = store;
    }

    /**
     * The account with this email (any letter case), or nothing.
     */
    public Maybe<User> userWithEmail(String email) {
        return Maybe.fromCallable(() -> store.fetchUserWithEmail(email));
    }
}
