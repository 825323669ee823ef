/*
 * Tests the launcher's routing, the sign-in screen's success and error paths, and the
 * session-ending dialogs of several base classes, all with Robolectric against the class-wide
 * StubServer. The server is reset before each test, and the @After signs out only when a session
 * was created, since some tests never sign in. Started screens are read with
 * peekNextStartedActivity, which leaves the intent in place, so one intent can be waited for and
 * then asserted on. In the dialog test each screen is built from a new sign-in, because every
 * confirmed dialog clears the session.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.iid.FirebaseInstanceId
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.awaitUntil
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.retryAfterNoAnswer
import com.valrorio.winjigo.parentmoe.revamp.base.BaseFragment as RevampBaseFragment
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.BaseFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** The launcher, the sign-in screen and the dialogs that end a session, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SessionScreensTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    @Before
    fun resetServer() = server.reset()

    @After
    fun signOut() {
        // The check on parentDetails skips sign-out for tests that end without a session, such as
        // the wrong-password case.
        if (Member.parentDetails != null) TestSession.signOut()
    }

    /**
     * Peeking leaves the intent queued, so next(activity) gives the same intent each time until
     * something removes it.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    @Test
    fun theLauncherRoutesBySession() {
        // With no session, the splash starts the login screen and finishes itself.
        val loggedOut = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, next(loggedOut)!!.component!!.className)
        assertTrue(loggedOut.isFinishing)

        TestSession.signIn(server)
        // Both the session and the login flag are set before the second launch, and the two push
        // extras must be copied into the home intent unchanged.
        Member.getInstance().setLogin(true)
        val push = Intent().putExtra("FCM", "FCM").putExtra("redirectionURL", "empty")
        val loggedIn = Robolectric.buildActivity(SplashActivity::class.java, push).setup().get()
        val home = next(loggedIn)!!
        assertEquals(HomeNavActivity::class.java.name, home.component!!.className)
        assertEquals("FCM", home.getStringExtra("FCM"))
        assertEquals("empty", home.getStringExtra("redirectionURL"))
    }

    private fun login(email: String, password: String): LoginActivity {
        // login() only fills both fields and clicks; it does not wait for the server, so callers
        // wait for whatever result they expect.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.login_email).setText(email)
        activity.findViewById<EditText>(R.id.login_password).setText(password)
        activity.findViewById<TextView>(R.id.login_button).performClick()
        return activity
    }

    @Test
    fun signingInOpensTheHome() {
        // With no answer from the server, the error offers a retry, which signs in.
        lateinit var activity: LoginActivity
        // The first sign-in goes to a closed port and shows the connection error; its Retry is
        // clicked only after the URL has been restored, so the retry signs in. The activity is
        // kept through also, because retryAfterNoAnswer returns the Retry view and not the
        // activity.
        retryAfterNoAnswer(server) { login(TestSession.USERNAME, TestSession.PASSWORD).also { activity = it } }.performClick()
        awaitUntil("the home") { next(activity) != null }
        assertEquals(HomeNavActivity::class.java.name, next(activity)!!.component!!.className)
        assertTrue(Member.getInstance().isLogin)
        // The full name is read from the details the server returned at sign-in.
        assertEquals("Mona Haddad", Member.parentDetails.basicProfileInfo.fullName)
    }

    @Test
    fun anEmptyFieldOrAWrongPasswordShowsAnError() {
        val empty = login(TestSession.USERNAME, "")
        // An empty field is caught before any request, so the error is asserted at once, without
        // waiting.
        assertEquals(empty.getString(R.string.msg_empty_login_fields), empty.findViewById<TextView>(R.id.login_error).text.toString())

        val wrong = login(TestSession.USERNAME, "wrong")
        val error = wrong.findViewById<TextView>(R.id.login_error)
        // A wrong password is only known from the server's answer, so the error text is waited
        // for.
        awaitUntil("the error") { error.text.isNotEmpty() }
        assertEquals(wrong.getString(R.string.msg_invalid_login), error.text.toString())
        // After a refused sign-in, no screen is started and the login flag stays false.
        assertNull(next(wrong))
        assertFalse(Member.getInstance().isLogin)
    }

    /** Each session-ending dialog of the four base classes: OK drops the push token, clears the session and opens login in a new task. */
    @Test
    fun sessionEndDialogsClearTheSessionAndOpenLogin() {
        // The token is read before the dialog, and the wait is for it to change, which shows OK
        // dropped it. The login intent's flags must be exactly NEW_TASK | CLEAR_TASK, with no
        // other flag set.
        fun endsTheSession(host: Activity, showDialog: () -> Unit) {
            val pushToken = FirebaseInstanceId.getInstance().token
            showDialog()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
            // Idling first runs the work the click posted before the wait for the token starts.
            shadowOf(Looper.getMainLooper()).idle()
            awaitUntil("the push token dropped") { FirebaseInstanceId.getInstance().token != pushToken }
            val login = shadowOf(host).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, login.component!!.className)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
            assertNull(Member.getInstance().authorization)
            assertFalse(Member.getInstance().isLogin)
        }

        // home() signs in again and builds a fresh HomeNavActivity on every call, because the
        // dialog before it has cleared the session.
        fun home(): HomeNavActivity {
            // as on a device where the parent allowed notifications and exact alarms
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
            TestSession.signIn(server)
            Member.getInstance().setLogin(true)
            return Robolectric.buildActivity(HomeNavActivity::class.java).setup().get()
        }
        // The first three cases use the dialogs HomeNavActivity shows for itself: login, expiry
        // and deactivation.
        home().let { endsTheSession(it) { it.showLoginDialog(it) } }
        home().let { endsTheSession(it) { it.showExpireDialog(it) } }
        home().let { endsTheSession(it) { it.showDeactivatedDialog(it) } }
        home().let { home ->
            val dashboard = home.navHost.childFragmentManager.primaryNavigationFragment as RevampBaseFragment<*, *>
            endsTheSession(home) { dashboard.showLoginDialog(home) }
        }
        home().let { home ->
            home.navController.navigate(R.id.moreFragment)
            // Idling completes the navigation, so the primary navigation fragment is the More
            // fragment before it is cast.
            shadowOf(Looper.getMainLooper()).idle()
            val more = home.navHost.childFragmentManager.primaryNavigationFragment as BaseFragment
            endsTheSession(home) { more.showLoginDialog(home) }
        }
        TestSession.signIn(server)
        // CoursesActivity is started with a Child in CHILD_KEY; only the code, student id and name
        // are filled in.
        val child = Child().apply { code = "WN_A7K2P9"; studentId = 501; fullName = "Omar Haddad" }
        val courses = Robolectric.buildActivity(CoursesActivity::class.java, Intent().putExtra("CHILD_KEY", child)).setup().get()
        endsTheSession(courses) { courses.showLoginDialog(courses) }

        // Forcing an update keeps the session: it opens the store listing and closes the screen.
        val home = home()
        home.showUpdateDialog(home)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The market URI is built from the activity's own package name, so the check holds for any
        // application id.
        assertEquals("market://details?id=${home.packageName}", shadowOf(home).nextStartedActivity.dataString)
        assertTrue(home.isFinishing)
    }
}
