/*
 * Contract for the sign-in presenter: progress is shown around the attempt, which then ends in
 * either onLoginSuccess or onLoginFailed with a message to show.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.views;

/**
 * The sign-in screen.
 */
public interface LoginView extends BaseView {

    void showProgress();

    void hideProgress();

    /**
     * The session, the parent's details and the configurations are saved.
     */
    void onLoginSuccess();

    /**
     * The input was refused (an empty field, or a wrong user name or password).
     */
    void onLoginFailed(String msg);
}
