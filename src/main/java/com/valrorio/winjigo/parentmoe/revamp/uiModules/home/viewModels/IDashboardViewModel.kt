/*
 * Declares the dashboard view model contract. It covers loading and adding children, courses and
 * material counts, timetable day navigation, external links, and behavior and attendance
 * summaries. Results are exposed as read-only StateFlows of DataState, which observers collect.
 * Selections such as selectedChild, selectedPeriodID and timeTablePeriodRanges are mutable
 * properties that callers set directly.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels

import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.revamp.base.IBaseViewModel
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.Courses
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.attendance.summary.AttendanceSummaryResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.behavior.summary.BehaviorSummaryResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.Day
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimeTableInfo
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimetablePagerData
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.flow.StateFlow

interface IDashboardViewModel : IBaseViewModel {
    /**
     * Nullable, so callers must handle the case where no filtered list exists yet.
     */
    val filteredCoursesItems: List<ActiveCourse>?
    var timeTablePeriodRanges: Pair<Long, Long>
    val selectedTimeTableDayDate: Long
    /**
     * Carries only a Boolean result; the children themselves are read through allChildren.
     */
    val serverChildsDataState: StateFlow<DataState<Boolean>>
    val allChildren: ArrayList<Child>?
    val materialsCountState: StateFlow<DataState<HashMap<Int, Int>>>
    val coursesState: StateFlow<DataState<Courses?>>
    val timeTableState: StateFlow<DataState<TimeTableInfo>>
    val addChildState: StateFlow<DataState<Child>>
    val behaviorSummaryState: StateFlow<DataState<BehaviorSummaryResponse>>
    val attendanceSummaryState: StateFlow<DataState<AttendanceSummaryResponse>>

    fun fetchChildsFromServer()
    /**
     * All three arguments are nullable strings and are passed as given.
     */
    fun addChild(
        id: String?,
        language: String?,
        isScanned: String?
    )

    fun getAllUserMaterials()
    var selectedPeriodID: Int
    fun setCoursesItems(courses: Courses?)
    fun fetchUserCourses(studentCode: String?)
    var selectedChild: Child?
    fun getTimeTableInfo()
    /**
     * The back flag defaults to false, so callers may pass just the time.
     */
    fun setSelectedTimeTableDayDate(time: Long, back: Boolean = false)
    /**
     * Converts one timetable Day into the list of items the pager adapter shows.
     */
    fun getAdapterCastedDataForTimetable(data: Day): List<TimetablePagerData>

    //  external links
    val externalLinksList : List<ExternalLinkKTX>?
    fun getExternalLinks()

    // behavior and attendance
    fun fetchAllSummaries()
    val selectedChildInfo: Pair<String?,String?>
    /**
     * Holds two Long values, the same shape as timeTablePeriodRanges.
     */
    val selectedPeriod : Pair<Long,Long>
}
