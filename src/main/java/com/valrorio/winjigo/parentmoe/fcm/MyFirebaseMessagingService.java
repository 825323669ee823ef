/*
 * Turns incoming push messages into system notifications that open SplashActivity, and registers
 * this device's push token with the app's backend. Registration starts either from register,
 * called with an Activity, or from onNewToken when the token changes (only for members subscribed
 * to push). Both paths save the token through Member and then call sendRegistrationToServer. That
 * method reports its outcome as a local "registrationComplete" broadcast through notifyUI, which
 * the failure callbacks also use. Each message intent goes from handleIntent to onMessageReceived,
 * which reads either the notification payload or the data map and hands the text to
 * sendNotification.
 */
package com.valrorio.winjigo.parentmoe.fcm;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.models.push_notification.Installation;
import com.valrorio.winjigo.parentmoe.domain.models.push_notification.RegisterRequestModel;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SplashActivity;
import com.valrorio.winjigo.parentmoe.utils.ApiUtils;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Keys into the data map. The "title" value is not shown as the title: onMessageReceived reads
     * it as the type that picks the large icon.
     */
    private final String MESSAGE_KEY = "message", TITLE_KEY = "title", REDIRECTION_URL = "redirectionURL";

    /**
     * Reads the token saved under "fb" in private preferences, returning the literal "empty" when
     * nothing is stored there.
     */
    public static String getStoredToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("_", MODE_PRIVATE);
        return sharedPreferences.getString("fb", "empty");
    }

    /**
     * The activity must be non-null. The success listener is scoped to the activity, so the Tasks
     * API drops it if the activity stops first, while the failure listener is not scoped.
     */
    public void register(Activity activity) {
        // Callers make this service with "new", so it has no Context until it is given one here.
        if (getBaseContext() == null) attachBaseContext(activity.getApplicationContext());
        // Throws NullPointerException if MyApplication has no context yet, before any token
        // request is made.
        FirebaseApp.initializeApp(Objects.requireNonNull(MyApplication.getContext()));
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(activity, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        Log.d(TAG, "" + instanceIdResult.getToken());
                        // The token is saved locally before the server call, so it is kept even if
                        // the server registration below fails.
                        Member.getInstance().savePNToken(instanceIdResult.getToken());
                        sendRegistrationToServer(instanceIdResult.getToken());
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        notifyUI(false);
                    }
                });
    }

    @Override
    public void onNewToken(String token) {
        // For a non-null token, unsubscribed members only get the token stored, and no broadcast
        // is sent.
        super.onNewToken(token);
        if (token != null) {
            Member.getInstance().savePNToken(token);
            if (Member.getInstance().isSubscribedToPN()) {
                sendRegistrationToServer(token);
            }
        } else {
            notifyUI(false);
        }
    }

    /**
     * A failed upstream send is reported to listeners the same way as a failed registration.
     */
    public void onSendError(String messageId, Exception exception) {
        super.onSendError(messageId, exception);
        notifyUI(false);
    }

    /**
     * Sends a local broadcast, so only receivers registered in this process through
     * LocalBroadcastManager get it. It uses this service as the Context, which is why register
     * attaches a base context first.
     */
    private void notifyUI(boolean status) {
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("status", status);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String registrationToken) {
        // Reads the static Member.parentDetails, so this throws if the profile has not been loaded
        // before a token arrives.
        String userName = Member.parentDetails.basicProfileInfo.email;
        String uniqueID = Member.getInstance().loadGUID();
        // Reuses the stored installation GUID. A new random one is made only when none is stored,
        // and it is saved only after a successful response, so a failed call means a fresh UUID on
        // the next attempt.
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
        }
        RegisterRequestModel registerRequestModel = new RegisterRequestModel();
        registerRequestModel.subscriberUsername = userName;
        Installation installation = new Installation();
        installation.installationId = uniqueID;
        installation.pushChannel = registrationToken;
        installation.platform = 4;
        registerRequestModel.installation = installation;
        // Effectively final copy so that the anonymous callback can capture it.
        String finalUniqueID = uniqueID;
        RestClient.getInstance(this).getApis().registerNotification(getApplicationID(),
                Member.getInstance().getAuthorization(), Member.parentDetails.roleId, Member.parentDetails.schoolId,
                registerRequestModel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both the non-success response and the network failure below broadcast false, so
                // listeners cannot tell the two apart.
                if (ApiUtils.isSuccessfulResponse(response)) {
                    Member.getInstance().saveGUID(finalUniqueID);
                    notifyUI(true);
                } else {
                    notifyUI(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notifyUI(false);
            }
        });
    }

    private String getApplicationID() {
        return "WinjigoParent";
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The payload has two shapes. If a notification part is present, the data map is consulted
        // only for the redirect URL. Otherwise the data map supplies everything. A message with
        // neither part posts nothing.
        super.onMessageReceived(remoteMessage);

        // These empty defaults can still be overwritten with null: getTitle and the map lookups
        // return null when a field is absent.
        String message = "", title = "", redirectionURL = "";
        if (remoteMessage.getNotification() != null) {
            String tempMessage = remoteMessage.getNotification().getBody();
            //setMessage (a null body can't be converted, and nothing is posted for it below)
            if (tempMessage != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    message = Html.fromHtml(tempMessage, Html.FROM_HTML_MODE_LEGACY).toString();
                } else {
                    message = Html.fromHtml(tempMessage).toString();
                }
            }
            //setTitle
            title = remoteMessage.getNotification().getTitle();
            //setRedirectionURL
            redirectionURL = remoteMessage.getData().get(REDIRECTION_URL);
            if (tempMessage != null) {
                sendNotification(title, message, null, redirectionURL);
            }
        } else {
            // Data-only path: the title is always the app name, and the body is used as sent,
            // without HTML conversion. Example: data {message:"New post", title:"Post"} posts "New
            // post" under the app name with the community icon.
            if (remoteMessage.getData().size() > 0) {
                // Get message from FCM
                Map<String, String> data = remoteMessage.getData();
                String type;
                //setMessage
                message = data.get(MESSAGE_KEY);
                //setTitle
                type = data.get(TITLE_KEY);
                //setRedirectionURL
                redirectionURL = data.get(REDIRECTION_URL);
                if (message != null) {
                    sendNotification(getString(R.string.app_name), message, type, redirectionURL);
                }
            }
        }
    }

    private void sendNotification(String title, String messageBody, String type, String redirectionURL) {
        // The flags clear any existing task, so tapping always restarts from the splash screen.
        // The "FCM" extra and "redirectionURL" are what that screen receives.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("FCM", "FCM");
        // A null or empty URL is sent as the literal "empty", so the receiver never gets a null
        // extra.
        if (null != redirectionURL && !redirectionURL.isEmpty()) {
            intent.putExtra("redirectionURL", redirectionURL);
        } else {
            intent.putExtra("redirectionURL", "empty");
        }
        Bitmap largeIcon = null;
        // Matching is exact and case-sensitive. Ten types map to four drawables, and any other
        // value, or a null type, gets the launcher icon.
        if (type != null) {
            switch (type) {
                case "Activities":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_activities);
                    break;
                case "Session":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_courses);
                    break;
                case "Community":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_community);
                    break;
                case "Post":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_community);
                    break;
                case "Comment":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_community);
                    break;
                case "Material":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_courses);
                    break;
                case "Awards":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_awards);
                    break;
                case "Spaces":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_community);
                    break;
                case "Event":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_event);
                    break;
                case "MyCourses":
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_not_courses);
                    break;
                default:
                    largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    break;
            }
        } else {
            largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        }

        // The long milliseconds value is narrowed to its low 32 bits, so the ID can be negative.
        // Notifications posted in different milliseconds get different IDs and do not replace each
        // other, while two in the same millisecond share one.
        int notificationId = (int) System.currentTimeMillis();
        // FLAG_IMMUTABLE is required for apps targeting Android 12 or later. FLAG_ONE_SHOT lets
        // the intent be sent only once. The notification ID is the request code too, so each
        // message keeps its own intent and extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder can name "channel_1" before the channel is created below, because the
        // channel is only looked up when notify is called.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_1")
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setSmallIcon(R.drawable.push_notification_small)
                .setColor(Color.parseColor("#3D82C4"))
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel_1", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // On Android 13 and later, a missing POST_NOTIFICATIONS grant drops the notification
        // silently. Nothing here requests the permission or retries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            managerCompat.notify(notificationId, notificationBuilder.build());
        } else {
            notificationManager.notify(notificationId/* ID of notification */, notificationBuilder.build());
        }
    }

    /**
     * Every message intent that carries extras is passed straight to onMessageReceived as it came
     * (notification part and data alike), bypassing the superclass. The superclass handles a new
     * token, an intent without extras, and any intent whose handling here throws.
     */
    @Override
    public void handleIntent(Intent intent) {
        try {
            // Token-refresh intents are excluded even though they carry extras, so that they reach
            // the superclass and onNewToken still fires.
            if (intent.getExtras() != null && !"com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else {
                super.handleIntent(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.handleIntent(intent);
        }
    }
}
