/*
 * Helps Robolectric tests wait on the main looper, reach a snackbar's action, force a connection
 * error and lay views out at a fixed phone size. awaitUntil is the basis of the other waits:
 * snackbarAction waits through it, and retryAfterNoAnswer waits through snackbarAction.
 * retryAfterNoAnswer changes StubServer.BASE_URL_PROPERTY, a JVM-wide system property, and always
 * sets it back to the server's own URL before it returns. row lays the list out before it asks for
 * a bound holder, so callers never need to lay it out first.
 */
package com.valrorio.winjigo.parentmoe.presention.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import com.valrorio.winjigo.parentmoe.R
import java.net.ServerSocket
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Drives a screen the way the device would: runs the main looper (where answers land) and lays views out. */
object ScreenDriver {

    /** Runs the main looper until [done] holds (answers from the stand-in server arrive there). */
    fun awaitUntil(what: String, done: () -> Boolean) {
        // The deadline is checked after the condition, so a condition that turns true on the last
        // pass still counts; on timeout, check throws IllegalStateException with a message naming
        // [what].
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // The pause gives other threads time to post their results to the looper before the
            // next idle pass, instead of spinning without pause.
            Thread.sleep(10)
        }
    }

    /** The action (Retry) of the snackbar showing [text], once it shows. */
    fun snackbarAction(activity: Activity, text: String): View {
        // The text must match exactly, and findViewById gives null until a snackbar exists, which
        // is why the safe calls are there; a snackbar with other text keeps the wait going.
        awaitUntil("the snackbar \"$text\"") { activity.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString() == text }
        return activity.findViewById(MaterialR.id.snackbar_action)
    }

    /** Runs [act] while no server answers; returns the Retry of the connection error on the screen it gives. */
    fun retryAfterNoAnswer(server: StubServer, act: () -> Activity): View {
        // ServerSocket(0) binds a free port chosen by the system, and use closes it at once, so
        // the URL names a local port with nothing listening and every request fails to connect.
        System.setProperty(StubServer.BASE_URL_PROPERTY, "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        try {
            val activity = act()
            return snackbarAction(activity, activity.getString(R.string.msg_error_connection))
        } finally {
            // Restoring the URL in finally also covers a failed act or wait; because the caller
            // clicks the returned Retry only after this runs, the retried request reaches the real
            // server.
            System.setProperty(StubServer.BASE_URL_PROPERTY, server.baseUrl())
        }
    }

    /** Measures and lays out the view at a phone-sized box, so a list binds its visible rows. */
    fun layout(view: View, height: Int = 1600) {
        // Both specs are EXACTLY, so the view gets 720 by [height] pixels whatever its layout
        // params ask for; with the default that is 720 by 1600.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 720, height)
    }

    /** The bound row at [position], after a layout pass. */
    fun row(list: RecyclerView, position: Int): View {
        layout(list)
        // The !! throws when the position has no bound holder, for example a row that lies below
        // what fits in the laid-out height.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
