/*
 * Robolectric tests of HomeNavActivity itself: bottom-bar tabs built from Member.parentDetails
 * flags, app-bar visibility and titles per tab, the notification and exact-alarm permission
 * requests, custom toasts, unread badges fed by NotificationsReceiver, and redirection from push
 * extras. Each test opens home through HomeScreens.openHome against the StubServer, then reads
 * shadows of the activity or the application.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CourseDetailsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.NotificationsReceiver
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.ChatThreadsFragment
import com.valrorio.winjigo.parentmoe.revamp.base.BaseFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.UpdatesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** J4: the home activity's tabs, titles, badges, push redirection and permission requests, and its toasts. */
@RunWith(RobolectricTestRunner::class)
class HomeNavActivityTest : HomeScreens() {

    @After
    fun tearDown() = signOutAndStop()

    private val HomeNavActivity.bar: BottomNavigationView get() = baseViewBinding.navigationBottom

    /**
     * Lists the menu item ids in menu order, so the assertions check both which tabs exist and
     * their order.
     */
    private fun HomeNavActivity.tabs() = (0 until bar.menu.size()).map { bar.menu.getItem(it).itemId }

    @Test
    fun tabsFollowTheFlagsWithATitleEach() {
        val home = openHome()
        // With the seeded flags all five tabs show, and the app bar stays hidden on the dashboard.
        assertEquals(listOf(R.id.dashboardFragment, R.id.spacesFragment, R.id.chatThreadsFragment, R.id.updatesFragment, R.id.moreFragment), home.tabs())
        assertEquals(View.GONE, home.baseViewBinding.homeAppBar.visibility)
        // The notification permission is requested as soon as home opens, with request code 5.
        val permission = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), permission.requestedPermissions.toList())
        assertEquals(5, permission.requestCode)

        // Setting selectedItemId navigates as a tap would, so the test waits for UpdatesFragment
        // before reading the app bar.
        home.bar.selectedItemId = R.id.updatesFragment
        waitFor("the updates tab") { home.current is UpdatesFragment }
        assertEquals(View.VISIBLE, home.baseViewBinding.homeAppBar.visibility)
        assertEquals("Updates", home.baseViewBinding.homeToolbar.title)
        val updates = (home.current as UpdatesFragment).baseViewBinding.tabsUpdates
        assertEquals(listOf("Notifications", "Announcements"), (0 until updates.tabCount).map { updates.getTabAt(it)!!.text.toString() })

        // The flags are changed on the shared Member after the first activity is built, so only a
        // newly built activity shows their effect; with these three off, the chat and updates tabs
        // are gone.
        Member.parentDetails.isEnableChatBetweenTeacherAndParent = false
        Member.parentDetails.isEnableChatBetweenTeacherAndLearner = false
        Member.parentDetails.isAnnouncmentsEnabled = false
        // Built directly, so homeController still refers to the first activity.
        val trimmed = Robolectric.buildActivity(HomeNavActivity::class.java).setup().get()
        assertEquals(listOf(R.id.dashboardFragment, R.id.spacesFragment, R.id.moreFragment), trimmed.tabs())
    }

    @Test
    fun aRefusedExactAlarmIsAskedForOnce() {
        // The exact-alarm permission is made refused before home opens.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val home = openHome()
        // A count of one shows that resuming without the permission does not start the settings
        // request again.
        homeController.pause().resume() // back from the settings page without the permission
        assertEquals(1, started(home).count { it.action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM })
    }

    @Test
    fun customToastsShowTheirText() {
        val home = openHome()
        // The activity's and the fragment's toasts both use the custom layout, whose R.id.text
        // holds the message read below.
        home.showToastMessage("Saved", Toast.LENGTH_SHORT)
        (home.current as BaseFragment<*, *>).showToastMessage("Sent", Toast.LENGTH_SHORT)
        assertEquals(listOf("Saved", "Sent"), shadowOf(RuntimeEnvironment.getApplication()).shownToasts
            .map { it.view!!.findViewById<TextView>(R.id.text).text.toString() })
    }

    @Test
    fun badgesCountUnreadUpdatesAndChats() {
        val home = openHome()
        // The in-app notifications alarm: the receiver fetches the counts and posts them.
        val app = RuntimeEnvironment.getApplication()
        // Registering the receiver for a test-only action lets one broadcast trigger the count
        // fetch without waiting for the alarm.
        app.registerReceiver(NotificationsReceiver(), IntentFilter("home.test.COUNTS"))
        app.sendBroadcast(Intent("home.test.COUNTS"))
        // 2 unseen notifications + 2 unseen announcements in the seed
        waitFor("the updates badge") { home.bar.getBadge(R.id.updatesFragment)?.number == 4 }

        // Sets the chat tab's badge, independently of the updates badge.
        home.updateBadgeView(3)
        assertEquals(3, home.bar.getBadge(R.id.chatThreadsFragment)!!.number)
    }

    @Test
    fun pushExtrasRedirectOnce() {
        fun open(url: String) = openHome(Intent(RuntimeEnvironment.getApplication(), HomeNavActivity::class.java)
            .putExtra("FCM", "true").putExtra("redirectionURL", url))

        // The redirection path's course and student ids must reach CourseDetailsActivity's extras;
        // single() fails if the redirect starts the details screen more than once.
        val course = open("coursedetails/courseId/101/studentId/501")
        val started = started(course).single { it.component?.className == CourseDetailsActivity::class.java.name }
        assertEquals(101, started.getIntExtra("COURSE_ID_KEY", 0))
        assertEquals(501, started.getIntExtra("STUDENT_ID_KEY", 0))

        // The "empty" path lands on the updates tab.
        val updates = open("empty")
        waitFor("the updates tab") { updates.current is UpdatesFragment }
        // The threads path lands on the chat tab, and the toolbar title follows it.
        val chat = open("messaging/threads")
        waitFor("the chat tab") { chat.current is ChatThreadsFragment }
        assertEquals("Messages", chat.baseViewBinding.homeToolbar.title)
    }
}
