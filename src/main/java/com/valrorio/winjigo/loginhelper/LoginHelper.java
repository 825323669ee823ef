/*
 * Declares two static entry points, one taking an intent and one a login presenter with its
 * activity. Both bodies are empty, so calls return without effect.
 */
package com.valrorio.winjigo.loginhelper;

import android.content.Intent;

import com.valrorio.winjigo.parentmoe.presention.presenter.login.LoginPresenter;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.LoginActivity;

public class LoginHelper {

    private static final String TAG = "LoginHelper";

    public static void handleIntent(Intent intent) {

    }

    public static void authUaePass(LoginPresenter loginPresenter, LoginActivity loginActivity) {

    }
}
