/*
 * Declares the More screen's account actions and the callback set they answer through. Each action
 * takes the caller's Context and a callback object and answers later. The set mixes shared
 * progress, failure and sign-in states with one or two result methods per action, and onDestroy
 * cancels the calls still running.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteAccountResponse;

/**
 * The More screen's account work: language, profile picture, push subscription, cached files,
 * payment link, user info, deactivation, and the push unregistration of sign-out.
 */
public interface MoreInteractor {

    /**
     * @param languageIndex position in DefaultLocaleHelper.LANGUAGES
     */
    void changeLanguage(Context context, int languageIndex, CallbackStatesMore callbackStates);

    /**
     * Both imageToBase64 overloads encode a picture and upload it as the new profile picture. They
     * differ only in taking a file path or a Bitmap, and successUpdatePic reports the upload.
     */
    void imageToBase64(Context context, String imagePath, CallbackStatesMore callbackStates);

    void imageToBase64(Context context, Bitmap bitmap, CallbackStatesMore callbackStates);

    /**
     * subscribePN and unSubscribePN answer with enablePN or disablePN on success and on failure
     * alike. The answer names the state the switch should show afterwards.
     */
    void subscribePN(Context context, CallbackStatesMore callbackStates);

    void unSubscribePN(Context context, CallbackStatesMore callbackStates);

    void clearCachedFiles(Context context, CallbackStatesMore callbackStates);

    void getPaymentUrl(Context context, CallbackStatesMore callbackStates);

    void deactivateAccount(Context context, CallbackStatesMore callbackStates);

    /**
     * An answer for an account other than userEmail is dropped without any callback. A null
     * userEmail accepts any answer.
     */
    void loadUserInfo(Context context, String userEmail, CallbackStatesMore callbackStates);

    /**
     * Sign-out's last step: removes this installation's push registration, then the user data.
     */
    void unregisterPushNotification(Context context, CallbackStatesMore callbackStates);

    /**
     * Cancels the calls in flight.
     */
    void onDestroy();

    interface CallbackStatesMore {
        /**
         * When onClickListener is not null, it repeats the failed action. The picture-file
         * encoding error passes null.
         */
        void failure(String error, View.OnClickListener onClickListener);

        void success(Object result);

        void unAuthorized();

        void showProgress();

        void hideProgress();

        void successUpdatePic();

        void clearCacheSuccess();

        /**
         * Also reported when only some files could be deleted, or when deleting throws.
         */
        void clearCacheFail();

        void enablePN();

        void disablePN();

        /**
         * The user data is removed.
         */
        void signOutSuccess();

        void onChangeLanguageSuccess();

        /**
         * Runs before unAuthorized or failure for the same failed request, so the language choice
         * can be undone first.
         */
        void onLanguageFail();

        /**
         * Member holds the refreshed user info.
         */
        void onLoadUserInfo();

        /**
         * The payment address is stored under MoreInteractorImpl.PAYMENT_URL_KEY.
         */
        void getPaymentURLSuccess();

        /**
         * The server's answer to the deactivation; its deleteStatus tells whether the account is
         * gone.
         */
        void onUserDeactivated(DeleteAccountResponse deleteAccountResponse);
    }
}
