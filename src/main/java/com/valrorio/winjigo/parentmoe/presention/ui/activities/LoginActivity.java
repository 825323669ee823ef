/*
 * Signs a user in and opens the home on success. The button sends the trimmed email and the
 * password to the presenter. The presenter then drives this screen back through the LoginView
 * callbacks: progress, inline failure text, and retry or connection snack bars. The presenter is
 * built with this activity as both its context and its view, and it is released in onDestroy.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.presention.presenter.login.LoginPresenter;
import com.valrorio.winjigo.parentmoe.presention.presenter.login.LoginPresenterImpl;
import com.valrorio.winjigo.parentmoe.presention.ui.views.LoginView;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity;

/**
 * Sign-in with email and password; on success the home opens in a fresh task.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * Created in onCreate and used until onDestroy, so every callback below runs against a live
     * presenter.
     */
    private LoginPresenter loginPresenter;
    private TextView errorView;
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        errorView = findViewById(R.id.login_error);
        progress = findViewById(R.id.login_progress);
        loginPresenter = new LoginPresenterImpl(this, this);
        EditText email = findViewById(R.id.login_email);
        EditText password = findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(v -> {
            // Clearing the old failure text first means an earlier message never stays beside a
            // new attempt.
            errorView.setText(null);
            // Only the email is trimmed. The password goes out exactly as typed, so leading or
            // trailing spaces remain part of it.
            loginPresenter.login(email.getText().toString().trim(), password.getText().toString());
        });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the presenter is told while this activity's views still
        // exist.
        loginPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected View getSnackBarAnchorView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoginSuccess() {
        // NEW_TASK together with CLEAR_TASK empties the back stack, so back from the home cannot
        // return to sign-in. finish() then ends this instance.
        startActivity(new Intent(this, HomeNavActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        // Failures appear inline under the form; errors that can be retried go to a snack bar
        // instead.
        errorView.setText(msg);
    }

    @Override
    public void showError(String msg, View.OnClickListener onClickListener) {
        showRetrySnackBar(msg, onClickListener);
    }

    @Override
    public void showConnectionError(View.OnClickListener onClickListener) {
        showConnectionSnackBar(onClickListener);
    }
}
