/*
 * Sends push payloads straight into MyFirebaseMessagingService and MyGcmListenerService as start
 * intents and reads the resulting notifications from the shadow NotificationManager. It also
 * checks that a new push token is registered with the server. One StubServer serves the whole
 * class; before each test it is reset and the parent is signed in, and after each test both
 * ChatSDK and Member are signed out, so tests see neither each other's registrations nor each
 * other's sessions. await pumps the main looper until a condition holds, for at most 10 seconds.
 */
package com.valrorio.winjigo.parentmoe.fcm

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.gcm.MyGcmListenerService
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SplashActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.chat.core.session.ChatSDK
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** J26: push messages become notifications (FCM and GCM), and the push token reaches the server. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        /**
         * Read through the rule, because the server exists only after the rule's before() has run.
         */
        private val server get() = stubServer.server
    }

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        server.reset()
        TestSession.signIn(server)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun signOut() {
        // Both sign-outs run after every test, whatever its outcome, before the next test signs in
        // again.
        ChatSDK.auth().logout().blockingAwait()
        TestSession.signOut()
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Calling toString on a missing extra gives the text "null" rather than failing.
     */
    private fun text(n: Notification, key: String) = n.extras.getCharSequence(key).toString()

    /**
     * Checks the condition first, then idles the main looper between polls; it fails with "no
     * <what>" after 10 seconds.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun pushedMessageNotifiesAndItsTapOpensTheSplashThenTheMessagingTab() {
        fun push(intent: Intent) {
            // create then startCommand hands the intent to the service as a start would; 0 is the
            // flags and 1 is the start id.
            Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) // notification ids come from the clock
        }
        push(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", "Rana Saleh")
                .putExtra("gcm.notification.body", "<b>New</b> message").putExtra("redirectionURL", "messaging"))
        push(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", "Homework posted").putExtra("title", "Activities")
                .putExtra("redirectionURL", "survey/7"))
        push(Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.title", "No body")) // nothing to show
        // Three pushes give two notifications, because the push with a title but no body posts
        // nothing.
        assertEquals(2, notifications().size)

        // sortedBy on a Boolean puts false before true, so the destructuring yields the data push
        // first and the titled message second.
        val (data, message) = notifications().sortedBy { text(it, Notification.EXTRA_TITLE) == "Rana Saleh" }
        assertEquals(listOf("channel_1", "channel_1"), listOf(message.channelId, data.channelId))
        assertEquals("Rana Saleh", text(message, Notification.EXTRA_TITLE))
        // The HTML tags in the body are stripped from the notification text.
        assertEquals("New message", text(message, Notification.EXTRA_TEXT))
        // The data push carries no gcm.notification title, so the app name is the expected title.
        assertEquals(app.getString(R.string.app_name), text(data, Notification.EXTRA_TITLE))
        assertEquals("Homework posted", text(data, Notification.EXTRA_TEXT))

        // each tap opens its own target, the newer one first
        val taps = listOf(data, message).map { it.contentIntent.send(); shadowOf(app).nextStartedActivity }
        // Each pending intent carries the redirectionURL of its own push.
        assertEquals(listOf("survey/7", "messaging"), taps.map { it.getStringExtra("redirectionURL") })
        val tap = taps[1]
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        // The tap is marked with an "FCM" extra whose value is also "FCM".
        assertEquals("FCM", tap.getStringExtra("FCM"))
        // With login set, the splash is expected to start HomeNavActivity as its next activity.
        Member.getInstance().setLogin(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        val home = Robolectric.buildActivity(HomeNavActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The "messaging" URL is expected to land the home screen on the chat-threads destination.
        assertEquals(R.id.chatThreadsFragment, home.navController.currentDestination!!.id)
    }

    @Test
    fun newTokenAndRegisterReachTheServer() {
        val statuses = mutableListOf<Boolean>()
        // Registration results arrive as local "registrationComplete" broadcasts with a boolean
        // status extra, which is read as false when absent.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { statuses += intent.getBooleanExtra("status", false) }
        }, IntentFilter("registrationComplete"))
        // Set before the token arrives; the test expects a registration with this flag on.
        Member.getInstance().setSubscribedToPN(true)
        Robolectric.buildService(MyFirebaseMessagingService::class.java,
                Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1")).create().startCommand(0, 1)
        await("registration") { statuses.size == 1 }
        // single() requires exactly one stored registration.
        val installation = server.store().registrations().values.single().getAsJsonObject("Installation")
        assertEquals("token-1", installation.get("PushChannel").asString)
        assertEquals("token-1", Member.getInstance().loadPNToken())

        // A screen registers through a service it made with "new"; the installation is the same.
        MyFirebaseMessagingService().register(Robolectric.buildActivity(Activity::class.java).setup().get())
        await("second registration") { statuses.size == 2 }
        assertEquals(listOf(true, true), statuses)
        // Still single after the second register call, so the server kept one registration for the
        // installation instead of adding another.
        val body = server.store().registrations().values.single()
        assertEquals(TestSession.USERNAME, body.get("SubscriberUsername").asString)
        // The second registration sends FirebaseInstanceId's current token as PushChannel, and it
        // replaces token-1 in the stored body.
        assertEquals(FirebaseInstanceId.getInstance().token, body.getAsJsonObject("Installation").get("PushChannel").asString)
    }

    @Test
    fun gcmMessageShowsItsNotification() {
        // A GCM receive intent with a message and an IconKey but no title.
        Robolectric.buildService(MyGcmListenerService::class.java, Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "school").putExtra("message", "Exam moved to Monday").putExtra("IconKey", "Event"))
                .create().startCommand(0, 1)
        // single() fails if no notification, or more than one, was posted.
        val n = notifications().single()
        assertEquals("channel_1", n.channelId)
        assertEquals(app.getString(R.string.app_name), text(n, Notification.EXTRA_TITLE))
        assertEquals("Exam moved to Monday", text(n, Notification.EXTRA_TEXT))
    }
}
