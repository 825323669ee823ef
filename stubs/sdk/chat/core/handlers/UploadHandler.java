/*
 * Stand-in for Chat SDK's upload handler slot (ChatSDK.a().upload; not served here): stores a
 * file that a chat message carries and gives back the address to put in the message.
 */
package sdk.chat.core.handlers;

import io.reactivex.Single;

public interface UploadHandler {

    Single<String> uploadFile(byte[] data, String name, String mimeType);
}
