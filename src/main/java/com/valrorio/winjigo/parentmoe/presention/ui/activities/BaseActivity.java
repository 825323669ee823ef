/*
 * Subclasses provide the snackbar anchor. The base attaches the locale-wrapped context before
 * anything else, registers with EventBus in onCreate and unregisters in onDestroy. EventBus
 * refuses to register a class that has no @Subscribe method, so onDummyEvent lets screens with no
 * subscriptions of their own register anyway. The rest are helpers the screens call: snackbars
 * with retry, toasts, the session-expired dialog that logs out, the email intent, hiding the
 * keyboard, shared animations, and a delayed user guide.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.DummyEvent;
import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomConfirmDialog;
import com.valrorio.winjigo.parentmoe.utils.ConstantsKeys;
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper;
import com.valrorio.winjigo.parentmoe.utils.help.Guide;
import com.valrorio.winjigo.parentmoe.utils.help.GuideUtils;
import com.valrorio.winjigo.parentmoe.utils.help.UserGuideManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.List;

/**
 * Base of the Java screens: locale, EventBus registration while the screen exists, snackbars,
 * toasts, the session-expired dialog, e-mail and the user guide.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Main-thread handler used only to delay the guide; startUserGuide clears it first.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every snackbar attaches to this view, so a subclass must return a view from its own layout.
     */
    protected abstract View getSnackBarAnchorView();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied when the context is attached, before onCreate, so every resource
        // the screen loads uses it.
        super.attachBaseContext(DefaultLocaleHelper.getInstance(newBase).onAttach());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the screen receives events for its whole
        // lifetime and none after.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Keeps the registration valid for screens that subscribe to nothing else.
     */
    @Subscribe
    public void onDummyEvent(DummyEvent event) {
    }

    /**
     * Returned so the caller can dismiss it before its long duration ends.
     */
    public Snackbar showRetrySnackBar(String msg, View.OnClickListener clickListener) {
        Snackbar snackbar = Snackbar.make(getSnackBarAnchorView(), msg, Snackbar.LENGTH_LONG);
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

    protected void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Confirming clears the session and opens login in a fresh task.
     */
    public void showLoginDialog(Context context) {
        // The dialog is built on this activity; the context argument is used only for the login
        // intent.
        new CustomConfirmDialog(this, R.string.title_dialog_login, R.string.dialog_msg_auth, () -> {
            // Deleting blocks, and is refused on the main thread.
            new Thread(() -> {
                try {
                    // Any IOException is ignored, so logout goes ahead whether or not the delete
                    // succeeds.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException ignored) {
                }
            }).start();
            // Runs at once without waiting for the thread, so the session is cleared before login
            // opens.
            Member.getInstance().removeUserData();
            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK finishes every screen in the task, so Back cannot return to
            // a screen from the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }).show();
    }

    public void sendEmail(String email) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:" + email));
        try {
            // Thrown when no installed app handles mailto.
            startActivityForResult(intent, ConstantsKeys.SEND_EMAIL);
        } catch (ActivityNotFoundException e) {
            showToastShort(getString(R.string.msg_no_email_clients));
        }
    }

    public void hideKeyboard() {
        // With no focused view there is no token to hide from; forceHideKeyBoard uses the decor
        // view instead, so it works without focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void forceHideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * A single Animation instance is shared by every view, so they all run with the same offset
     * and duration.
     */
    public Animation playAnimation(List<View> views, int anim, int startOffset, int duration) {
        Animation animation = AnimationUtils.loadAnimation(this, anim);
        animation.setStartOffset(startOffset);
        animation.setDuration(duration);
        for (View view : views) view.startAnimation(animation);
        return animation;
    }

    protected void checkViewUserGuide() {
        // The guide runs only on screens the current manager supports.
        if (UserGuideManager.getCurrentManager().isScreenSupported(getClass())) startUserGuide();
    }

    /**
     * Starts the guide a second after the screen settles, over the views that are shown.
     */
    protected void startUserGuide() {
        // Removes any pending start, so several calls within the delay start the guide once.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            Activity activity = BaseActivity.this;
            UserGuideManager manager = UserGuideManager.getCurrentManager();
            List<Guide> guides = manager.getGuides(getClass(), null);
            // The screen is marked as shown before the guides are filtered, even if none remain to
            // display.
            manager.setScreenAlreadyDisplayed(getClass().getSimpleName());
            // Guides whose target is absent from the layout or not visible are dropped; a guide
            // pointing at a GONE view is skipped.
            guides.removeIf(guide -> findViewById(guide.targetId) == null || !findViewById(guide.targetId).isShown());
            // When the sequence ends, finishSequence is called on the same activity.
            GuideUtils.getCurrentUtils().showGuide(guides, activity, () -> GuideUtils.getCurrentUtils().finishSequence(activity));
        }, 1000L);
    }
}
