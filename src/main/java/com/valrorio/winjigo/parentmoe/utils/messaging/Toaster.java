/*
 * Posting to a new Handler on the main looper lets any thread call longToast; the toast appears
 * only once the main thread runs that message, never during the call itself.
 */
package com.valrorio.winjigo.parentmoe.utils.messaging;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.valrorio.winjigo.parentmoe.MyApplication;

/**
 * Toasts from anywhere, shown on the main thread with the application context.
 */
public class Toaster {

    public static void longToast(String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(MyApplication.getContext(), message, Toast.LENGTH_LONG).show());
    }
}
