/*
 * Declares the chat actions the app calls and the two callback sets they answer through. Each
 * action takes its callback object and answers later instead of returning a value. The general set
 * receives both the action-specific results and the shared progress, failure and sign-in states,
 * while sign-out has a one-method callback set of its own.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk;

import android.view.View;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.types.AccountDetails;

/**
 * Chat service actions: accounts, sign-in and out, the user's profile, threads and the unread
 * count. Results come back on the main thread.
 */
public interface ChatSdkInteractor {

    void searchUser(String email, ChatSdkCallbackStates callbackStates);

    void registerUser(AccountDetails details, String name, String pictureUrl, ChatSdkCallbackStates callbackStates);

    void loginUser(AccountDetails details, ChatSdkCallbackStates callbackStates);

    void updateUserData(String name, String pictureUrl, ChatSdkCallbackStates callbackStates);

    void createChatThread(String name, User mainUser, User targetUser, ChatSdkCallbackStates callbackStates);

    void getTotalNewMsgs(ChatSdkCallbackStates callbackStates);

    void logOut(ChatSdkLogoutCallbackStates callbackStates);

    interface ChatSdkCallbackStates {

        /**
         * user has a null entity ID when no account has this email.
         */
        void onSearchUserSuccess(String email, User user);

        void onRegistrationComplete(String email);

        void onLoginComplete();

        /**
         * Sign-in failures come here with the raw Throwable instead of going through failure.
         */
        void onLoginFailed(Throwable throwable);

        void onUserDataUpdated(String email);

        void onChatThreadCreated(Thread thread);

        void onTotalNewMsgsReturned(int msgCount);

        void success(Object data);

        void unAuthorized();

        /**
         * When onClickListener is not null, it repeats the failed action; it is null where no
         * retry is offered.
         */
        void failure(String error, View.OnClickListener onClickListener);

        /**
         * showProgress and hideProgress come in pairs around the actions the person waits for.
         */
        void showProgress();

        void hideProgress();
    }

    interface ChatSdkLogoutCallbackStates {

        void onChatLogoutComplete();
    }
}
