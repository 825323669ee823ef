/*
 * Shared base for the app's fragments: onCreate initializes Firebase and registers the fragment on
 * the default EventBus, and onDestroy unregisters it. Subclasses supply getSnackBarAnchorView,
 * which every snackbar helper passes to Snackbar.make. The rest are helpers that screens call:
 * toasts, keyboard hiding, a student-code check, logout and restart flows that start a fresh task,
 * email and URL intents, and ScreenCallback, which maps a Retrofit answer onto onSuccess, the
 * login dialog or a retry snackbar.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.DialogInfoListener;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.DummyEvent;
import com.valrorio.winjigo.parentmoe.fcm.MyFirebaseMessagingService;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.BaseActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.LoginActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SplashActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomConfirmDialog;
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseFragment extends Fragment {

    /**
     * Snackbar.make looks for a parent starting from this view, so a subclass that shows snackbars
     * must return a view from its own layout.
     */
    protected abstract View getSnackBarAnchorView();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialized with the application context on each fragment creation, so Firebase is ready
        // before any screen uses it.
        FirebaseApp.initializeApp(MyApplication.getContext());
        // Registered once per instance here and unregistered in onDestroy; EventBus refuses a
        // second registration of the same object.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(DummyEvent dummy) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public String getCurrentLanguage() {
        DefaultLocaleHelper langHelper = DefaultLocaleHelper.getInstance(requireContext());
        return langHelper.getCurrentLocale();
    }

    /**
     * A code is valid only when it is non-null, has no space character and starts with the
     * case-sensitive prefix "WN_". For example "WN_123" and even "WN_" pass, while "WN 123",
     * "wn_123" and null fail; only the space character is tested, not other whitespace.
     */
    public boolean isStudentCodeValid(String studentCode) {
        if (studentCode == null) {
            return false;
        } else {
            if (studentCode.contains(" ")) {
                return false;
            }
            if (!studentCode.startsWith("WN_")) {
                return false;
            }
        }
        return true;
    }

    public void hideKeyboard() {
        try {
            // Only the view that has focus in the activity can supply the window token the
            // keyboard is hidden from; with no focus nothing happens, and any exception, such as a
            // detached fragment, is ignored.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception ex) {

        }
    }

    public Snackbar showRetrySnackBar(String errorMsg, View.OnClickListener clickListener) {
        // Long snackbar with a retry action; it is returned so the caller can dismiss it early.
        Snackbar snackbar = Snackbar.make(getSnackBarAnchorView(), errorMsg, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.label_retry, clickListener);
        snackbar.show();
        return snackbar;
    }

    public Snackbar showConnectionSnackBar(View.OnClickListener clickListener) {
        Snackbar snackbar = Snackbar.make(getSnackBarAnchorView(), R.string.msg_error_connection, Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.label_retry, clickListener);
        snackbar.show();
        return snackbar;
    }

    public Snackbar showInfoSnackBar(int messageID) {
        Snackbar snackbar = Snackbar.make(getSnackBarAnchorView(), messageID, Snackbar.LENGTH_LONG);
        snackbar.show();
        return snackbar;
    }


    protected void showToastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    protected void showToastShort(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toast is centered vertically with the custom layout's text set to msg; length goes
     * straight to setDuration, so it expects Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public void showToastMessage(String msg, int length) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout
                .custom_toast, getActivity().findViewById(R.id.custom_toast_container));
        TextView text = layout.findViewById(R.id.text);
        text.setText(msg);
        Toast toast = new Toast(getContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(length);
        toast.setView(layout);
        toast.show();
    }

    /**
     * The only button logs out: the Firebase instance id's deletion is started, user data removed,
     * then login starts with CLEAR_TASK|NEW_TASK so no earlier screen stays on the back stack.
     */
    public void showLoginDialog(final Context context) {
        CustomConfirmDialog dialog = new CustomConfirmDialog(getActivity(), R.string.title_dialog_login, R.string.dialog_msg_auth, new DialogInfoListener() {

            @Override
            public void onOKClick() {
                unregisterGCM();
                Member.getInstance().removeUserData();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Logs out without asking and without deleting the Firebase instance id: user data is removed
     * and login starts in a new, cleared task.
     */
    protected void loginRedirection(Context context) {
        Member.getInstance().removeUserData();

        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Deleting blocks, and is refused on the main thread, so it runs on its own thread. An
     * IOException is ignored so logout carries on.
     */
    public void unregisterGCM() {
        new Thread(() -> {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
            }
        }).start();
    }

    public void sendEmail(String email) {

        // A mailto URI with ACTION_SENDTO lets only email apps handle the intent; if none is
        // installed a short toast says so instead of crashing.
        final String mailto = "mailto:" + email;

        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(mailto));
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            showToastShort(getString(R.string.msg_no_email_clients));
        }
    }

    public void registerPushNotifications() {
        MyFirebaseMessagingService firebase = new MyFirebaseMessagingService();
        firebase.register(getActivity());
    }

    /**
     * Any exception, including no app able to view the URI or a null url, ends in the general
     * error toast.
     */
    public void loadUrl(String url) {
        try {

            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ex) {
            showToastShort(getString(R.string.msg_general_error));
        }
    }


    public void hideKeyboard(Dialog dialog) {
        try {
            // The focus is taken from the dialog, not the activity, because a dialog's views live
            // in the dialog's own window.
            if (dialog.getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(dialog.getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception ex) {

        }
    }

    public  Animation playAnimation(List<View> views, int animationId, int startOffset, int duration) {

        // Animation works only when hosted by BaseActivity; any other host, or none, yields null.
        BaseActivity baseActivity = getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
        if (baseActivity !=null) {
            return baseActivity.playAnimation(views, animationId, startOffset, duration);
        }else return null;
    }

    /**
     * An answer of the backend to this screen, dropped once its view is gone. A body goes to
     * onSuccess; a 401 opens the login dialog, any other error or a failure offers a retry.
     */
    protected abstract class ScreenCallback<T> implements Callback<T> {

        /**
         * Used both for the retry snackbar after an error response and for the connection snackbar
         * after a failure.
         */
        private final View.OnClickListener retry;

        protected ScreenCallback(View.OnClickListener retry) {
            this.retry = retry;
        }

        protected abstract void onSuccess(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // getView is null once the view is destroyed, so a late answer touches nothing. A
            // success with a null body falls through to the retry snackbar; a 204, for example,
            // shows the error rather than calling onSuccess.
            if (getView() == null) return;
            if (response.isSuccessful() && response.body() != null) onSuccess(response.body());
            else if (response.code() == 401) showLoginDialog(getActivity());
            else showRetrySnackBar(getString(R.string.msg_general_error), retry);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // A failure means no response arrived at all, so the connection message is shown
            // rather than the general error.
            if (getView() != null) showConnectionSnackBar(retry);
        }
    }

    public void restartApp() {
        // CLEAR_TASK with NEW_TASK removes every screen of the current task and starts from the
        // splash screen, as a fresh launch would.
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }


}
