/*
 * Carries out the More screen's account actions against the backend and the identity server. Most
 * requests go through enqueue, which shows progress, records the Call for cancellation and
 * attaches a MoreCallback subclass. The shared callback hides progress and routes the answer, so
 * each action overrides only onSuccess and, where the view needs undoing, onError. Push state, the
 * installation id and user details live in the Member singleton, which these methods read and
 * update.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.ApiService;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetails;
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetailsResponse;
import com.valrorio.winjigo.parentmoe.domain.models.push_notification.Installation;
import com.valrorio.winjigo.parentmoe.domain.models.push_notification.RegisterRequestModel;
import com.valrorio.winjigo.parentmoe.domain.models.user_info.UserInfo;
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteAccountResponse;
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteStatus;
import com.valrorio.winjigo.parentmoe.utils.ApiUtils;
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper;
import com.valrorio.winjigo.parentmoe.utils.PreferencesManager;
import com.valrorio.winjigo.parentmoe.utils.RealmUtils;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no Context: each call takes the caller's. Every backend call shows progress while it runs,
 * reports 401 as unAuthorized, and other failures with a retry.
 */
public class MoreInteractorImpl implements MoreInteractor {

    /**
     * PreferencesManager key of the payment address fetched by getPaymentUrl.
     */
    public static final String PAYMENT_URL_KEY = "PAYMENT_URL";

    /**
     * Passed as the first argument of every ApiService request made here.
     */
    private static final String APP_ID = "WinjigoParent";

    /**
     * Every call started through enqueue or by unregisterPushNotification, kept so that onDestroy
     * can cancel them. Only onDestroy empties the list.
     */
    private final List<Call<?>> calls = new ArrayList<>();

    @Override
    public void changeLanguage(Context context, int languageIndex, CallbackStatesMore callbackStates) {
        // languageIndex must be a valid index into LANGUAGES; otherwise the array access throws
        // before any request starts.
        String languageCode = DefaultLocaleHelper.LANGUAGES[languageIndex];
        enqueue(apis(context).changeLanguage(APP_ID, authorization(), languageCode),
                new MoreCallback<ResponseBody>(context, callbackStates, v -> changeLanguage(context, languageIndex, callbackStates)) {
                    @Override
                    void onSuccess(ResponseBody body) {
                        // The app's locale changes only after the server has accepted the
                        // language, so a failed request leaves the locale as it was.
                        DefaultLocaleHelper.getInstance(context).setLocale(languageCode);
                        callbackStates.onChangeLanguageSuccess();
                    }

                    @Override
                    void onError() {
                        // Runs for every non-2xx answer and every lost connection, but not for a
                        // cancelled call.
                        callbackStates.onLanguageFail();
                    }
                });
    }

    @Override
    public void imageToBase64(Context context, String imagePath, CallbackStatesMore callbackStates) {
        String base64;
        try {
            // A RuntimeException from the encoder ends the action with a generic error and no
            // retry. Progress has not been shown yet, so there is nothing to hide.
            base64 = Utils.encodeImageFile(imagePath);
        } catch (RuntimeException e) {
            // not a readable image
            callbackStates.failure(context.getString(R.string.msg_general_error), null);
            return;
        }
        uploadProfilePicture(context, base64, callbackStates);
    }

    @Override
    public void imageToBase64(Context context, Bitmap bitmap, CallbackStatesMore callbackStates) {
        // Encodes the Bitmap on the calling thread, then goes through the same upload as the path
        // overload.
        uploadProfilePicture(context, Utils.encodeImage(bitmap, 100), callbackStates);
    }

    /**
     * The retry closes over the already encoded string, so retrying does not encode the picture
     * again.
     */
    private void uploadProfilePicture(Context context, String base64, CallbackStatesMore callbackStates) {
        HashMap<String, String> body = new HashMap<>();
        body.put("Base64Image", base64);
        enqueue(apis(context).updateProfilePicture(APP_ID, authorization(), body),
                new MoreCallback<ResponseBody>(context, callbackStates, v -> uploadProfilePicture(context, base64, callbackStates)) {
                    @Override
                    void onSuccess(ResponseBody responseBody) {
                        // The upload is reported before the details reload starts. The reload then
                        // shows its own progress and, on error, its own failure with a retry.
                        callbackStates.successUpdatePic();
                        loadParentDetails(context, callbackStates);
                    }
                });
    }

    /**
     * The upload's answer carries no URL, so the details are fetched again: the stored ones then
     * name the new picture.
     */
    private void loadParentDetails(Context context, CallbackStatesMore callbackStates) {
        enqueue(apis(context).getParentDetails(APP_ID, authorization()),
                new MoreCallback<ParentDetailsResponse>(context, callbackStates, v -> loadParentDetails(context, callbackStates)) {
                    @Override
                    void onSuccess(ParentDetailsResponse response) {
                        // Stores the fresh details on Member; this reload reports nothing further
                        // to the view on success.
                        Member.getInstance().saveUserInfo(response.parentDetails);
                    }
                });
    }

    /**
     * Without a push token yet, only the choice is kept: MyFirebaseMessagingService registers the
     * token when it arrives, because the parent is subscribed.
     */
    @Override
    public void subscribePN(Context context, CallbackStatesMore callbackStates) {
        Member member = Member.getInstance();
        // The choice is stored before any request is made. A failed registration turns it back off
        // in onError.
        member.setSubscribedToPN(true);
        String token = member.loadPNToken();
        if (token == null) {
            callbackStates.enablePN();
            return;
        }
        // The stored installation id is reused, so the server keeps one registration per device.
        String installationId = member.loadGUID() != null ? member.loadGUID() : UUID.randomUUID().toString();
        RegisterRequestModel request = new RegisterRequestModel();
        // The username is the email from Member's parent details, or null when no basic profile is
        // loaded.
        request.subscriberUsername = Member.parentDetails.basicProfileInfo != null ? Member.parentDetails.basicProfileInfo.email : null;
        request.installation = new Installation();
        request.installation.installationId = installationId;
        request.installation.pushChannel = token;
        request.installation.platform = 4;
        enqueue(apis(context).registerNotification(APP_ID, authorization(), roleId(), Member.parentDetails.schoolId, request),
                new MoreCallback<ResponseBody>(context, callbackStates, v -> subscribePN(context, callbackStates)) {
                    @Override
                    void onSuccess(ResponseBody body) {
                        // The id is saved only after the server accepts it. Until then, every
                        // attempt made without a saved id draws a new random id.
                        member.saveGUID(installationId);
                        callbackStates.enablePN();
                    }

                    @Override
                    void onError() {
                        member.setSubscribedToPN(false);
                        callbackStates.disablePN();
                    }
                });
    }

    @Override
    public void unSubscribePN(Context context, CallbackStatesMore callbackStates) {
        Member member = Member.getInstance();
        String installationId = member.loadGUID();
        if (installationId == null) {
            // never registered on the server
            member.setSubscribedToPN(false);
            callbackStates.disablePN();
            return;
        }
        enqueue(apis(context).unregisterNotification(APP_ID, authorization(), installationId),
                new MoreCallback<ResponseBody>(context, callbackStates, v -> unSubscribePN(context, callbackStates)) {
                    @Override
                    void onSuccess(ResponseBody body) {
                        // Only the flag is cleared; the saved installation id stays. A later
                        // subscribePN therefore registers again with the same id.
                        member.setSubscribedToPN(false);
                        callbackStates.disablePN();
                    }

                    @Override
                    void onError() {
                        // On failure the switch goes back on, matching the subscription flag that
                        // is still set.
                        callbackStates.enablePN();
                    }
                });
    }

    /**
     * Deletes the downloaded files and their records.
     */
    @Override
    public void clearCachedFiles(Context context, CallbackStatesMore callbackStates) {
        // Runs synchronously on the calling thread without showing progress. Any RuntimeException,
        // including one from the record deletion, is reported as clearCacheFail.
        try {
            // listFiles returns null when the directory is missing or cannot be listed, which
            // counts as nothing to delete.
            File[] files = new File(Utils.getInternalStorageDir()).listFiles();
            boolean deleted = true;
            if (files != null) {
                // The &= keeps one failed entry from being hidden by later successes. For example,
                // with three entries where the second fails, deleted ends false.
                for (File file : files)
                    deleted &= deleteRecursively(file);
            }
            // The material records are deleted even when some files remain, and this happens
            // before the result is reported.
            RealmUtils.deleteAllMaterialFiles();
            if (deleted)
                callbackStates.clearCacheSuccess();
            else
                callbackStates.clearCacheFail();
        } catch (RuntimeException e) {
            callbackStates.clearCacheFail();
        }
    }

    /**
     * Deletes depth-first because File.delete removes a directory only when it is empty. For a
     * regular file, listFiles returns null, so only the file itself is deleted.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children)
                deleteRecursively(child);
        }
        // The result covers only this file. A directory in which a child remained fails here
        // because it is not empty.
        return file.delete();
    }

    @Override
    public void getPaymentUrl(Context context, CallbackStatesMore callbackStates) {
        enqueue(apis(context).getPaymentUrl(APP_ID, authorization()),
                new MoreCallback<String>(context, callbackStates, v -> getPaymentUrl(context, callbackStates)) {
                    @Override
                    void onSuccess(String url) {
                        // The body is the address itself. It is stored before getPaymentURLSuccess
                        // so that the listener can read it straight away.
                        PreferencesManager.getInstance().put(PAYMENT_URL_KEY, url);
                        callbackStates.getPaymentURLSuccess();
                    }
                });
    }

    /**
     * Deactivates the parent's account through the identity server, which frees its email.
     */
    @Override
    public void deactivateAccount(Context context, CallbackStatesMore callbackStates) {
        HashMap<String, String> body = new HashMap<>();
        // The email comes from the stored user info. When there is no info or no basic profile,
        // the body holds a null Email.
        ParentDetails details = Member.getInstance().loadUserInfo();
        body.put("Email", details != null && details.basicProfileInfo != null ? details.basicProfileInfo.email : null);
        // Progress is handled here because this request goes through DeleteAccountCall instead of
        // enqueue. It is therefore not in calls, and onDestroy does not cancel it.
        callbackStates.showProgress();
        DeleteAccountCall.deactivateUserAccountChangeEmail(context, authorization(), true, body,
                identity -> {
                    callbackStates.hideProgress();
                    // Turns the identity answer into the DeleteAccountResponse that the callback
                    // expects. The status reports success exactly when the answer flags no error,
                    // and it carries the answer's message.
                    DeleteStatus status = new DeleteStatus(!identity.getIsErrorOccured(), identity.getMessage());
                    callbackStates.onUserDeactivated(new DeleteAccountResponse(Collections.emptyList(),
                            DeleteStatus.class, Collections.emptyList(), 200, status));
                    // The lambdas return Unit.INSTANCE because DeleteAccountCall takes Kotlin
                    // function types.
                    return Unit.INSTANCE;
                },
                code -> {
                    callbackStates.hideProgress();
                    // 0: no answer from the server; any other code: the server refused
                    int messageRes = code == 0 ? R.string.msg_error_connection : R.string.msg_general_error;
                    // Both kinds of error offer a retry that starts the whole deactivation again,
                    // including the email lookup.
                    callbackStates.failure(context.getString(messageRes), v -> deactivateAccount(context, callbackStates));
                    return Unit.INSTANCE;
                });
    }

    /**
     * Refreshes the stored user info from the identity server's claims, when they are still those
     * of userEmail (the account shown); a late answer for another account is dropped.
     */
    @Override
    public void loadUserInfo(Context context, String userEmail, CallbackStatesMore callbackStates) {
        // Uses the identity API from RestClient rather than getApis, but still goes through
        // enqueue and MoreCallback.
        enqueue(RestClient.getInstance(context).getIdentity().getUserInfo(authorization()),
                new MoreCallback<UserInfo>(context, callbackStates, v -> loadUserInfo(context, userEmail, callbackStates)) {
                    @Override
                    void onSuccess(UserInfo userInfo) {
                        // Emails that differ only in letter case match. An answer that is dropped
                        // has still hidden progress, but it reports nothing else.
                        if (userInfo != null && (userEmail == null || userEmail.equalsIgnoreCase(userInfo.email))) {
                            Member.getInstance().saveUserInfo(userInfo);
                            callbackStates.onLoadUserInfo();
                        }
                    }
                });
    }

    /**
     * Whatever the server answers, the session ends: only a missing connection stops it, with a
     * retry.
     */
    @Override
    public void unregisterPushNotification(Context context, CallbackStatesMore callbackStates) {
        String installationId = Member.getInstance().loadGUID();
        if (installationId == null) {
            // Without a stored installation id there is nothing to unregister. The user data is
            // removed at once and no progress is shown.
            signOut(callbackStates);
            return;
        }
        callbackStates.showProgress();
        // Bypasses MoreCallback, so any HTTP answer, whether 401 or a server error, goes to
        // signOut rather than to unAuthorized or failure.
        Call<ResponseBody> call = apis(context).unregisterNotification(APP_ID, authorization(), installationId);
        // Recorded so that onDestroy can cancel it. A cancelled call then ends without any
        // callback, and the user data stays in place.
        calls.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callbackStates.hideProgress();
                signOut(callbackStates);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled())
                    return;
                callbackStates.hideProgress();
                // Only a transport failure reaches this point. Its retry runs the whole method
                // again and rereads the installation id.
                callbackStates.failure(context.getString(R.string.msg_error_connection),
                        v -> unregisterPushNotification(context, callbackStates));
            }
        });
    }

    private void signOut(CallbackStatesMore callbackStates) {
        // The data is removed before signOutSuccess runs, so the listener finds it already gone.
        Member.getInstance().removeUserData();
        callbackStates.signOutSuccess();
    }

    @Override
    public void onDestroy() {
        // Each call cancelled while still in flight reaches onFailure, where the isCanceled check
        // keeps it from calling back. The list is then emptied.
        for (Call<?> call : calls)
            call.cancel();
        calls.clear();
    }

    /**
     * Looks up RestClient's instance on every request instead of caching an ApiService.
     */
    private static ApiService apis(Context context) {
        return RestClient.getInstance(context).getApis();
    }

    /**
     * Read from Member at call time, so each request, including one started by a retry, sends the
     * current authorization.
     */
    private static String authorization() {
        return Member.getInstance().getAuthorization();
    }

    /**
     * -1 means the parent has no role yet; the header is then left out.
     */
    private static Integer roleId() {
        // A null roleId is treated like -1. Any other value is passed through unchanged; for
        // example, 12 stays 12.
        return Member.parentDetails.roleId == null || Member.parentDetails.roleId == -1 ? null : Member.parentDetails.roleId;
    }

    /**
     * Progress is shown and the call recorded before it is queued, so the hideProgress in
     * MoreCallback's answer matches this show.
     */
    private <T> void enqueue(Call<T> call, MoreCallback<T> callback) {
        callback.callbackStates.showProgress();
        calls.add(call);
        call.enqueue(callback);
    }

    /**
     * Hides progress when the answer comes, then passes a 2xx body to onSuccess. For other answers
     * onError runs first (to undo what the view shows), then 401 goes to unAuthorized and the rest
     * to failure with the retry. A cancelled call reports nothing.
     */
    private abstract static class MoreCallback<T> implements Callback<T> {
        private final Context context;
        /**
         * Package-visible so that enqueue can show progress through the same callback set that
         * will receive the answer.
         */
        final CallbackStatesMore callbackStates;
        /**
         * Re-runs the whole action that created this callback. It is handed only to failure, never
         * to unAuthorized.
         */
        private final View.OnClickListener retry;

        MoreCallback(Context context, CallbackStatesMore callbackStates, View.OnClickListener retry) {
            this.context = context;
            this.callbackStates = callbackStates;
            this.retry = retry;
        }

        abstract void onSuccess(T body);

        /**
         * Does nothing by default; subscribePN, unSubscribePN and changeLanguage override it to
         * undo what the view shows.
         */
        void onError() {
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            callbackStates.hideProgress();
            // onSuccess receives response.body() as it is, which Retrofit leaves null for answers
            // such as 204.
            if (ApiUtils.isSuccessfulResponse(response)) {
                onSuccess(response.body());
            } else {
                onError();
                if (ApiUtils.isUnAuthorizedResponse(response))
                    callbackStates.unAuthorized();
                else
                    callbackStates.failure(context.getString(R.string.msg_general_error), retry);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            if (call.isCanceled())
                return;
            // Progress is hidden only after the cancel check, so a cancelled call leaves the
            // progress state untouched.
            callbackStates.hideProgress();
            onError();
            // A transport failure always gets the connection message and a retry; it never reaches
            // unAuthorized.
            callbackStates.failure(context.getString(R.string.msg_error_connection), retry);
        }
    }
}
