/*
 * Drives the courses list, course details, the user guide and the behaviour list as a user would.
 * Before each test the child objects are fetched from the StubServer through the app's own
 * RestClient, so the intents carry real children. Each test builds its activity from an intent,
 * waits with awaitUntil for loading to finish, then checks titles, started intents and extras.
 * Several checks rely on the seeded data: child WN_A7K2P9 has three courses and student id 501,
 * course 101 has two activities with one handed in, and child WN_B3M8Q1 has thirteen behaviour
 * records.
 */
package com.valrorio.winjigo.parentmoe.presention.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient
import com.valrorio.winjigo.parentmoe.domain.interactors.events.HelpScreensSkipButtonEvent
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.awaitUntil
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.layout
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.row
import com.valrorio.winjigo.parentmoe.presention.ui.activities.AttendancePerDayActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CourseDetailsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CoursesActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GenericActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.ScoreSheetPeriodActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.TimetableActivity
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.BehaviourFragment
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** J17 (a child's courses), J18 (a course's details) and J19 (behaviour), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CourseScreensTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    private lateinit var omar: Child
    private lateinit var lina: Child

    @Before
    fun signIn() {
        server.reset()
        TestSession.signIn(server)
        // A roleId of -1 is turned into null before it is passed to getStudents.
        val roleId = Member.parentDetails.roleId.takeIf { it != -1 }
        // execute() calls the API synchronously on the test thread; !! fails if the response has
        // no body.
        val children = RestClient.getInstance(RuntimeEnvironment.getApplication()).apis
            .getStudents("WinjigoParent", Member.getInstance().authorization, roleId, Member.parentDetails.schoolId).execute().body()!!
        // single fails unless exactly one child has each code.
        omar = children.single { it.code == "WN_A7K2P9" }
        lina = children.single { it.code == "WN_B3M8Q1" }
    }

    @After
    fun signOut() = TestSession.signOut()

    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.course_title).text.toString() }

    @Test
    fun coursesListGridSearchRefreshAndMenuRoutes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CoursesActivity::class.java).putExtra("CHILD_KEY", omar)
        val activity = Robolectric.buildActivity(CoursesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewMyCourses)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // Waits for refreshing to stop and for all three courses to be listed.
        awaitUntil("the courses") { !refresh.isRefreshing && list.adapter!!.itemCount == 3 }
        // completed, then active, then upcoming
        val all = listOf("English - Grade 6", "Mathematics - Grade 7", "Science - Grade 7")
        assertEquals(all, titles(list))

        // Switching to the grid swaps the layout manager but keeps the order.
        activity.findViewById<View>(R.id.radioButtonGrid).performClick()
        assertTrue(list.layoutManager is GridLayoutManager)
        assertEquals(all, titles(list))

        val search = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarCourses).menu
            .findItem(R.id.action_search).actionView as SearchView
        // Submitting "scien" keeps only the Science course, so the filter matches part of a title
        // without regard to case.
        search.setQuery("scien", true)
        assertEquals(listOf("Science - Grade 7"), titles(list))
        // Pressing the search close button brings back the full list.
        search.findViewById<View>(R.id.search_close_btn).performClick()
        assertEquals(all, titles(list))
        // A search that finds nothing says so; closed, the list is back without that.
        search.setQuery("history", true)
        assertEquals(listOf<String>(), titles(list))
        assertTrue(activity.findViewById<View>(R.id.textViewEmptyCourses).isShown)
        search.findViewById<View>(R.id.search_close_btn).performClick()
        assertEquals(all, titles(list))
        assertFalse(activity.findViewById<View>(R.id.containerEmpty).isShown)

        // A pull to refresh reloads the same courses, without doubling them.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // Waiting for refreshing to stop is enough here, since the same three titles must come
        // back and not six.
        awaitUntil("the reload") { !refresh.isRefreshing }
        assertEquals(all, titles(list))

        // Row 1 is the second course in order; its id 101 and its title go into the details
        // intent.
        row(list, 1).performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(CourseDetailsActivity::class.java.name, it.component!!.className)
            assertEquals(101, it.getIntExtra("COURSE_ID_KEY", 0))
            assertEquals("Mathematics - Grade 7", it.getStringExtra("courseTitle"))
        }

        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarCourses).menu
        // All four menu entries are expected to be visible for this child.
        assertTrue(listOf(R.id.action_timetable, R.id.action_attendance, R.id.action_behaviors, R.id.action_score_sheet)
            .all { menu.findItem(it).isVisible })
        val routes = mapOf(
            R.id.action_timetable to TimetableActivity::class.java,
            R.id.action_attendance to AttendancePerDayActivity::class.java,
            R.id.action_behaviors to GenericActivity::class.java,
            R.id.action_score_sheet to ScoreSheetPeriodActivity::class.java)
        // Each click is followed by nextStartedActivity, which also removes that intent, so the
        // next item's intent is the one read next.
        for ((item, screen) in routes) {
            shadowOf(activity).clickMenuItem(item)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // The timetable gets the whole Child parcelable; the other screens get only the
            // student id, 501.
            if (item == R.id.action_timetable) assertEquals("WN_A7K2P9", started.getParcelableExtra<Child>("CHILD_KEY")!!.code)
            else assertEquals(501, started.getIntExtra("STUDENT_ID_KEY", 0))
            // The behaviours entry reuses GenericActivity, and the GENERIC_ACTIVITY extra picks
            // the fragment.
            if (item == R.id.action_behaviors) assertEquals("BEHAVIOUR_FRAGMNET", started.getStringExtra("GENERIC_ACTIVITY"))
        }
    }

    /**
     * Opens the details of course 101 for the first child and waits until roundBasicInfoObj is
     * loaded, since the callers' checks read what it fills in.
     */
    private fun openCourseDetails(): CourseDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity::class.java)
            .putExtra("CHILD_KEY", omar).putExtra("COURSE_ID_KEY", 101).putExtra("courseTitle", "Mathematics - Grade 7")
            .putExtra("subject_ID_KEY", "SUB-MATH")
        val activity = Robolectric.buildActivity(CourseDetailsActivity::class.java, intent).setup().get()
        awaitUntil("the round info") { activity.roundBasicInfoObj != null }
        return activity
    }

    @Test
    fun courseDetailsShowTheRoundAndItsTilesOpenTheirScreens() {
        val activity = openCourseDetails()
        assertEquals("Rana Saleh", activity.findViewById<TextView>(R.id.courseTeacherName).text.toString())
        assertEquals("50%", activity.findViewById<TextView>(R.id.progressValue).text.toString()) // 1 of 2 activities handed in
        // The bar shows the same 50 as its integer progress.
        assertEquals(50, activity.findViewById<android.widget.ProgressBar>(R.id.progress).progress)

        val tiles = activity.findViewById<RecyclerView>(R.id.course_actions)
        // Clicks each tile in order and keeps the GENERIC_ACTIVITY extra of the intent it starts;
        // every tile must pass course 101 and student 501.
        val screens = (0 until tiles.adapter!!.itemCount).map {
            row(tiles, it).performClick()
            shadowOf(activity).nextStartedActivity.also { started ->
                assertEquals(GenericActivity::class.java.name, started.component!!.className)
                assertEquals(listOf(101, 501), listOf(started.getIntExtra("COURSE_ID_KEY", 0), started.getIntExtra("STUDENT_ID_KEY", 0)))
            }.getStringExtra("GENERIC_ACTIVITY")
        }
        assertEquals(listOf("PLAN_FRAGMENT", "ACTIVITIES_FRAGMENT", "ATTENDANCE_FRAGMENT", "BADGES_FRAGMENT"), screens)

        // The email control starts an ACTION_SENDTO intent whose data is a mailto: address for the
        // course's teacher.
        activity.findViewById<View>(R.id.email).performClick()
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:rana.saleh@winjigo.test", it.dataString)
        }
    }

    @Test
    fun userGuideRunsOverTheScreenAndItsSkipButtonEndsIt() {
        val activity = openCourseDetails()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the guide opens on the first visit
        val guide = activity.getString(R.string.guide_course_actions_title)
        // The guide counts as shown when its title text appears anywhere in the window's view
        // tree.
        fun guideShown() = shadowOf(activity.window.decorView.rootView).innerText().contains(guide)
        assertTrue(guideShown())

        // Posting this event on the default EventBus is expected to show the skip button as a
        // popup window.
        EventBus.getDefault().post(HelpScreensSkipButtonEvent(true))
        val skip = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(skip.isShowing)
        // Clicking the popup's content view closes both the popup and the guide.
        skip.contentView.performClick()
        assertFalse(skip.isShowing)
        assertFalse(guideShown())

        // The menu starts it again.
        shadowOf(activity).clickMenuItem(R.id.action_user_guide)
        // The same two-second wait as on the first visit lets the guide open again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(guideShown())
    }

    @Test
    fun behaviourShowsTheSummaryThenPagesOnScrollAndRefreshes() {
        val intent = Intent(RuntimeEnvironment.getApplication(), GenericActivity::class.java)
            .putExtra("GENERIC_ACTIVITY", "BEHAVIOUR_FRAGMNET").putExtra("STUDENT_ID_KEY", lina.studentId)
        val activity = Robolectric.buildActivity(GenericActivity::class.java, intent).setup().get()
        // GenericActivity places the chosen fragment in screen_container.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.screen_container) as BehaviourFragment
        assertFalse("the extras are not shown", activity.findViewById<View>(R.id.screen_extras).isShown)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val refresh = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // A short screen: the first page does not fit, so only scrolling to its end asks for more.
        fun settle() = repeat(2) { awaitUntil("the behaviours") { !refresh.isRefreshing }; layout(list, 400) }
        // Scrolls to a position, settles, and returns that row's view; !! fails if the row has no
        // view holder.
        fun shown(position: Int): View { list.scrollToPosition(position); settle(); return list.findViewHolderForAdapterPosition(position)!!.itemView }
        settle()
        // Row 0 is the summary, and the 10 records of the first page follow it.
        assertEquals(1 + 10, list.adapter!!.itemCount) // the summary, then the first page
        assertEquals(listOf("10", "3"), listOf(R.id.behavior_positive_count, R.id.behavior_negative_count)
            .map { shown(0).findViewById<TextView>(it).text.toString() })

        // A note expanded by a tap, its row then recycled for another, shows that one collapsed.
        val expanded = list.getChildViewHolder(shown(1))
        expanded.itemView.performClick()
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(expanded, 2)
        // The expected maxLines of 4 is the collapsed state, so the expansion did not carry over
        // to the other record.
        assertEquals(4, expanded.itemView.findViewById<TextView>(R.id.behavior_description).maxLines)
        // Rebinds every row, so the views match the adapter again after the manual bind.
        list.adapter!!.notifyDataSetChanged()

        // Reaching row 10, the last record of the first page, loads the next page: 3 more records,
        // 13 in all.
        shown(10)
        assertEquals(1 + 13, list.adapter!!.itemCount)
        // Each row is read as its title plus its date; 13 distinct pairs show that no record was
        // loaded twice.
        val reasons = (1 until 14).map { shown(it).let { row -> row.findViewById<TextView>(R.id.behavior_title).text.toString() +
            "@" + row.findViewById<TextView>(R.id.behavior_date).text } }
        assertEquals(13, reasons.toSet().size)
        // Scrolling through every row loaded no further page.
        assertEquals(1 + 13, list.adapter!!.itemCount)

        shown(0) // a pull to refresh starts at the top
        // SwipeRefreshLayout has no public call that fires its listener, so the private mListener
        // is read by reflection and invoked as a pull would invoke it.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        settle()
        // A refresh drops the loaded pages and reloads only the summary and the first page.
        assertEquals(1 + 10, list.adapter!!.itemCount)
    }
}
