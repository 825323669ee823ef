/*
 * Stand-in for firebase-messaging's com.google.firebase.messaging.FirebaseMessaging (Google's
 * servers can't be reached from here). The token is this device's FirebaseInstanceId token.
 * FirebaseApp finds this class through FirebaseMessagingRegistrar, named in the manifest.
 * deliver() plays the push service: it hands a message to a service as a MESSAGING_EVENT intent.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {

    FirebaseMessaging() {
    }

    public Task<String> getToken() {
        return Tasks.forResult(FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Delivers a pushed message to the service, as the device's push service would.
     */
    public static void deliver(FirebaseMessagingService service, RemoteMessage message) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        intent.putExtras(new Bundle(message.bundle));
        service.handleIntent(intent);
    }
}
