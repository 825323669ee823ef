/*
 * Stand-in for firebase-iid's com.google.firebase.iid.FirebaseInstanceId (Google's servers can't be
 * reached from here): this device's push token, made on the device (a random UUID kept in memory)
 * on first use and made anew after deleteInstanceId().
 */
package com.google.firebase.iid;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String current = getToken();
        return Tasks.forResult(() -> current);
    }

    /**
     * The current token, made now if there is none.
     */
    public synchronized String getToken() {
        // The token is made here at once, whereas Firebase returns null until a token has been
        // fetched and fetches one in the background.
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /**
     * Forgets the token; the next request makes a new one. A blocking call, refused on the main
     * thread as Firebase refuses it.
     */
    public synchronized void deleteInstanceId() throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        token = null;
    }
}
