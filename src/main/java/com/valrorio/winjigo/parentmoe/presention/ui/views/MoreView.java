/*
 * Declares the callbacks a presenter uses to update a settings-style screen. They cover progress
 * display, navigation to login, reloading user info, language switching, account deactivation
 * results, cache clearing outcomes and the push-notification state.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteStatus;

public interface MoreView extends BaseView {

    void unAuthorized();

    void showProgress();

    void removeImagePath();

    void goToLogin();

    void hideProgress();

    void onLoadUserInfo();

    void onChangeLanguageSuccess();

    void switchToCurrentLang();

    void onUserDeactivated(DeleteStatus deleteStatus);

    void getPaymentUrl();

    void clearCacheSuccess();

    void clearCacheFail();

    void changePNState(boolean pnState);
}
