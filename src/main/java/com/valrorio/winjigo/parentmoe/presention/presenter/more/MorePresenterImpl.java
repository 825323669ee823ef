/*
 * Presenter for the "more" settings screen that forwards profile, language, push notification,
 * cache, payment, deactivation and user info requests to a MoreInteractorImpl and turns its
 * callbacks into MoreView updates, each guarded against a detached view. Sign-out goes through the
 * chat SDK first: signOut asks ChatSdkInteractorImpl to log out, and onChatLogoutComplete then
 * either unregisters push notifications through the interactor or, when push is disabled in the
 * app configuration, clears the stored member data and sends the view to login. onDestroy detaches
 * the view and destroys the interactor.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.ChatSdkInteractor;
import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.ChatSdkInteractorImpl;
import com.valrorio.winjigo.parentmoe.domain.interactors.more.MoreInteractor;
import com.valrorio.winjigo.parentmoe.domain.interactors.more.MoreInteractorImpl;
import com.valrorio.winjigo.parentmoe.presention.ui.views.MoreView;
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteAccountResponse;

public class MorePresenterImpl implements MorePresenter, MoreInteractor.CallbackStatesMore, ChatSdkInteractor.ChatSdkLogoutCallbackStates {
    private MoreView moreView;
    private MoreInteractorImpl moreInteractor;
    private ChatSdkInteractor chatSdkInteractor;
    private Context context;

    public MorePresenterImpl(MoreView moreView, Context context) {
        this.moreView = moreView;
        this.context = context;
        this.moreInteractor = new MoreInteractorImpl();
        chatSdkInteractor = new ChatSdkInteractorImpl(context);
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
        moreView = null;
        // The interactor is destroyed as well, so it is not kept alive after the screen ends.
        moreInteractor.onDestroy();
    }


    @Override
    public void failure(String error, View.OnClickListener onClickListener) {
        if (moreView != null)
            moreView.showError(error, onClickListener);
    }

    @Override
    public void success(Object result) {

    }

    @Override
    public void unAuthorized() {
        if (moreView != null)
            moreView.unAuthorized();

    }

    @Override
    public void showProgress() {
        if (moreView != null)
            moreView.showProgress();
    }

    @Override
    public void hideProgress() {
        if (moreView != null)
            moreView.hideProgress();
    }

    @Override
    public void successUpdatePic() {
        if (moreView != null)
            moreView.removeImagePath();
    }

    @Override
    public void clearCacheSuccess() {
        if (moreView != null)
            moreView.clearCacheSuccess();

    }

    @Override
    public void clearCacheFail() {
        if (moreView != null)
            moreView.clearCacheFail();

    }

    @Override
    public void enablePN() {
        if (moreView != null)
            moreView.changePNState(true);
    }

    @Override
    public void disablePN() {
        if (moreView != null)
            moreView.changePNState(false);
    }

    @Override
    public void signOutSuccess() {
        if (moreView != null)
            moreView.goToLogin();
    }

    @Override
    public void onChangeLanguageSuccess() {
        if (moreView != null)
            moreView.onChangeLanguageSuccess();
    }

    @Override
    public void onLanguageFail() {
        if (moreView != null)
            moreView.switchToCurrentLang();
    }

    @Override
    public void onLoadUserInfo() {
        if (moreView != null)
            moreView.onLoadUserInfo();
    }

    @Override
    public void getPaymentURLSuccess() {
        if (moreView != null)
            moreView.getPaymentUrl();
    }

    @Override
    public void signOut() {
        // Chat logout must finish first, and its completion continues the sign-out in
        // onChatLogoutComplete.
        chatSdkInteractor.logOut(this);
    }

    @Override
    public void changeLanguage(int pos) {
        moreInteractor.changeLanguage(context, pos, this);
    }

    @Override
    public void updateProfilePic(String imgPath) {
        // Both overloads convert the image to Base64 through the interactor, and success is
        // reported through successUpdatePic.
        moreInteractor.imageToBase64(context, imgPath, this);
    }

    @Override
    public void updateProfilePic(Bitmap bitmap) {
        moreInteractor.imageToBase64(context, bitmap, this);

    }

    @Override
    public void subscribePN() {
        moreInteractor.subscribePN(context, this);
    }

    @Override
    public void unSubscribePN() {
        moreInteractor.unSubscribePN(context, this);
    }

    @Override
    public void clearCachedFiles() {
        moreInteractor.clearCachedFiles(context, this);
    }

    @Override
    public void getPaymentUrl() {
        moreInteractor.getPaymentUrl(context, this);
    }

    @Override
    public void onUserDeactivated(DeleteAccountResponse deleteAccountResponse) {
        // A response without a deleteStatus is ignored, so the view is only told when there is a
        // status to show.
        if (moreView != null && deleteAccountResponse.deleteStatus != null)
            moreView.onUserDeactivated(deleteAccountResponse.deleteStatus);
    }

    @Override
    public void deactivateUser() {
        moreInteractor.deactivateAccount(context, this);
    }

    @Override
    public void loadUserInfo(Context context, String userEmail) {
        // This call uses the context passed in, not the one stored at construction.
        moreInteractor.loadUserInfo(context, userEmail, this);
    }

    @Override
    public void onChatLogoutComplete() {
        // With push notifications enabled, the rest of sign-out is left to the interactor's
        // unregister call and its callbacks.
        if (MyApplication.getInstance().getConfigurations().pushNotifications)
            moreInteractor.unregisterPushNotification(context, this);
        else {
            // User data is cleared before signOutSuccess sends the view to the login screen.
            Member.getInstance().removeUserData();
            signOutSuccess();
        }
    }
}
