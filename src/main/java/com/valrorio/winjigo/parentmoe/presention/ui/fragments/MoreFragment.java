/*
 * Shows and edits the signed-in parent's account. onViewCreated finds the views, fills name,
 * email, picture, language and the push switch from cached Member data, and wires each control to
 * a MorePresenter call. The presenter answers through the MoreView callbacks below, which update
 * views, show toasts or snackbars, or leave the screen. The presenter is created in onViewCreated
 * and destroyed in onDestroyView. pendingPicture carries a picked image from onActivityResult to
 * removeImagePath.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.DialogClickListener;
import com.valrorio.winjigo.parentmoe.domain.interactors.more.MoreInteractorImpl;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetails;
import com.valrorio.winjigo.parentmoe.presention.presenter.more.MorePresenter;
import com.valrorio.winjigo.parentmoe.presention.presenter.more.MorePresenterImpl;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.LoginActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomConfirmDialog;
import com.valrorio.winjigo.parentmoe.presention.ui.views.MoreView;
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteStatus;
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper;
import com.valrorio.winjigo.parentmoe.utils.PreferencesManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The More tab: the parent's name and picture, the app language, push notifications, cached
 * files, the payment page, account deactivation and sign-out.
 */
public class MoreFragment extends BaseFragment implements MoreView {

    /**
     * Request code that onActivityResult matches to tell the picture picker's result from others.
     */
    private static final int PICK_PICTURE_REQUEST = 2001;

    private MorePresenter morePresenter;
    /**
     * Kept only as the snackbar anchor.
     */
    private View rootView;
    private TextView nameView;
    private TextView emailView;
    private ImageView pictureView;
    private TextView languageView;
    private SwitchCompat pushSwitch;
    private View progress;
    /**
     * The picture being uploaded; shown once the server has it.
     */
    private Bitmap pendingPicture;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created per view with this fragment as its MoreView; every listener below calls it.
        morePresenter = new MorePresenterImpl(this, requireContext());
        nameView = view.findViewById(R.id.more_name);
        emailView = view.findViewById(R.id.more_email);
        pictureView = view.findViewById(R.id.more_picture);
        languageView = view.findViewById(R.id.more_language);
        pushSwitch = view.findViewById(R.id.more_push);
        progress = view.findViewById(R.id.more_progress);

        showUserInfo();
        showCurrentLanguage();
        // The initial state comes from the cached Member flag, set before the listener is
        // attached.
        pushSwitch.setChecked(Member.getInstance().isSubscribedToPN());
        // A click has already toggled the switch; the presenter's answer sets the final state.
        pushSwitch.setOnClickListener(v -> {
            // A click listener, not a checked-change listener, so changePNState setting the switch
            // does not call the presenter again.
            if (pushSwitch.isChecked()) morePresenter.subscribePN();
            else morePresenter.unSubscribePN();
        });
        // Opens any app that returns an image; the result comes back in onActivityResult under
        // PICK_PICTURE_REQUEST.
        view.findViewById(R.id.more_change_picture).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE_REQUEST));
        languageView.setOnClickListener(v -> chooseLanguage());
        view.findViewById(R.id.more_clear_cache).setOnClickListener(v -> morePresenter.clearCachedFiles());
        view.findViewById(R.id.more_payment).setOnClickListener(v -> morePresenter.getPaymentUrl());
        view.findViewById(R.id.more_deactivate).setOnClickListener(v -> confirmDeactivation());
        view.findViewById(R.id.more_sign_out).setOnClickListener(v -> morePresenter.signOut());

        ParentDetails details = Member.getInstance().loadUserInfo();
        // Refreshes only when the cached details carry a profile, since its email is the argument;
        // onLoadUserInfo redraws from the cache.
        if (details != null && details.basicProfileInfo != null)
            morePresenter.loadUserInfo(requireContext(), details.basicProfileInfo.email);
    }

    @Override
    public void onDestroyView() {
        morePresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    protected View getSnackBarAnchorView() {
        return rootView;
    }

    private void showUserInfo() {
        // Nothing is drawn when the cache has no details; Glide shows empty_person while loading
        // and on failure.
        ParentDetails details = Member.getInstance().loadUserInfo();
        if (details != null && details.basicProfileInfo != null) {
            nameView.setText(details.basicProfileInfo.fullName);
            emailView.setText(details.basicProfileInfo.email);
            Glide.with(this)
                    .load(details.basicProfileInfo.firebaseProfilePictureUrl)
                    .placeholder(R.drawable.empty_person)
                    .error(R.drawable.empty_person)
                    .dontAnimate()
                    .into(pictureView);
        }
    }

    private void showCurrentLanguage() {
        // LANGUAGES and R.array.more_languages must list languages in the same order. An unknown
        // current language gives -1, shown as entry 0.
        int position = Arrays.asList(DefaultLocaleHelper.LANGUAGES).indexOf(getCurrentLanguage());
        languageView.setText(getString(R.string.more_language_value,
                getResources().getStringArray(R.array.more_languages)[Math.max(position, 0)]));
    }

    private void chooseLanguage() {
        // current may be -1, in which case no entry is checked.
        int current = Arrays.asList(DefaultLocaleHelper.LANGUAGES).indexOf(getCurrentLanguage());
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.more_language)
                .setSingleChoiceItems(R.array.more_languages, current, (dialog, which) -> {
                    dialog.dismiss();
                    // Picking the checked entry only closes the dialog; any other index is passed
                    // as it is, so its meaning depends on the shared order above.
                    if (which != current) morePresenter.changeLanguage(which);
                })
                .show();
    }

    private void confirmDeactivation() {
        // Only Yes reaches the presenter; the answer arrives in onUserDeactivated.
        new CustomConfirmDialog(requireContext(), R.string.more_deactivate, R.string.more_deactivate_confirm,
                R.string.yes, R.string.no, new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                morePresenter.deactivateUser();
            }

            @Override
            public void onNegativeClick() {
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a content URI.
        if (requestCode != PICK_PICTURE_REQUEST || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        // try-with-resources closes the stream; a URI that cannot be read or opened leaves
        // pendingPicture null.
        try (InputStream stream = requireContext().getContentResolver().openInputStream(data.getData())) {
            pendingPicture = BitmapFactory.decodeStream(stream);
        } catch (IOException | SecurityException e) {
            pendingPicture = null;
        }
        // decodeStream also returns null for data that is not an image, so this one check covers
        // every failure.
        if (pendingPicture == null) {
            showToastShort(getString(R.string.msg_general_error));
            return;
        }
        // pendingPicture stays set until removeImagePath shows it or the next pick replaces it.
        morePresenter.updateProfilePic(pendingPicture);
    }

    @Override
    public void removeImagePath() {
        // Shows the local bitmap that was uploaded instead of loading it again from the server.
        pictureView.setImageBitmap(pendingPicture);
        pendingPicture = null;
        showToastShort(getString(R.string.more_picture_updated));
    }

    @Override
    public void unAuthorized() {
        // Shows the login dialog; unlike goToLogin, it does not finish the activity itself.
        showLoginDialog(requireContext());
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
    public void goToLogin() {
        // CLEAR_TASK with NEW_TASK empties the task, so Back cannot return to signed-in screens.
        startActivity(new Intent(requireContext(), LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        requireActivity().finish();
    }

    @Override
    public void onLoadUserInfo() {
        showUserInfo();
    }

    /**
     * The new language applies to screens created from now on, so the app starts again.
     */
    @Override
    public void onChangeLanguageSuccess() {
        restartApp();
    }

    @Override
    public void switchToCurrentLang() {
        showCurrentLanguage();
    }

    @Override
    public void onUserDeactivated(DeleteStatus deleteStatus) {
        // Boolean.TRUE.equals treats a null isDeleted as not deleted.
        if (Boolean.TRUE.equals(deleteStatus.isDeleted)) {
            // Push registration and stored user data are cleared before leaving for login.
            unregisterGCM();
            Member.getInstance().removeUserData();
            goToLogin();
        } else {
            // The server's message is preferred; a null message falls back to the generic error.
            showToastLong(deleteStatus.message != null ? deleteStatus.message : getString(R.string.msg_general_error));
        }
    }

    @Override
    public void getPaymentUrl() {
        // The URL is read from preferences under PAYMENT_URL_KEY rather than passed in, so it must
        // be stored before this callback runs.
        loadUrl(PreferencesManager.getInstance().getString(MoreInteractorImpl.PAYMENT_URL_KEY));
    }

    @Override
    public void clearCacheSuccess() {
        showToastShort(getString(R.string.more_cache_cleared));
    }

    @Override
    public void clearCacheFail() {
        showToastShort(getString(R.string.more_cache_not_cleared));
    }

    @Override
    public void changePNState(boolean pnState) {
        pushSwitch.setChecked(pnState);
    }

    @Override
    public void showError(String msg, View.OnClickListener onClickListener) {
        // Shows a snackbar whose retry action is the listener the presenter supplies.
        showRetrySnackBar(msg, onClickListener);
    }

    @Override
    public void showConnectionError(View.OnClickListener onClickListener) {
        showConnectionSnackBar(onClickListener);
    }
}
