/*
 * Callbacks a chat presenter uses to report each step to its screen. A failed sign-in carries the
 * Throwable, and the unread total arrives as a plain count.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;

/**
 * A screen that uses the chat: sign-in, search, registration, threads and the unread count.
 */
public interface ChatSdkView extends BaseView {

    void showMsg(String msg);

    /**
     * user has a null entity ID when no chat account has this email.
     */
    void onSearchUserSuccessful(String email, User user);

    void onRegSuccessful(String email);

    void onLoginSuccessful();

    void onLoginFailed(Throwable throwable);

    /**
     * Thread here is the chat SDK's thread type, imported over java.lang.Thread.
     */
    void onChatThreadCreated(Thread thread);

    void onTotalNewMsgsReturned(int total);

    void unAuthorized();

    void showProgress();

    void hideProgress();
}
