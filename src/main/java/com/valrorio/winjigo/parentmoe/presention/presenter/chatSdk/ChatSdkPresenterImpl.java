/*
 * Passes chat account actions (user search, registration, login, profile update, thread creation
 * and the unread message count) to a ChatSdkInteractorImpl, handing itself in as the callback, and
 * relays each result back to the ChatSdkView. Profile updates for the signed-in account are gated
 * by the shared preference flag "CHAT_USER_INFO_UPDATED_KEY", which onUserDataUpdated sets once an
 * update for that account completes. A completed login refreshes the FCM token through
 * ChatSdkManager before the view hears of it.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.chatSdk;

import android.content.Context;
import android.view.View;

import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.ChatSdkInteractor;
import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.ChatSdkInteractorImpl;
import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.utils.ChatSdkManager;
import com.valrorio.winjigo.parentmoe.presention.ui.views.ChatSdkView;
import com.valrorio.winjigo.parentmoe.utils.PreferencesManager;

import sdk.chat.core.dao.User;
import sdk.chat.core.types.AccountDetails;

public class ChatSdkPresenterImpl implements ChatSdkPresenter, ChatSdkInteractor.ChatSdkCallbackStates {
    private ChatSdkView mView;
    private ChatSdkInteractorImpl mInteractor;
    private Context context;

    public ChatSdkPresenterImpl(ChatSdkView mView, Context context) {
        this.context = context;
        this.mInteractor = new ChatSdkInteractorImpl(context);
        this.mView = mView;
    }

    @Override
    public void searchUser(String email) {
        mInteractor.searchUser(email, this);
    }

    @Override
    public void registerUser(AccountDetails details, String name, String pictureUrl) {
        mInteractor.registerUser(details, name, pictureUrl, this);
    }

    @Override
    public void loginUser(AccountDetails details) {
        mInteractor.loginUser(details, this);
    }

    @Override
    public void updateUserData(String email, String name, String pictureUrl) {
        // isMyAccount tells whether the email belongs to the account currently signed in to the
        // chat SDK.
        boolean isForThisUser = ChatSdkManager.getCurrentInstance().isMyAccount(email);
        // The condition reduces to "not my account, or flag not yet set": an update for the own
        // email runs only until the flag is stored true, while an update for any other email is
        // always forwarded.
        if(!isForThisUser  || (isForThisUser && !PreferencesManager.getInstance().getBoolean("CHAT_USER_INFO_UPDATED_KEY")))
            mInteractor.updateUserData(name, pictureUrl, this);
    }

    @Override
    public void createChatThread(String name, User mainUser, User targetUser) {
        mInteractor.createChatThread(name, mainUser, targetUser, this);
    }

    @Override
    public void onSearchUserSuccess(String email, User user) {
        if (mView != null)
            mView.onSearchUserSuccessful(email, user);
    }

    @Override
    public void onRegistrationComplete(String email) {
        this.mView.onRegSuccessful(email);
    }

    @Override
    public void onLoginComplete() {
        // The token is refreshed before the view is notified, so the view reacts only after the
        // push token has been sent for the new session.
        ChatSdkManager.getCurrentInstance().updateFCMToken();
        this.mView.onLoginSuccessful();
    }

    @Override
    public void onLoginFailed(Throwable throwable) {
        this.mView.onLoginFailed(throwable);
    }

    @Override
    public void onUserDataUpdated(String email) {
        boolean isForThisUser = ChatSdkManager.getCurrentInstance().isMyAccount(email);
        // Only updates for the own account set the flag, which is the flag updateUserData reads to
        // skip later updates for that account.
        if (isForThisUser)
            PreferencesManager.getInstance().put("CHAT_USER_INFO_UPDATED_KEY", true);
    }

    @Override
    public void onChatThreadCreated(sdk.chat.core.dao.Thread thread) {
        this.mView.onChatThreadCreated(thread);
    }

    @Override
    public void onTotalNewMsgsReturned(int msgCount) {
        if (this.mView != null)
            this.mView.onTotalNewMsgsReturned(msgCount);
    }

    @Override
    public void success(Object data) {

    }

    @Override
    public void unAuthorized() {

    }

    @Override
    public void failure(String error, View.OnClickListener onClickListener) {
        if (mView != null) {
            // The error text may carry a second part after "--": for "Timeout--Please retry",
            // "Please retry" goes to showMsg and "Timeout" to showError; without "--" the whole
            // string goes to showError.
            String errorParts[] = error.split("--");
            if (errorParts.length > 1) {
                mView.showMsg(errorParts[1]);
            }
            mView.showError(errorParts[0], onClickListener);
        }
    }

    @Override
    public void showProgress() {
        if (this.mView != null)
            this.mView.showProgress();
    }

    @Override
    public void hideProgress() {
        if (this.mView != null)
            this.mView.hideProgress();

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getTotalNewMsgs() {
        // The count arrives asynchronously through onTotalNewMsgsReturned.
        mInteractor.getTotalNewMsgs(this);
    }
}
