/*
 * login checks the fields and requests the token. Each request goes through enqueue, which records
 * it as currentCall and passes a 2xx body to a Step that starts the next request: token, then
 * loadParentDetails, then loadConfigurations. Each step reads the authorization saved by the step
 * before it, so their order cannot change. A retry repeats only the step that failed. onDestroy
 * cancels whichever step is in flight.
 */
package com.valrorio.winjigo.parentmoe.presention.presenter.login;

import android.content.Context;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.models.configurations.ConfigurationsResponse;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetailsResponse;
import com.valrorio.winjigo.parentmoe.domain.models.token.TokenResponse;
import com.valrorio.winjigo.parentmoe.presention.ui.views.LoginView;
import com.valrorio.winjigo.parentmoe.utils.ApiUtils;
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in in three steps: the token, then the parent's details (with the children), then the
 * configurations, each saved in Member/MyApplication. Only after the last is the session marked
 * logged in and the view told. Results that arrive after onDestroy are dropped.
 */
public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Sent with every request in the chain.
     */
    private static final String APP_ID = "WinjigoParent";

    private LoginView view;
    private final Context context;
    /**
     * Only the request in flight; each enqueue replaces it.
     */
    private Call<?> currentCall;

    public LoginPresenterImpl(LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void login(String userName, String password) {
        if (view == null)
            return;
        // Only the user name is trimmed for this check: "  " is rejected as a user name, but a
        // password of " " passes.
        if (userName == null || userName.trim().isEmpty() || password == null || password.isEmpty()) {
            view.onLoginFailed(context.getString(R.string.msg_empty_login_fields));
            return;
        }
        view.showProgress();
        // Uses the "password" grant with the trimmed user name and the password as typed.
        Call<TokenResponse> call = RestClient.getInstance(context).getIdentity()
                .token("password", userName.trim(), password, APP_ID);
        // Retrying the token step is login itself with the same arguments, so the fields are
        // checked again.
        enqueue(call, () -> login(userName, password), new Step<TokenResponse>() {
            @Override
            public void onSuccess(TokenResponse token) {
                // Saved first, because loadParentDetails reads its authorization from Member.
                Member.getInstance().saveAuthData(token);
                loadParentDetails();
            }

            @Override
            public boolean onRefused(Response<TokenResponse> response) {
                // 400 invalid_grant: wrong user name or password
                if (response.code() != 400)
                    return false;
                view.hideProgress();
                view.onLoginFailed(context.getString(R.string.msg_invalid_login));
                return true;
            }
        });
    }

    private void loadParentDetails() {
        Call<ParentDetailsResponse> call = RestClient.getInstance(context).getApis()
                .getParentDetails(APP_ID, Member.getInstance().getAuthorization());
        // The retry repeats only this request, with the token already saved, not the sign-in.
        enqueue(call, this::loadParentDetails, details -> {
            Member member = Member.getInstance();
            member.saveUserInfo(details.parentDetails);
            member.saveCurrentTermInfo(details.currentTerm);
            MyApplication.getInstance().setMyChildren(details.children, false);
            // The app speaks the parent's preferred language from now on.
            DefaultLocaleHelper.getInstance(context).setLocale(Member.parentDetails.settings.prefferedLanguage);
            loadConfigurations();
        });
    }

    private void loadConfigurations() {
        Call<ConfigurationsResponse> call = RestClient.getInstance(context).getApis()
                .getConfigurations(APP_ID, Member.getInstance().getAuthorization());
        enqueue(call, this::loadConfigurations, configurations -> {
            Member.getInstance().saveConfigData(configurations);
            // Set only after configurations are saved. A failure at an earlier step leaves the
            // session not logged in, although the token and details saved so far remain.
            Member.getInstance().setLogin(true);
            view.hideProgress();
            view.onLoginSuccess();
        });
    }

    /**
     * Runs step with a non-null 2xx body. Otherwise, unless the step handles the refusal, it shows
     * the general error (or the connection error when there was no answer) with a retry of the
     * step.
     */
    private <T> void enqueue(Call<T> call, Runnable retry, Step<T> step) {
        // Recorded before enqueue, so a destroy at any point after this cancels this request.
        currentCall = call;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (view == null)
                    return;
                // A 2xx answer with no body falls to onRefused; the token step returns false for
                // any code other than 400, so it gets the general error.
                if (ApiUtils.isSuccessfulResponse(response) && response.body() != null) {
                    step.onSuccess(response.body());
                } else if (!step.onRefused(response)) {
                    view.hideProgress();
                    view.showError(context.getString(R.string.msg_general_error), v -> retryStep(retry));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A cancel also arrives here; the isCanceled check keeps it silent even while a
                // view is still attached.
                if (view == null || call.isCanceled())
                    return;
                view.hideProgress();
                view.showConnectionError(v -> retryStep(retry));
            }
        });
    }

    /**
     * Called from an error's retry listener, which may fire after the screen is gone.
     */
    private void retryStep(Runnable retry) {
        if (view == null)
            return;
        view.showProgress();
        retry.run();
    }

    private interface Step<T> {
        void onSuccess(T body);

        /**
         * @return true when the refusal was reported here
         */
        default boolean onRefused(Response<T> response) {
            return false;
        }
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
        // The view is cleared before the cancel, so the callback that the cancel triggers returns
        // at once.
        view = null;
        if (currentCall != null)
            currentCall.cancel();
    }
}
