/*
 * Declares the single sign-in request, taking a user name and a password, plus MainPresenter's
 * lifecycle hooks.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.login;

import com.valrorio.winjigo.parentmoe.presention.presenter.MainPresenter;

/**
 * Sign-in with a user name (email) and password.
 */
public interface LoginPresenter extends MainPresenter {

    void login(String userName, String password);
}
