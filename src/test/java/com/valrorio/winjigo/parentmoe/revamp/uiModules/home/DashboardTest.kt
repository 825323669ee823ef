/*
 * Robolectric tests drive the home activity's dashboard against the StubServer that HomeScreens
 * starts, covering the child picker, the empty state, the period summaries and ranges, the
 * timetable, the course cards and the task listings. Each test opens home through openHome, acts
 * through view clicks, fragment results and shadowed dialogs or activities, then polls with
 * waitFor until the server's answers have been drawn. Assertions read rendered text through
 * texts() or, for the summaries, the view model's state. removeInPicker is shared by the tests
 * that need fewer seeded children. tearDown signs out and stops that test's server.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.domain.models.user_info.OrganizationTerm
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.row
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CourseDetailsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CoursesActivity
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.ChildrenFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.DashboardFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.TasksDetailsFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters.TimeTableDashboardAdapter
import com.valrorio.winjigo.parentmoe.revamp.utils.DASHBOARD_DATE_TYPES
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.DateUtils
import com.valrorio.winjigo.parentmoe.revamp.utils.DatePickerDialog
import com.valrorio.winjigo.parentmoe.revamp.utils.materialsCountDateFormat
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J5–J8 and J12: the dashboard's children, summaries, timetable, courses and task listings. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest : HomeScreens() {

    @After
    fun tearDown() = signOutAndStop()

    /** Deletes the children at [rows] in the picker, one after the other, then closes it. */
    private fun HomeNavActivity.removeInPicker(vararg rows: Int) {
        // Opening the picker navigates to ChildrenFragment, so the list lambda looks the
        // RecyclerView up afresh on every call; it yields null until the fragment and its view
        // exist.
        dashboard().baseViewBinding.selectChild.performClick()
        val list = { (current as? ChildrenFragment)?.view?.findViewById<RecyclerView>(R.id.listChildren) }
        // The helper assumes the seed starts with exactly two children, and every later count is
        // reckoned from that.
        waitFor("the picker's children") { list()?.adapter?.itemCount == 2 }
        // Held in a local because the close button is pressed only after all the removals have
        // run.
        val picker = current as ChildrenFragment
        // Positions are read after the earlier removals have shifted the rows, so
        // removeInPicker(0, 0) deletes the first row twice and empties a two-row list.
        rows.forEachIndexed { removed, position ->
            row(list()!!, position).findViewById<View>(R.id.child_delete).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The expected size is 1 - removed: one row left after the first confirmation (removed
            // = 0) and none after the second (removed = 1).
            waitFor("the removal") { list()!!.adapter!!.itemCount == 1 - removed }
        }
        // Closing the picker pops back, and the wait returns only once the dashboard is again the
        // nav host's primary fragment.
        picker.cancelSelectionImg!!.performClick()
        waitFor("the dashboard") { current is DashboardFragment }
    }

    @Test
    fun childrenAreShownAndSwitchedByThePicker() {
        val home = openHome()
        // dashboard() has already waited for the child name, the courses and three task tiles, so
        // the seeded child and parent names can be asserted at once.
        val b = home.dashboard().baseViewBinding
        assertEquals("Omar", b.childProfile.text)
        assertEquals("Mona", b.parentName.text)

        // The picker (ChildrenFragment) answers with the chosen child and pops back.
        b.selectChild.performClick()
        // Navigation runs on the main looper, so the picker's destination is polled for instead of
        // being read right after the click.
        waitFor("the picker") { home.navController.currentDestination?.id == R.id.childrenFragment }
        // In place of a tap in the picker, the result is posted under CHILDREN_KEY_NAV on the nav
        // host's fragment manager, with the code and name nested in a "data" bundle; after the
        // pop, the dashboard reads it and loads that child's courses.
        home.navHost.childFragmentManager.setFragmentResult(DashboardFragment.CHILDREN_KEY_NAV,
            bundleOf("data" to bundleOf(DashboardFragment.CHILD_CODE to "WN_B3M8Q1", DashboardFragment.CHILD_NAME to "Lina")))
        home.navController.popBackStack()
        // Fetched again so the assertions read the fragment shown after the pop, not the binding
        // taken before the navigation.
        val lina = home.dashboard()
        waitFor("Lina's courses") { texts(lina.baseViewBinding.rvCourses).contains("Arabic 4B") }
        assertEquals("Lina", lina.baseViewBinding.childProfile.text)

        // the shown child removed in the picker: the remaining one, with its courses and summaries
        home.removeInPicker(1) // Lina
        // Removing the child on show makes the dashboard fall back to the remaining one, with that
        // child's name and courses.
        val omar = home.dashboard()
        waitFor("Omar's courses") { texts(omar.baseViewBinding.rvCourses).contains("Mathematics 7A") }
        assertEquals("Omar", omar.baseViewBinding.childProfile.text)
        // A summary state carrying studentId 501 shows that the summaries were fetched again for
        // the remaining child, not only that the name changed.
        waitFor("Omar's summaries") { (omar.viewModel!!.attendanceSummaryState.value as? DataState.Data)?.data?.studentId == 501L }
    }

    @Test
    fun withNoChildrenTheEmptyStateAddsOneByCodeOrQr() {
        val home = openHome()
        home.removeInPicker(0, 0)
        // Cast directly, because removeInPicker has already waited for a DashboardFragment;
        // dashboard() would hang here, since it waits for a child name and courses that an account
        // with no children never shows.
        val dash = home.current as DashboardFragment
        val empty = dash.baseViewBinding.emptyChilds
        waitFor("the empty state") { empty.emptyChildLayout.visibility == View.VISIBLE }
        // The operations area is hidden while the empty state is shown.
        assertEquals(View.GONE, dash.baseViewBinding.operationView.visibility)

        empty.addChild.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // This code must be refused with the general error, which texts() finds anywhere in the
        // window by walking the decor view.
        dialog.findViewById<EditText>(R.id.editTextDialog)!!.setText("WN_NOPE00")
        dialog.findViewById<Button>(R.id.btn_add)!!.performClick()
        val error = home.getString(R.string.msg_general_error)
        waitFor("the error") { texts(home.window.decorView).contains(error) }

        empty.addChildQr.performClick()
        // The QR path starts a scan activity for a result; the test answers with RESULT_OK and a
        // SCAN_RESULT extra, as a scanner app would.
        val scan = shadowOf(home).nextStartedActivityForResult
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.action)
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "WN_C5R4T6"))
        // The same dash instance has to pick up the scanned child's name and courses.
        waitFor("the scanned child and his courses") {
            dash.baseViewBinding.childProfile.text == "Sami" && texts(dash.baseViewBinding.rvCourses).contains("Mathematics 2C")
        }
        assertEquals(View.GONE, empty.emptyChildLayout.visibility)
        // Only the scanned code is left in the server's store: the refused code was never added
        // and both seeded children were removed.
        assertEquals(listOf("WN_C5R4T6"), server.store().childCodes())
    }

    @Test
    fun summariesAndCountsFollowThePeriod() {
        val home = openHome()
        val b = home.dashboard().baseViewBinding
        // Yearly uses the term range; texts() flattens each tile into its title and its count, so
        // three tiles give six strings.
        b.selectPeriodSpinner.selectItemByIndex(DASHBOARD_DATE_TYPES.Yearly.index)
        waitFor("the term's summaries") {
            b.attendanceSummary.text == "75%" && b.behaviorSummary.text == "75%" &&
                texts(b.tasksRv) == listOf("Activities", "4", "Materials", "3", "Surveys", "2")
        }
        // Tomorrow has no seeded data, so both summaries show "-" and every tile shows zero.
        b.selectPeriodSpinner.selectItemByIndex(DASHBOARD_DATE_TYPES.Tomorrow.index)
        waitFor("tomorrow's summaries") {
            b.attendanceSummary.text == "-" && b.behaviorSummary.text == "-" &&
                texts(b.tasksRv) == listOf("Activities", "0", "Materials", "0", "Surveys", "0")
        }
        // an empty tile opens no listing
        b.tasksRv.getChildAt(0).performClick()
        // A tile whose count is zero leaves the dashboard as the current destination.
        assertEquals(R.id.dashboardFragment, home.navController.currentDestination!!.id)
    }

    @Test
    fun periodRangesPerType() {
        // Set directly because the Yearly range takes the term's start and end dates from
        // Member.currentTermInfo, while the other types are counted from today.
        Member.currentTermInfo = OrganizationTerm().apply { startDate = "2026-09-01T00:00:00"; endDate = "2027-06-30T00:00:00" }
        // day() shifts today by amount in field and formats it with the same
        // materialsCountDateFormat, so both sides of each assertion are written alike.
        fun day(field: Int, amount: Int) = Calendar.getInstance().apply { add(field, amount) }.timeInMillis.materialsCountDateFormat()
        fun period(type: DASHBOARD_DATE_TYPES) = DateUtils.getBeforeAfterDashboardTime(type.index)
            .let { listOf(it.first.materialsCountDateFormat(), it.second.materialsCountDateFormat()) }
        // Worked ranges: Tomorrow runs from today to one day ahead, Weekly from seven days back to
        // seven ahead, and Monthly from one month back to one month ahead.
        assertEquals(listOf(day(Calendar.DATE, 0), day(Calendar.DATE, 1)), period(DASHBOARD_DATE_TYPES.Tomorrow))
        assertEquals(listOf(day(Calendar.DATE, -7), day(Calendar.DATE, 7)), period(DASHBOARD_DATE_TYPES.Weekly))
        assertEquals(listOf(day(Calendar.MONTH, -1), day(Calendar.MONTH, 1)), period(DASHBOARD_DATE_TYPES.Monthly))
        // Yearly reproduces the term bounds set above, with both ends unchanged.
        assertEquals(listOf("2026-09-01T00:00:00", "2027-06-30T00:00:00"), period(DASHBOARD_DATE_TYPES.Yearly))
    }

    @Test
    fun timetableByDayAndDatePickerWithPagedLessons() {
        val home = openHome()
        val b = home.dashboard().baseViewBinding
        // the lessons in pages of five, with a dot per page
        fun showing(date: String, vararg pages: List<String>) = waitFor("the lessons of $date") {
            // The wait holds only when the date label, the number of indicator dots (one per page)
            // and the subjects on each page all match. For example, six lessons split into pages
            // of five and one, which gives two dots.
            b.timetableDate.text == date && b.indicatorLayout.childCount == pages.size &&
                (b.timetablePager.adapter as TimeTableDashboardAdapter).items.map { page -> page.lectureLists.map { it.subject } } == pages.toList()
        }
        b.calendarDate.performClick()
        // Idling commits the dialog fragment's transaction; without it, findFragmentByTag would
        // not find the picker yet.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = home.supportFragmentManager.findFragmentByTag("DatePickerFragment") as DatePickerDialog
        // onDateSet is called directly with a null view, as the dialog's confirm would call it;
        // the month follows Calendar's zero-based numbering, hence Calendar.DECEMBER.
        picker.onDateSet(null, 2026, Calendar.DECEMBER, 20)
        showing("Sun 20 Dec", listOf("Mathematics", "Science", "English", "Arabic", "Art"), listOf("Physical Education"))

        // Each button moves the timetable by one day.
        b.timetableNextBtn.performClick()
        showing("Mon 21 Dec", listOf("Science", "Mathematics", "Arabic", "Music"))
        b.timetablePreviousBtn.performClick()
        // Two steps back from the 21st land on the 19th, which has no lessons, so the empty view
        // shows and the pager is hidden.
        b.timetablePreviousBtn.performClick()
        waitFor("a day without lessons") {
            b.timetableDate.text == "Sat 19 Dec" && b.timetableEmptyView.container.visibility == View.VISIBLE &&
                b.timetablePager.visibility == View.GONE
        }
    }

    @Test
    fun coursesOpenTheirDetailsAndTheFullList() {
        val home = openHome()
        val b = home.dashboard().baseViewBinding
        // Each course card contributes its title and then its subtitle, so two cards give four
        // strings.
        assertEquals(listOf("Mathematics 7A", "Mathematics - Grade 7", "Science 7A", "Science - Grade 7"), texts(b.rvCourses))

        // Child 1 is the second card; its extras must carry course id 102, the card's title, the
        // student's code and id, and the Child parcel.
        b.rvCourses.getChildAt(1).performClick()
        // started() drains the started-activity queue, so single with a predicate tolerates other
        // intents here, and the call at the show-more step sees only what was started afterwards.
        val details = started(home).single { it.component?.className == CourseDetailsActivity::class.java.name }
        assertEquals(102, details.getIntExtra("COURSE_ID_KEY", 0))
        assertEquals("Science - Grade 7", details.getStringExtra("courseTitle"))
        assertEquals("WN_A7K2P9", details.getStringExtra("studentCode"))
        assertEquals(501, details.getIntExtra("STUDENT_ID_KEY", 0))
        assertEquals("WN_A7K2P9", details.getParcelableExtra<Child>("CHILD_KEY")!!.code)

        b.showMoreCourses.performClick()
        val all = started(home).single()
        assertEquals(CoursesActivity::class.java.name, all.component!!.className)
        assertEquals("WN_A7K2P9", all.getParcelableExtra<Child>("CHILD_KEY")!!.code)
    }

    @Test
    @Config(qualifiers = "h1200dp") // room for every row
    fun taskTilesOpenTheListingsOfThePeriod() {
        val home = openHome()
        val b = home.dashboard().baseViewBinding
        b.selectPeriodSpinner.selectItemByIndex(DASHBOARD_DATE_TYPES.Yearly.index)
        waitFor("the term's counts") { texts(b.tasksRv) == listOf("Activities", "4", "Materials", "3", "Surveys", "2") }

        b.tasksRv.getChildAt(0).performClick()
        // The listing is ready once all four activities are laid out in itemsRv.
        waitFor("the activities") { ((home.current as? TasksDetailsFragment)?.baseViewBinding?.itemsRv?.childCount ?: 0) == 4 }
        val tasks = (home.current as TasksDetailsFragment).baseViewBinding
        assertEquals("Activities", tasks.taskTitle.text)
        // The shimmer is hidden once the items have loaded.
        assertEquals(View.GONE, tasks.materialsShimmer.shimmerContainer.visibility)
        // due dates latest first, then the undated one
        assertEquals(listOf("Angles worksheet", "Plant cell drawing", "Fractions quiz", "Class discussion: energy"),
            (0 until 4).map { texts(tasks.itemsRv.getChildAt(it)).first() })

        tasks.back.performClick()
        val back = home.dashboard().baseViewBinding
        // Six strings means all three tiles are drawn again after coming back.
        waitFor("the counts again") { texts(back.tasksRv).size == 6 }
        // Index 2 is the third tile, Surveys: tasksRv's children are tiles, not the flattened
        // texts.
        back.tasksRv.getChildAt(2).performClick()
        waitFor("the surveys") { ((home.current as? TasksDetailsFragment)?.baseViewBinding?.itemsRv?.childCount ?: 0) == 2 }
        val surveys = (home.current as TasksDetailsFragment).baseViewBinding
        assertEquals("Surveys", surveys.taskTitle.text)
        // the closed survey is left out
        assertEquals(listOf("Parent satisfaction survey", "Field trip preferences"),
            (0 until 2).map { texts(surveys.itemsRv.getChildAt(it)).first() })
    }
}
