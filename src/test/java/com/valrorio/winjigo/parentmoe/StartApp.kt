/*
 * Drives the app end to end under Robolectric. start launches each screen from the Intent the
 * previous one started, and idleUntil and show pump the main looper so that asynchronous work
 * completes before a screen is read. visibleTexts collects what a user would read. The shots
 * counter is shared across show calls and numbers the screenshots in the order the screens appear.
 * The server is started first; the finally block removes any saved user and stops the server, so a
 * failed step leaves no session for later tests.
 */
package com.valrorio.winjigo.parentmoe

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import stubserver.StubServer

/**
 * README's start command: plays the device. It starts the stand-in server with its seed, opens the
 * manifest's launcher activity, follows each screen the app opens, signs the seeded parent in
 * through the login screen's own fields, and for each screen prints its visible texts and writes
 * target/start-<n>-<Screen>.png. Run by name only (surefire does not pick it up by default).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w390dp-h844dp-xhdpi")
class StartApp {

    /**
     * Pre-incremented in show, so the first file is start-1-<Screen>.png and the numbers follow
     * screen order.
     */
    private var shots = 0

    @Test
    fun start() {
        val server = StubServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            // a device where the parent allowed notifications and exact alarms
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // Makes canScheduleExactAlarms report true for this app.
            ShadowAlarmManager.setCanScheduleExactAlarms(true)

            // The launcher intent comes from the manifest; !! fails the test at once if the
            // package declares no launcher activity.
            val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            // nextStartedActivity is the intent the splash passed to startActivity while it was
            // set up; if the splash started nothing, it is null and the call to open fails.
            val login = open(shadowOf(splash).nextStartedActivity)
            show(login)
            login.findViewById<EditText>(R.id.login_email).setText(TestSession.USERNAME)
            login.findViewById<EditText>(R.id.login_password).setText(TestSession.PASSWORD)
            login.findViewById<View>(R.id.login_button).performClick()
            // Sign-in is asynchronous, so the main looper is pumped until the login screen has
            // started its next activity, for at most 15 seconds.
            val homeIntent = idleUntil { shadowOf(login).nextStartedActivity }
            show(open(homeIntent))
        } finally {
            // removeUserData is skipped while Member.parentDetails is null.
            if (Member.parentDetails != null) Member.getInstance().removeUserData()
            server.stop()
        }
    }

    /** Starts the activity that intent names, as the system would. */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // returned activity is laid out and shown.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Idles the main looper over and over and returns the first non-null value of result; after 15
     * seconds of wall-clock time it fails with "the app did not go on".
     */
    private fun <T> idleUntil(result: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "the app did not go on" }
            // The sleep gives background threads time to post their results back to the main
            // looper between polls.
            Thread.sleep(20)
        }
    }

    /** Lets the screen load until its texts stop changing, then prints them and takes its picture. */
    private fun show(activity: Activity) {
        val decor = activity.window.decorView
        var texts = visibleTexts(decor)
        var stableSince = System.currentTimeMillis()
        val deadline = stableSince + 15_000
        // Loops until the texts have stayed the same for 1.5 s, or until 15 s have passed in all;
        // each change restarts the 1.5 s window. For example, a list that fills at 2 s is printed
        // no earlier than 3.5 s.
        while (System.currentTimeMillis() - stableSince < 1_500 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            val now = visibleTexts(decor)
            if (now != texts) {
                texts = now
                stableSince = System.currentTimeMillis()
            }
        }
        val name = activity.javaClass.simpleName
        println("==== $name ====")
        texts.forEach { println("  $it") }

        // The size follows from the qualifiers: 390x844 dp at xhdpi is 780x1688 px. A view of zero
        // size would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist for outputStream to open the file.
        val png = File("target", "start-${++shots}-$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${png.absolutePath}")
    }

    /**
     * Collects texts depth first in child order. Hidden views and their whole subtrees are
     * skipped, line breaks become " / ", and a blank TextView with a hint is listed as that hint
     * in brackets.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace("\n", " / "))
        // Tested after the text case, so a hint is listed only when the text is blank.
        view is TextView && !view.hint.isNullOrBlank() -> listOf("[${view.hint}]")
        else -> emptyList()
    }
}
