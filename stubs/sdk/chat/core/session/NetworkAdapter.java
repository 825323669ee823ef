/*
 * Stand-in for Chat SDK's handler set (ChatSDK.a(); not served here). The app puts its own upload
 * handler into the upload slot.
 */
package sdk.chat.core.session;

import sdk.chat.core.handlers.AuthenticationHandler;
import sdk.chat.core.handlers.SearchHandler;
import sdk.chat.core.handlers.ThreadHandler;
import sdk.chat.core.handlers.UploadHandler;

public class NetworkAdapter {

    public AuthenticationHandler auth;
    public ThreadHandler thread;
    public SearchHandler search;
    public UploadHandler upload;
}
