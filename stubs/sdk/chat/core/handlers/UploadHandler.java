/*
 * Stand-in for Chat SDK's upload handler (not served here): the type of the handler that the app
 * puts in the ChatSDK.a().upload slot.
 */
package sdk.chat.core.handlers;

public interface UploadHandler {
}
