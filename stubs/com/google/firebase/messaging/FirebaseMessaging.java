/*
 * Stand-in for firebase-messaging's com.google.firebase.messaging.FirebaseMessaging (Google's
 * servers can't be reached from here). The token is this device's FirebaseInstanceId token.
 * FirebaseApp finds this class through FirebaseMessagingRegistrar, named in the manifest.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessaging {

    FirebaseMessaging() {
    }

    public Task<String> getToken() {
        return Tasks.forResult(FirebaseInstanceId.getInstance().getToken());
    }
}
