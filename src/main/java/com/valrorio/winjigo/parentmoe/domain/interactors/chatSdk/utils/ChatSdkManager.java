/*
 * Wraps the Chat SDK for the signed-in parent: it reports whether chat is authenticated, gives the
 * current chat user id, and builds chat login details from an email. It also publishes this
 * device's messaging token to the chat project's database, using a separately named Firebase app.
 * The single shared instance keeps that named app so repeated token updates reuse it. The chat
 * user id is read when the token arrives, not when updateFCMToken is called.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.utils;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.utils.AppConstants;
import com.valrorio.winjigo.parentmoe.utils.Utils;

import java.util.Objects;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;

public class ChatSdkManager
{
    /**
     * Created by the first getCurrentInstance call and returned by every later call.
     */
    private static ChatSdkManager mManager;
    /**
     * Named Firebase app for the chat project, built on the first updateFCMToken call and reused
     * afterwards.
     */
    private FirebaseApp chatApp;

    //region instance
    public static ChatSdkManager getCurrentInstance()
    {
        if (mManager == null)
            mManager = new ChatSdkManager();
        return mManager;
    }
    //endregion

    //region check authenticated
    public boolean isAuthenticated()
    {
        // True if the SDK counts the user as authenticated either for this session or in general.
        return isAuthenticatedSession() || isAuthenticatedUser();
    }

    private boolean isAuthenticatedSession()
    {
        return ChatSDK.auth().isAuthenticatedThisSession();
    }

    private boolean isAuthenticatedUser()
    {
        return ChatSDK.auth().isAuthenticated();
    }
    //endregion

    //region user info
    public String getUserId()
    {
        return ChatSDK.currentUserID();
    }

    public AccountDetails getAccountDetails(String email)
    {
        AccountDetails details = new AccountDetails();
        details.username = email;
        // The password is computed from the email alone by Utils.generateChatUserPassword.
        details.password = Utils.generateChatUserPassword(email);
        return details;
    }

    public AccountDetails getMyAccountDetails()
    {
        return getAccountDetails(Member.parentDetails.basicProfileInfo.email);
    }

    public boolean isMyAccount(String email)
    {
        // Exact, case-sensitive comparison; a null email throws NullPointerException.
        return email.equals(Member.parentDetails.basicProfileInfo.email);
    }
    //endregion

    //region FCM token
    public void updateFCMToken()
    {
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setProjectId(AppConstants.CHAT_PROJECT_ID)
                .setApplicationId(AppConstants.CHAT_SDK_APP_ID)
                .setApiKey(AppConstants.CHAT_API_KEY)
                .setDatabaseUrl(AppConstants.CHAT_DB_URL)
                .build();
        try
        {
            // Made once: initializing "Chat_App" again would throw, and the token would never be updated again.
            if (chatApp == null)
                chatApp = FirebaseApp.initializeApp(Objects.requireNonNull(MyApplication.getContext()), options, "Chat_App");
            chatApp.get(FirebaseMessaging.class).getToken().addOnCompleteListener(new OnCompleteListener<String>()
            {
                @Override
                public void onComplete(Task<String> task)
                {
                    //get token
                    if (!task.isSuccessful())
                        return;
                    String token = task.getResult();

                    DatabaseReference reference = FirebaseDatabase.getInstance(chatApp).getReference().child(AppConstants.CHAT_ROOT_PATH);
                    // Stores the token at CHAT_ROOT_PATH/fcm_tokens/<chat user id>, replacing any
                    // earlier value.
                    reference.child("fcm_tokens").child(getUserId()).setValue(token);
                }
            });
        }
        catch (Exception e)
        {
            // Only catches errors from building the app and starting the fetch; the listener runs
            // later, outside this try.
            Log.e("Chat Device Token", e.getLocalizedMessage());
        }
    }
    //endregion
}
