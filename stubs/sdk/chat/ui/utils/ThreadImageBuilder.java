/*
 * Stand-in for Chat SDK's sdk.chat.ui.utils.ThreadImageBuilder (not served here).
 */
package sdk.chat.ui.utils;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Single;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;

public class ThreadImageBuilder {

    /**
     * The picture of the first other member that has one; fails when none has, so the caller
     * shows its placeholder.
     */
    public static Single<Uri> getImageUriForThread(Context context, Thread thread, int size) {
        // Ignores context and size, which Chat SDK's builder uses to draw a combined members'
        // image.
        return Single.fromCallable(() -> {
            String me = ChatSDK.currentUserID();
            for (User u : thread.getUsers()) {
                if (!u.getEntityID().equals(me) && u.getAvatarURL() != null && !u.getAvatarURL().isEmpty()) {
                    return Uri.parse(u.getAvatarURL());
                }
            }
            throw new IllegalStateException("No picture for thread " + thread.getEntityID());
        });
    }
}
