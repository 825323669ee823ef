/*
 * Declares the chat requests a screen can make: finding a user by email, registering or signing in
 * an account, updating name and picture, opening a named thread between two users and counting new
 * messages, plus MainPresenter's lifecycle hooks.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.chatSdk;

import com.valrorio.winjigo.parentmoe.presention.presenter.MainPresenter;

import sdk.chat.core.dao.User;
import sdk.chat.core.types.AccountDetails;

/**
 * Chat actions of a screen; results come back through ChatSdkView.
 */
public interface ChatSdkPresenter extends MainPresenter {

    void searchUser(String email);

    void registerUser(AccountDetails details, String name, String pictureUrl);

    void loginUser(AccountDetails details);

    void updateUserData(String email, String name, String pictureUrl);

    void createChatThread(String name, User mainUser, User targetUser);

    void getTotalNewMsgs();
}
