/*
 * Tests the notifications list and NotificationRouter with Robolectric against the class-wide
 * StubServer. Before each test the server is reset and TestSession signs in, and a bare
 * FragmentActivity is built to host fragments or to start screens from. List tests add the
 * fragment, wait with awaitUntil until pages arrive, and read rows through ScreenDriver.row.
 * Routing tests pass a redirection URL to NotificationRouter.navigate and check the class and
 * extras of the intent it starts, or that it starts nothing.
 */
package com.valrorio.winjigo.parentmoe.presention.ui

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationItem
import com.valrorio.winjigo.parentmoe.domain.models.spaces.ResourcesFolder
import com.valrorio.winjigo.parentmoe.domain.models.unitsessionsandactivities.Session
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.awaitUntil
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.row
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CalendarEventsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CourseDetailsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GenericActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.MaterialsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.PostCommentsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SpaceMaterialsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SurveysListActivity
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.NotificationsFragment
import com.valrorio.winjigo.parentmoe.utils.NotificationRouter
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** J13 (the updates tab's notifications) and J20 (notification routing), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UpdatesAndRoutingTest {

    /**
     * A single ClassRule server serves every test of the class; each test's state is cleared with
     * reset in signIn.
     */
    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        /**
         * The getter forwards to the rule, so it always returns the rule's current server.
         */
        private val server get() = stubServer.server
    }

    private lateinit var activity: FragmentActivity

    @Before
    fun signIn() {
        // The reset comes before signing in, so the session is created on a clean server and
        // nothing from the previous test is carried over.
        server.reset()
        TestSession.signIn(server)
        // setup() takes the activity through create, start and resume, so a fragment added to it
        // runs its lifecycle at once.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun signOut() = TestSession.signOut()

    private fun show(fragment: Fragment): RecyclerView {
        // commitNow runs the transaction synchronously, so requireView is ready on the next line;
        // the cast assumes the fragment's root view is the RecyclerView.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView() as RecyclerView
    }

    @Test
    fun notificationsListNewestFirstAndATapOpensItsScreen() {
        val list = show(NotificationsFragment.newInstance())
        // Ten items means the first page has been bound.
        awaitUntil("the first page") { list.adapter!!.itemCount == 10 }
        // Scrolled to its end, the list asks for the rest.
        list.scrollToPosition(9)
        // Twelve items means the second page, asked for by scrolling to the last row, added two
        // more.
        awaitUntil("the second page") { list.adapter!!.itemCount == 12 }
        assertEquals("Mathematics 7A: the term's first lesson is ready", row(list, 11).findViewById<TextView>(R.id.textViewNotificationMsg).text.toString().trim())

        val first = row(list, 0)
        assertEquals("New material Fractions was added to Math",
            first.findViewById<TextView>(R.id.textViewNotificationMsg).text.toString().replace("  ", " ").trim())
        first.performClick()
        // nextStartedActivity removes the intent it returns, so each started screen is read only
        // once.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CourseDetailsActivity::class.java.name, started.component!!.className)
        assertEquals(101, started.getIntExtra("COURSE_ID_KEY", 0))
        assertEquals(501, started.getIntExtra("STUDENT_ID_KEY", 0))
    }

    @Test
    fun anExpiredSessionOnTheUpdatesTabShowsTheLoginDialog() {
        // This reset runs after signIn has created the session, so the fragment's first request
        // carries a token the server rejects.
        server.reset() // the token is no longer known
        show(NotificationsFragment.newInstance())
        // getLatestDialog is null until a dialog has been shown, hence the safe call.
        awaitUntil("the login dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.title_dialog_login),
            ShadowDialog.getLatestDialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
    }

    private fun route(url: String): Intent? {
        // The item has only its redirection URL set; nextStartedActivity gives null when navigate
        // started nothing.
        NotificationRouter.navigate(NotificationItem().apply { setAppsRedirectionURL(url) }, activity)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun eachRedirectionOpensItsScreenWithItsIds() {
        route("plan/courseId/101/studentId/501")!!.let {
            assertEquals(GenericActivity::class.java.name, it.component!!.className)
            assertEquals("PLAN_FRAGMENT", it.getStringExtra("GENERIC_ACTIVITY"))
            assertEquals(101, it.getIntExtra("COURSE_ID_KEY", 0))
        }
        route("badges/courseId/102/studentId/501")!!.let {
            assertEquals("BADGES_FRAGMENT", it.getStringExtra("GENERIC_ACTIVITY"))
            assertEquals(102, it.getIntExtra("COURSE_ID_KEY", 0))
        }
        route("materials/courseId/101/sessionId/S9")!!.let {
            assertEquals(MaterialsActivity::class.java.name, it.component!!.className)
            // The materials route has no studentId segment, and the extra holds -1 rather than the
            // default 0, so the router puts -1 there itself.
            assertEquals(-1, it.getIntExtra("STUDENT_ID_KEY", 0))
            assertEquals("S9", (it.getSerializableExtra("session") as Session).id)
        }
        route("spaces/spaceId/5")!!.let {
            assertEquals("SPACE_WALL_FRAGMENT", it.getStringExtra("GENERIC_ACTIVITY"))
            // The space id is read as a String extra ("5"), not as an int.
            assertEquals("5", it.getStringExtra("SPACE_ID_KEY"))
        }
        route("spaces/events/spaceId/5")!!.let { assertEquals("SPACE_EVENTS_FRAGMENT", it.getStringExtra("GENERIC_ACTIVITY")) }
        route("spaces/PostComments/spaceId/5/postID/9")!!.let {
            assertEquals(PostCommentsActivity::class.java.name, it.component!!.className)
            assertEquals("9", it.getStringExtra("POST_ID_KEY"))
        }
        route("spaces/materials/spaceId/5/folderId/F1/folderName/Homework")!!.let {
            assertEquals(SpaceMaterialsActivity::class.java.name, it.component!!.className)
            assertEquals("Homework", (it.getSerializableExtra("SPACE_FOLDER") as ResourcesFolder).folderName)
        }
        assertEquals(SurveysListActivity::class.java.name, route("survey/7")!!.component!!.className)

        val zone = TimeZone.getDefault()
        // The date in the URL is parsed in the default time zone; with GMT, "12/20/2026 08:00:00
        // AM" gives day 20, month 12, year 2026 on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"))
        try {
            route("external/eventId/E5/startDate/12/20/2026 08:00:00 AM")!!.let {
                assertEquals(CalendarEventsActivity::class.java.name, it.component!!.className)
                assertEquals(listOf("E5", 20, 12, 2026),
                    listOf(it.getStringExtra("EVENT_ID"), it.getIntExtra("DAY", 0), it.getIntExtra("MONTH", 0), it.getIntExtra("YEAR", 0)))
            }
        } finally {
            // The default zone is JVM-wide, so it is put back in finally even when an assertion
            // fails.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aKeyWithoutItsValueOpensNothing() {
        // The URL ends on the courseId key with no value after it, so navigate starts nothing; an
        // unknown first segment likewise starts nothing.
        assertNull(route("coursedetails/studentId/501/courseId"))
        assertNull(route("unknown/courseId/1"))
    }
}
