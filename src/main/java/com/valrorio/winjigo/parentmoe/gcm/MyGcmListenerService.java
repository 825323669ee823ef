/*
 * Shows a notification for each legacy GCM message whose bundle holds a "message" string. The
 * notification is titled with the app name, and its large icon is chosen from the "IconKey" value.
 * onMessageReceived pulls both values out and calls sendNotification, which builds and posts the
 * notification on the same "channel_1" ID that the FCM service uses. No content intent is set, so
 * tapping the notification opens no screen.
 */
package com.valrorio.winjigo.parentmoe.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.valrorio.winjigo.parentmoe.R;

public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = "push_notification";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // This logs at error level on every incoming message, not only on failures.
        Log.e("Push Action", "Entered Send Notification from firebase messaging service");

        String message = data.getString("message");
        String type = data.getString("IconKey");

        //message will contain the Push Message
        if (message != null) {
            sendNotification(message, type);
        }
    }

    private void sendNotification(String messageBody, String type) {
        Bitmap largeIcon = null;
        // The type-to-icon table matches the FCM service's, and a null or unknown type falls back
        // to the launcher icon.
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
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channel_1")
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setSmallIcon(R.drawable.push_notification_small)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel;
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = new NotificationChannel("channel_1", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            // Both services create "channel_1", and an existing channel keeps its first badge
            // setting, so this false may have no effect.
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The time-based ID keeps notifications from different milliseconds separate, but
        // narrowing to int can make it negative.
        int notificationId = (int) System.currentTimeMillis();

        notificationManager.notify(notificationId/* ID of notification */, notificationBuilder.build());

    }
}
