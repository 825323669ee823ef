/*
 * Actions the "more" settings screen can ask of its presenter, namely sign-out, profile picture,
 * language, push notification subscription, cache, payment, account deactivation and user info, on
 * top of the shared MainPresenter lifecycle methods.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.more;

import android.content.Context;
import android.graphics.Bitmap;

import com.valrorio.winjigo.parentmoe.presention.presenter.MainPresenter;
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteAccountResponse;

public interface MorePresenter extends MainPresenter {
    void signOut();

    void updateProfilePic(String path);

    void updateProfilePic(Bitmap bitmap);

    void changeLanguage(int language);

    void subscribePN();

    void unSubscribePN();

    void clearCachedFiles();

    void getPaymentUrl();

    void deactivateUser();

    void loadUserInfo(Context context, String userEmail);

    /**
     * MorePresenterImpl forwards the response's deleteStatus to the view only when it is non-null.
     */
    void onUserDeactivated(DeleteAccountResponse deleteAccountResponse);
}
