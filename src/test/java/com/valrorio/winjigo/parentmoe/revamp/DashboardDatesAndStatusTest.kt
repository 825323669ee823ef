/*
 * Checks the date strings that the dashboard sends to the server, and the status labels, dates and
 * colours that materials and surveys show. All dates come from one fixed local time in the
 * afternoon, so the results do not depend on the day the test runs. The term period is set
 * directly on Member before DateUtils is asked for it. Materials and surveys are parsed by Gson
 * from JSON that uses the server's field names, so a label or colour that changes with a missing
 * response object shows up here.
 */
package com.valrorio.winjigo.parentmoe.revamp

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.domain.models.user_info.OrganizationTerm
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.MaterialStatusColorHelper
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.SurveysStatusHelper
import com.valrorio.winjigo.parentmoe.revamp.utils.DateUtils
import com.valrorio.winjigo.parentmoe.revamp.utils.addThreeDaysToExistingDay
import com.valrorio.winjigo.parentmoe.revamp.utils.attendanceSummaryDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.filterTimeTableDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.getTimeTableDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.materialsCountDateFormat
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DashboardDatesAndStatusTest {

    /**
     * Built in the default time zone with a mid-afternoon time, so every formatter below must drop
     * the time of day and report midnight. set leaves the milliseconds of now in place, and none
     * of the formats shows them.
     */
    private val march5 = Calendar.getInstance().apply { set(2027, Calendar.MARCH, 5, 15, 30, 0) }.timeInMillis

    @Test
    fun serverDateFormatsOfTheDashboard() {
        assertEquals("03/05/2027, 12:00:00 AM", getTimeTableDateFormat(march5))
        assertEquals("2027-03-05T00:00:00", filterTimeTableDateFormat(march5))
        assertEquals("2027-03-05T00:00:00", march5.materialsCountDateFormat())
        assertEquals("03-05-2027", march5.attendanceSummaryDateFormat())
        // addThreeDaysToExistingDay returns a pair whose first value is the time three days on, so
        // day 5 becomes day 8, again shown at midnight.
        assertEquals("03/08/2027, 12:00:00 AM", getTimeTableDateFormat(march5.addThreeDaysToExistingDay().first))
    }

    @Test
    fun dashboardPeriodComesFromTheCurrentTerm() {
        // The current term is set on Member. For the argument 3, the period returned must be
        // exactly the term's start and end, whatever today's date is.
        Member.currentTermInfo = OrganizationTerm().apply { startDate = "2026-09-01T00:00:00"; endDate = "2027-06-30T00:00:00" }
        val (start, end) = DateUtils.getBeforeAfterDashboardTime(3)
        assertEquals("2026-09-01T00:00:00", start.materialsCountDateFormat())
        assertEquals("2027-06-30T00:00:00", end.materialsCountDateFormat())
    }

    @Test
    fun materialAndSurveyStatusLabelsAndColours() {
        val context = RuntimeEnvironment.getApplication()
        val gson = Gson()
        // The JSON carries a Late submission type with a due date, so the material must show the
        // Late label and colour and the due date cut to the day.
        val late = gson.fromJson("""{"CourseName":"Math","Material":{},"ActivityResponseDto":{"SubmissionType":"Late","DueDate":"2027-03-05T10:00:00"}}""", MaterialObject::class.java)
        assertEquals("Late", late.getViewStatus(context))
        assertEquals(MaterialStatusColorHelper.Late.color, late.getViewColor())
        assertEquals("2027-03-05", late.getViewDate(context))
        // Without an ActivityResponseDto the date reads Open, the status is empty and the colour
        // is the Resubmitted colour.
        val open = gson.fromJson("""{"CourseName":"Math","Material":{}}""", MaterialObject::class.java)
        assertEquals("Open", open.getViewDate(context))
        assertEquals("", open.getViewStatus(context))
        assertEquals(MaterialStatusColorHelper.Resubmitted.color, open.getViewColor())
        // An answered survey takes the Answered colour, and its date reads Open because the JSON
        // has no due date.
        val survey = gson.fromJson("""{"Name":"S","IsSurveyAnswered":true}""", Survey::class.java)
        assertEquals(SurveysStatusHelper.Answered.color, survey.getViewColor())
        assertEquals("Open", survey.getViewDate(context))
    }
}
