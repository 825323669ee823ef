/*
 * Stand-in for Chat SDK's sdk.chat.ui.fragments.PrivateThreadsFragment (not served here): the
 * signed-in user's private (two-member) threads.
 */
package sdk.chat.ui.fragments;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.session.ChatSDK;

public abstract class PrivateThreadsFragment extends ThreadsFragment {

    @Override
    protected Single<List<Thread>> getThreads() {
        return ChatSDK.thread().getThreads();
    }

    @Override
    protected List<Thread> filter(List<Thread> threads) {
        String me = ChatSDK.currentUserID();
        List<Thread> kept = new ArrayList<>();
        for (Thread t : threads) {
            if (me != null && t.getUsers().size() == 2 && t.hasUser(me)) {
                kept.add(t);
            }
        }
        return kept;
    }
}
