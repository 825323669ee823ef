/*
 * Tests the home screen's More, Spaces and Updates tabs, the notifications alarm and the user
 * guide with Robolectric against the class-wide StubServer. Before each test the server is reset,
 * TestSession signs in, HomeNavActivity is built, and the device-side state the download needs is
 * set. Tabs are opened through the bottom navigation and read from the nav host's primary
 * fragment, while results are awaited on the main looper or in the server's store. Waits peek at
 * started intents, and nextStarted() then takes the intent off the queue, so each started screen
 * is read exactly once.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.app.ProgressDialog
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.row
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.UpdatesFragment
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.google.gson.Gson
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.awaitUntil
import com.valrorio.winjigo.parentmoe.presention.ui.activities.LoginActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.NotificationsReceiver
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SplashActivity
import com.valrorio.winjigo.parentmoe.revamp.base.BaseActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper
import com.valrorio.winjigo.parentmoe.utils.PreferencesManager
import com.valrorio.winjigo.parentmoe.utils.Utils
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** The home's More and Spaces tabs, the in-app notifications alarm and the user guide, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    private lateinit var home: HomeNavActivity

    @Before
    fun openHome() {
        server.reset()
        // as on a device where the parent allowed notifications and exact alarms
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Notification and exact-alarm permissions are set before the activity is built, because
        // its setup is what schedules the notifications alarm checked in a test below.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        TestSession.signIn(server)
        Member.getInstance().setLogin(true)
        home = Robolectric.buildActivity(HomeNavActivity::class.java).setup().get()
        // What a device has: the type of a .pdf, and the permission the download asks for.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // FileProvider keeps its roots per process, while each test has its own files directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun signOut() {
        // Sign-out runs only while a session remains, since several tests end the session
        // themselves.
        if (Member.parentDetails != null) TestSession.signOut()
    }

    private fun openTab(id: Int): Fragment {
        // The click selects the bottom-navigation item, and idling completes the navigation, so
        // the primary fragment is the new tab; the !! throws if there is none.
        home.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return home.navHost.childFragmentManager.primaryNavigationFragment!!
    }

    private fun click(id: Int) = home.findViewById<View>(id).performClick()

    /**
     * This removes the intent it returns; waits use peekNextStartedActivity instead, so that the
     * intent is still there afterwards.
     */
    private fun nextStarted(): Intent? = shadowOf(home).nextStartedActivity

    @Test
    fun theSpacesTabOpens() {
        assertTrue(openTab(R.id.spacesFragment) is SpacesFragment)
        assertTrue(home.findViewById<View>(R.id.spaces_empty).isShown)
        assertEquals(home.getString(R.string.spaces), home.supportActionBar!!.title)
    }

    @Test
    fun moreActionsReachTheServer() {
        assertTrue(openTab(R.id.moreFragment) is MoreFragment)

        // profile picture: a picked image is uploaded
        click(R.id.more_change_picture)
        // Picking an image starts an ACTION_GET_CONTENT intent, whose result is then delivered by
        // hand below.
        val pick = nextStarted()!!
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val picture = File(home.cacheDir, "picked.png")
        // An 8 by 8 PNG is written to the cache directory, and its file URI is returned to the
        // screen as if a picker had chosen it.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        awaitUntil("the upload") { ShadowToast.getTextOfLatestToast() == home.getString(R.string.more_picture_updated) }

        // the stored details name the picture, so the tab shows it when opened again, also after the
        // stored user info (here a stale name) is refreshed from the identity server
        awaitUntil("the details") { Member.getInstance().loadUserInfo().basicProfileInfo.firebaseProfilePictureUrl != null }
        // A wrong full name is stored locally, so the name shown after the tab is reopened shows
        // that the user info was fetched again.
        Member.getInstance().saveNewRole(Member.getInstance().loadUserInfo().apply { basicProfileInfo.fullName = "M. Haddad" })
        openTab(R.id.spacesFragment)
        // Leaving the tab and coming back builds the More view again, which reloads the name and
        // the picture.
        openTab(R.id.moreFragment)
        val name = home.findViewById<TextView>(R.id.more_name)
        val shown = home.findViewById<android.widget.ImageView>(R.id.more_picture)
        awaitUntil("the user info and the picture") {
            name.text.toString() == "Mona Haddad" && shown.drawable is android.graphics.drawable.BitmapDrawable
        }
        assertTrue(Member.getInstance().loadUserInfo().basicProfileInfo.firebaseProfilePictureUrl.startsWith(server.baseUrl() + "pictures/"))

        // push notifications on, then off
        Member.getInstance().savePNToken("device-token-1")
        // A device token and an installation id are stored before the toggle; the first click
        // registers, the second unregisters, and each one is awaited in the server's store.
        Member.getInstance().saveGUID("installation-1")
        click(R.id.more_push)
        awaitUntil("the registration") { server.store().registrations().isNotEmpty() }
        click(R.id.more_push)
        // The server's registrations and the local flag are both awaited, because they are not
        // necessarily updated at the same moment.
        awaitUntil("the unregistration") { server.store().registrations().isEmpty() && !Member.getInstance().isSubscribedToPN }
        assertFalse(Member.getInstance().isSubscribedToPN)

        // cached files
        val cached = File(Utils.getInternalStorageDir(), "lesson.pdf").apply { writeText("pdf") }
        // Clearing the cache deletes the file before the click returns, so it is checked without
        // waiting.
        click(R.id.more_clear_cache)
        assertFalse(cached.exists())
        assertEquals(home.getString(R.string.more_cache_cleared), ShadowToast.getTextOfLatestToast())

        // payment page
        click(R.id.more_payment)
        // The wait peeks, so nextStarted() on the next line still takes the payment intent.
        awaitUntil("the payment page") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals("https://payments.example.org/winjigo/parents/9001", nextStarted()!!.dataString)

        // language: saved on the server, then the app starts again in it
        click(R.id.more_language)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        try {
            awaitUntil("the restart") { shadowOf(home).peekNextStartedActivity() != null }
            assertEquals("ar", server.store().language())
            assertEquals(SplashActivity::class.java.name, nextStarted()!!.component!!.className)
        } finally {
            // The locale is set back in finally, so a failed assertion cannot leave later tests
            // running in Arabic.
            DefaultLocaleHelper.getInstance(home).setLocale("en")
        }
    }

    private fun assertSignedOut() {
        // The login screen, the null authorization and the finishing home together show the
        // session is over.
        awaitUntil("the login screen") { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertNull(Member.getInstance().authorization)
        assertTrue(home.isFinishing)
    }

    @Test
    fun signOutEndsTheSession() {
        openTab(R.id.moreFragment)
        Member.getInstance().savePNToken("device-token-1")
        click(R.id.more_push)
        // the app keeps the installation id once the server's answer reaches it
        awaitUntil("the registration") { server.store().registrations().isNotEmpty() && Member.getInstance().loadGUID() != null }
        click(R.id.more_sign_out)
        assertSignedOut()
        assertTrue("the device is unregistered", server.store().registrations().isEmpty())
    }

    @Test
    fun deactivationEndsTheSession() {
        openTab(R.id.moreFragment)
        // with no answer from the server, the error offers a retry
        com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.retryAfterNoAnswer(server) {
            // Deactivation needs the confirm dialog's OK; the lambda returns home, so the
            // connection-error snackbar is looked for on that screen.
            click(R.id.more_deactivate)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
            home
        }.performClick()
        assertSignedOut()
        // The server's store keeps the deactivation request, and its Email field must equal the
        // signed-in username.
        assertEquals(TestSession.USERNAME, server.store().deactivation()["Email"].asString)
    }

    @Test
    fun theNotificationsAlarmUpdatesTheBadgeAndShowsUrgentAnnouncements() {
        val alarms = shadowOf(home.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Building the home scheduled this alarm; the !! throws if nothing was scheduled.
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertTrue("the alarm is set in the coming minute", alarm.triggerAtTime > System.currentTimeMillis())
        assertEquals(NotificationsReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        // fireAlarm sends the alarm's PendingIntent, which reaches NotificationsReceiver as if the
        // time had come.
        alarms.fireAlarm(alarm)
        val badge = home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigation_bottom)
        awaitUntil("the badge") { badge.getBadge(R.id.updatesFragment)?.number == 4 } // 2 notifications + 2 announcements unseen
        // The bottom sheet is looked up by its tag once the badge shows; the !! throws if the
        // urgent announcements were not shown.
        val sheet = home.supportFragmentManager.findFragmentByTag(UrgentAnnouncementsBottomFragment.TAG)!!
        // Idling lets the sheet's view attach, so isShown can be true.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.requireView().isShown)
        // The stored date is the one of the newest urgent announcement shown.
        assertEquals("2026-12-14T07:30:00", PreferencesManager.getInstance().getString("LAST_URGENT_ANNOUNCEMENT_DATE"))
        assertTrue("the counts re-arm the alarm", alarms.scheduledAlarms.isNotEmpty())

        // A tap on the urgent announcement marks it seen, and downloads and opens its file.
        val sheetView = sheet.requireView() as ViewGroup
        assertEquals(home.getString(R.string.title_urgent_announcements), (sheetView.getChildAt(0) as TextView).text.toString())
        // The sheet's second child is the list of urgent announcements; tapping its first row asks
        // to download the file.
        row(sheetView.getChildAt(1) as RecyclerView, 0).performClick()
        assertEquals("content://com.valrorio.winjigo.parentmoe.fileprovider/downloads/early-dismissal.pdf", confirmDownload().first.dataString)
        // The unseen announcement count drops from 2 to 1 once the tapped one is marked seen.
        awaitUntil("the seen mark") { unseenAnnouncements() == 1 }
    }

    /**
     * execute() runs the counts request synchronously on the test thread, so every poll of
     * awaitUntil sends a new request to the server.
     */
    private fun unseenAnnouncements() = RestClient.getInstance(home).apis
        .getNotificationsCounts("WinjigoParent", Member.getInstance().authorization, null).execute().body()!!.announcementsCount

    /** Confirms the download; returns the file's screen and the progress shown on the way. */
    private fun confirmDownload(): Pair<Intent, List<Int>> {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        val progress = mutableListOf<Int>()
        // Tasks are run one by one rather than with idle(), so the progress dialog can be read
        // between tasks and each value it passes through is caught.
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(home).peekNextStartedActivity() == null) {
            check(System.currentTimeMillis() < deadline) { "no file opened" }
            // When the looper is idle, the download is still running on another thread, so the
            // loop pauses briefly instead of spinning.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            (ShadowDialog.getLatestDialog() as? ProgressDialog)?.takeIf { it.isShowing }?.let { progress += it.progress }
        }
        // distinct drops the repeats caused by reading the same progress over several tasks.
        return nextStarted()!! to progress.distinct()
    }

    @Test
    fun anAnnouncementIsMarkedSeenAndItsFileDownloadedWithProgressThenOpened() {
        val updates = openTab(R.id.updatesFragment) as UpdatesFragment
        // Tab 1 of the Updates tab holds the announcements, and its list has three items once
        // loaded.
        updates.baseViewBinding.tabsUpdates.getTabAt(1)!!.select()
        awaitUntil("the announcements") { (updates.fragments[1].view as? RecyclerView)?.adapter?.itemCount == 3 }
        val list = updates.fragments[1].requireView() as RecyclerView

        row(list, 1).performClick() // "Parents' meeting next week", unseen, with a file
        val (opened, progress) = confirmDownload()
        // More than two distinct values that are already in sorted order mean the progress rose in
        // steps and never went back.
        assertTrue(progress.toString(), progress.size > 2 && progress == progress.sorted())
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("application/pdf", opened.type)
        assertEquals("content://com.valrorio.winjigo.parentmoe.fileprovider/downloads/meeting-agenda.pdf", opened.dataString)
        awaitUntil("the seen mark") { unseenAnnouncements() == 1 }
        // A seen row is drawn on a white background once its row is bound again.
        assertEquals(home.getColor(R.color.white), (row(list, 1).findViewById<View>(R.id.relativeLayoutNotifications).background as ColorDrawable).color)

        // Once downloaded, a tap opens it without asking again.
        val asked = ShadowDialog.getLatestDialog()
        row(list, 1).performClick()
        assertEquals(asked, ShadowDialog.getLatestDialog())
        assertEquals(opened.dataString, nextStarted()!!.dataString)

        // A file the server can't give: the error shows, and the dialog of the progress so far closes, back at 0.
        val announcements = updates.fragments[1] as AnnouncementsFragment
        // Called directly so that a ProgressDialog is the latest dialog before the failing
        // download starts.
        announcements.onDownloadProgress(0, 42)
        val progressDialog = ShadowDialog.getLatestDialog() as ProgressDialog
        // IsSeenBefore is true, so only the download is tried; the server answers the file's URL
        // with HTTP 404, as the toast check below shows.
        announcements.onListItemClickListener(Gson().fromJson("""{"IsSeenBefore": true, "Files": [{"File": {"FileUrl": "${server.baseUrl()}files/withdrawn.pdf"}}]}""",
            AnnouncementItem::class.java))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        awaitUntil("the error") { ShadowToast.getTextOfLatestToast()?.startsWith("HTTP 404") == true }
        // After the failure, the progress dialog is closed and its progress is reset to 0.
        assertFalse(progressDialog.isShowing)
        assertEquals(0, progressDialog.progress)
    }

    @Test
    fun theUserGuideShowsAndItsSkipButtonEndsIt() {
        val decor = home.window.decorView
        // Running the looper one second ahead lets the guide's delayed display happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val guideTitle = home.getString(R.string.guide_dashboard_title)
        // A view counts as the guide only if it is shown and its text starts with the title
        // followed by a line break, so other views that show the same title are not counted.
        fun guideShown() = ArrayList<View>().also { decor.findViewsWithText(it, guideTitle, View.FIND_VIEWS_WITH_TEXT) }
            .any { it.isShown && (it as TextView).text.startsWith("$guideTitle\n") }
        assertTrue(guideShown())

        // The skip popup is reached by reflection on BaseActivity's private getter; a click on its
        // content view ends the guide and hides the popup.
        val skip = BaseActivity::class.java.getDeclaredMethod("getSkipPopupWindow")
            .apply { isAccessible = true }.invoke(home) as PopupWindow
        assertTrue(skip.isShowing)
        skip.contentView.performClick()
        assertFalse(guideShown())
        assertFalse(skip.isShowing)
    }
}
