/*
 * Bridges the app to the chat SDK's reactive calls. Each method starts an SDK request, moves its
 * result to the main thread with observeOn and turns success or error into the matching callback.
 * The waiting actions hide progress before reporting either outcome, so the view is idle by the
 * time it reacts.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk;

import android.content.Context;
import android.util.Log;

import io.reactivex.Completable;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;
import sdk.guru.common.RX;

/**
 * Runs each action on the chat service and reports back on the main thread. Progress is shown
 * for the actions that the person waits for: search, registration, sign-in and a new thread.
 */
public class ChatSdkInteractorImpl implements ChatSdkInteractor
{
    private static final String TAG = "ChatSdkInteractor";

    /**
     * Activates the chat service if no screen has done so yet.
     */
    public ChatSdkInteractorImpl(Context context) {
        // Only the first instance activates the shared SDK. Later instances find its context
        // already set, so the Context passed to them is not used.
        if (ChatSDK.shared().context() == null)
            ChatSDK.shared().activate(context);
    }

    @Override
    public void searchUser(String email, ChatSdkCallbackStates callbackStates) {
        callbackStates.showProgress();
        // No account found is reported as a user without an entity ID.
        ChatSDK.search().userWithEmail(email)
                .toSingle(new User())
                .observeOn(RX.main())
                .subscribe(user -> {
                    // Progress is hidden on both paths before the result is reported, so the view
                    // never stays busy after an answer.
                    callbackStates.hideProgress();
                    callbackStates.onSearchUserSuccess(email, user);
                }, throwable -> {
                    callbackStates.hideProgress();
                    // The retry listener calls searchUser again with the same email and callbacks,
                    // which restarts the whole flow, progress included.
                    callbackStates.failure(message(throwable), v -> searchUser(email, callbackStates));
                });
    }

    /**
     * Creates the account with the given name and picture. Registering while nobody is signed in
     * on this device is the user's own registration, so it also signs in; registering another
     * person (whom the user wants to chat with) keeps the current session.
     */
    @Override
    public void registerUser(AccountDetails details, String name, String pictureUrl, ChatSdkCallbackStates callbackStates) {
        callbackStates.showProgress();
        // The chain runs register, then sets the name and picture on the returned user, then signs
        // in only if no session exists yet. An error at any step ends in the failure branch.
        ChatSDK.auth().register(details)
                .doOnSuccess(user -> {
                    if (name != null)
                        user.setName(name);
                    if (pictureUrl != null)
                        user.setAvatarURL(pictureUrl);
                })
                .flatMapCompletable(user -> ChatSDK.auth().isAuthenticated()
                        ? Completable.complete()
                        : ChatSDK.auth().authenticate(details))
                .observeOn(RX.main())
                .subscribe(() -> {
                    callbackStates.hideProgress();
                    // The username from details is what onRegistrationComplete receives as its
                    // email.
                    callbackStates.onRegistrationComplete(details.username);
                }, throwable -> {
                    callbackStates.hideProgress();
                    // A null listener is passed, so this failure offers no retry.
                    callbackStates.failure(message(throwable), null);
                });
    }

    @Override
    public void loginUser(AccountDetails details, ChatSdkCallbackStates callbackStates) {
        callbackStates.showProgress();
        // Failures go to onLoginFailed rather than failure, so no retry listener is built here and
        // the caller decides how to present the error.
        ChatSDK.auth().authenticate(details)
                .observeOn(RX.main())
                .subscribe(() -> {
                    callbackStates.hideProgress();
                    callbackStates.onLoginComplete();
                }, throwable -> {
                    callbackStates.hideProgress();
                    callbackStates.onLoginFailed(throwable);
                });
    }

    /**
     * Updates the signed-in user's name and picture; a null value leaves that part as it is.
     * Reports the email of the account that was updated.
     */
    @Override
    public void updateUserData(String name, String pictureUrl, ChatSdkCallbackStates callbackStates) {
        // Only changes the locally held current user and subscribes to nothing. It therefore
        // reports at once on the calling thread and shows no progress.
        User user = ChatSDK.currentUser();
        if (user == null) {
            // When nobody is signed in, this is reported through failure with a fixed English
            // message and no retry.
            callbackStates.failure("Not signed in to the chat", null);
            return;
        }
        if (name != null)
            user.setName(name);
        if (pictureUrl != null)
            user.setAvatarURL(pictureUrl);
        callbackStates.onUserDataUpdated(user.getEmail());
    }

    @Override
    public void createChatThread(String name, User mainUser, User targetUser, ChatSdkCallbackStates callbackStates) {
        callbackStates.showProgress();
        ChatSDK.thread().createThread(name, mainUser, targetUser)
                .observeOn(RX.main())
                .subscribe((Thread thread) -> {
                    callbackStates.hideProgress();
                    callbackStates.onChatThreadCreated(thread);
                }, throwable -> {
                    callbackStates.hideProgress();
                    // The retry runs createChatThread again with the same name and both users.
                    callbackStates.failure(message(throwable), v -> createChatThread(name, mainUser, targetUser, callbackStates));
                });
    }

    /**
     * Unread messages over all of the user's threads; 0 when signed out.
     */
    @Override
    public void getTotalNewMsgs(ChatSdkCallbackStates callbackStates) {
        // Shows no progress and sends errors only to the log, so on failure onTotalNewMsgsReturned
        // is never called.
        ChatSDK.thread().getThreads()
                .map(threads -> {
                    // Sums the unread counts of the thread list that getThreads emits. For
                    // example, threads with 2, 0 and 5 unread give 7.
                    int total = 0;
                    for (Thread t : threads)
                        total += t.getUnreadMessagesCount();
                    return total;
                })
                .observeOn(RX.main())
                .subscribe(callbackStates::onTotalNewMsgsReturned,
                        throwable -> Log.e(TAG, "Unread count failed", throwable));
    }

    /**
     * Sign-out goes on even if the chat logout fails, so the callback always comes.
     */
    @Override
    public void logOut(ChatSdkLogoutCallbackStates callbackStates) {
        ChatSDK.auth().logout()
                .observeOn(RX.main())
                .subscribe(callbackStates::onChatLogoutComplete, throwable -> {
                    // The error is only logged before the same completion callback runs, so a
                    // caller cannot tell a failed chat logout from a successful one.
                    Log.e(TAG, "Chat logout failed", throwable);
                    callbackStates.onChatLogoutComplete();
                });
    }

    /**
     * Uses the localized message when there is one, and otherwise toString, which includes the
     * exception class. The failure text is therefore never null; throwable itself must not be
     * null.
     */
    private String message(Throwable throwable) {
        return throwable.getLocalizedMessage() != null ? throwable.getLocalizedMessage() : throwable.toString();
    }
}
