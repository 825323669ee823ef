/*
 * Loads a school dashboard for one selected child and publishes each result as a DataState through
 * its own StateFlow. Each use case returns a flow that is collected in viewModelScope, and its
 * Data, Error and Loading states are copied into the matching private MutableStateFlow. The
 * selectedChild setter drives timetable and course loading, while fetchAllSummaries loads the
 * attendance, behavior and materials figures for the current period. Timetable days are cached by
 * date, so switching to a cached day publishes at once, while any other day triggers a new
 * request. The children list itself lives on MyApplication.instance and is shared with the rest of
 * the app.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels

import androidx.lifecycle.viewModelScope
import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.domain.models.timetable.TimeTableRequestBody
import com.valrorio.winjigo.parentmoe.revamp.base.BaseViewModel
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.Courses
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.attendance.summary.AttendanceSummaryResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.behavior.summary.BehaviorSummaryResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.Day
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.Lecture
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimeTableInfo
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimetablePagerData
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.AddChildUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.AttendanceSummaryUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.BehaviorSummaryUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.CoursesUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.ExternalLinksUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.FetchChildsUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetMaterialsCountUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.TimeTableUseCase
import com.valrorio.winjigo.parentmoe.revamp.utils.DASHBOARD_DATE_TYPES
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.DateUtils
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.utils.addOneDayToExistingDay
import com.valrorio.winjigo.parentmoe.revamp.utils.addThreeDaysToExistingDay
import com.valrorio.winjigo.parentmoe.revamp.utils.attendanceSummaryDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.behaviorSummaryDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.filterTimeTableDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.getTimeTableDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.materialsCountDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.now
import com.valrorio.winjigo.parentmoe.revamp.utils.removeThreeDaysToExistingDay
import com.valrorio.winjigo.parentmoe.revamp.utils.initialize.FlavorsChecks
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import javax.inject.Inject

/**
 * Building the ViewModel immediately starts the children request, and also the external links
 * request unless FlavorsChecks.isAppMoePrivate() is true.
 */
class DashboardViewModel @Inject constructor(
        private val coursesUseCase: CoursesUseCase,
        private val addChildUseCase: AddChildUseCase,
        private val externalLinksUseCase: ExternalLinksUseCase,
        private val timeTableUseCase: TimeTableUseCase,
        private val fetchChildsUseCase: FetchChildsUseCase,
        private val attendanceSummaryUseCase: AttendanceSummaryUseCase,
        private val behaviorSummaryUseCase: BehaviorSummaryUseCase,
        private val getMaterialsCountUseCase: GetMaterialsCountUseCase
) : BaseViewModel(), IDashboardViewModel {
    private val TAG = "DashboardViewModel"
    /**
     * When the selected period index equals this value, no attendance or behavior request is sent;
     * empty summaries are published instead.
     */
    private var TMW_SELECTED_PERIOD_INDEX = DASHBOARD_DATE_TYPES.Tomorrow.index

    private var _courses: Courses? = null
    private var _selectedChild: Child? = null
    /**
     * Stays true until the selectedChild setter first receives a child whose code matches the
     * current one; that one call reloads the timetable, courses and all summaries.
     */
    private var _firstTimeLoading: Boolean = true
    private val DEFAULT_PERIOD_SELECTION: Int = DASHBOARD_DATE_TYPES.Weekly.index
    /**
     * Changing this index does not move _selectedPeriod by itself; the range is only rebuilt in
     * fillPeriodRange.
     */
    private var _selectedPeriodIndex = DEFAULT_PERIOD_SELECTION
    private var _selectedPeriod = DateUtils.getBeforeAfterDashboardTime(_selectedPeriodIndex)
    /**
     * Keys are the Day.date strings from timetable responses, and lookups use
     * filterTimeTableDateFormat of the selected day, so the two formats must match for a cache
     * hit. The map is cleared whenever the child changes.
     */
    private val _timetableDataMap: HashMap<String?, ArrayList<Lecture>?> = hashMapOf()

    /**
     * Holds the selected timetable day in epoch milliseconds and starts at the current time.
     */
    private var _timeTableDayDate = Calendar.getInstance().time.time
    /** The timetable request under way; a new one (another child or week) cancels it. */
    private var timetableJob: Job? = null
    /**
     * Holds the start and end times sent as weekStartDate and weekEndDate in each timetable
     * request. It starts from three days before to three days after the construction time, using
     * the first value of each helper's pair.
     */
    private var _timetablePeriodRange = Pair(_timeTableDayDate.removeThreeDaysToExistingDay().first,
            _timeTableDayDate.addThreeDaysToExistingDay().first)
    /**
     * Stays empty until getExternalLinks receives a Data state.
     */
    private var externalLinkList: List<ExternalLinkKTX> = ArrayList()

    /**
     * Every flow starts as Loading(Idle), so collectors see a loading state before any request has
     * been made.
     */
    private val _coursesStateFlow: MutableStateFlow<DataState<Courses>> = MutableStateFlow(DataState.Loading(ProgressBarState.Idle))
    private val _materialsStateFlow: MutableStateFlow<DataState<HashMap<Int, Int>>> = MutableStateFlow(DataState.Loading(ProgressBarState.Idle))
    private val _addChildStateFlow: MutableStateFlow<DataState<Child>> = MutableStateFlow(DataState.Loading(ProgressBarState.Idle))
    private val _attendanceSummaryStateFlow: MutableStateFlow<DataState<AttendanceSummaryResponse>> = MutableStateFlow(DataState.Loading(ProgressBarState.Idle))
    private val _behaviorSummaryStateFlow: MutableStateFlow<DataState<BehaviorSummaryResponse>> = MutableStateFlow(DataState.Loading(ProgressBarState.Idle))
    private val _fetchChildDataState: MutableStateFlow<DataState<Boolean>> = MutableStateFlow(DataState.Loading(ProgressBarState.Idle))

    private val _timetableStateFlow: MutableStateFlow<DataState<TimeTableInfo>> = MutableStateFlow(DataState.Loading(ProgressBarState.Idle))

    init {
        fetchChildsFromServer()
        if (!FlavorsChecks.isAppMoePrivate()) {
            getExternalLinks()
        }
    }

    /**
     * The setter stores only the index; the new period takes effect when fetchAllSummaries calls
     * fillPeriodRange.
     */
    override var selectedPeriodID: Int
        get() = this._selectedPeriodIndex
        set(id) {
        this._selectedPeriodIndex = id
    }

    /**
     * Both values come from toString(), so a null child, code or name becomes the text "null"
     * rather than a null value. Only the final branch returns real nulls.
     */
    override val selectedChildInfo: Pair<String?, String?> get() {
        return when {
            _selectedChild != null -> {
                // A selected child no longer among allChildren gives way to the first of them,
                // which the fragment then selects through selectedChild, loading its data.
                val child = if (allChildren?.none { it.code == _selectedChild?.code } == true) allChildren?.firstOrNull() else _selectedChild
                Pair(child?.code.toString(), child?.firstName.toString())
            }
            // This branch is reached only when no child is selected. It assigns the field directly
            // and skips the setter, so nothing loads here; a later setter call with the same child
            // then takes the first-load path.
            !allChildren.isNullOrEmpty() -> {
                // The first child is the fallback, and also becomes the selected one.
                _selectedChild = allChildren?.first()
                Pair(_selectedChild?.code.toString(), _selectedChild?.firstName.toString())
            }
            else -> {
                // Returned when no children are stored at all.
                Pair(null, null)
            }
        }
    }

    /**
     * Does nothing until a child is selected. The period range is recomputed first so that all
     * three requests share the dates of the current index.
     */
    override fun fetchAllSummaries() {
        if (_selectedChild != null) {
            fillPeriodRange()
            fetchBehaviorSummary()
            fetchAttendanceSummary()
            getAllUserMaterials()
        }
    }

    /**
     * Requires a selected child with a non-null studentId; otherwise the !! throws. Unlike the two
     * summaries, this request is also sent for the period that skips them.
     */
    override fun getAllUserMaterials() {
        getMaterialsCountUseCase.executeCount(
                userID = _selectedChild?.studentId!!,
                startDate = _selectedPeriod.first.materialsCountDateFormat(),
                endDate = _selectedPeriod.second.materialsCountDateFormat()).onEach { dataState ->
            when (dataState) {
                is DataState.Data -> {
                    _materialsStateFlow.value = DataState.Data(dataState.data)
                }

                is DataState.Error -> {
                    _materialsStateFlow.value = DataState.Error(
                            responseCode = dataState.responseCode,
                            message = dataState.message)
                }

                is DataState.Loading -> {
                    _materialsStateFlow.value = DataState.Loading(
                            progressBarState = dataState.progressBarState
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    override val selectedPeriod: Pair<Long, Long> get() {
        return _selectedPeriod
    }

    /**
     * The start date is the period start, but the end date is one day after the current time,
     * while the behavior summary ends at the current time.
     */
    private fun fetchAttendanceSummary() {
        // No summaries are requested for this period; publish empty results instead
        if (_selectedPeriodIndex==TMW_SELECTED_PERIOD_INDEX){
            // For summaries, the second argument is true only on these placeholder results and
            // false on real responses.
            _attendanceSummaryStateFlow.value= DataState.Data(null, true)
            // Behavior is filled here as well as in fetchBehaviorSummary, so both summaries are
            // empty for this period whichever function runs.
            _behaviorSummaryStateFlow.value= DataState.Data(null, true)
            return
        }
        attendanceSummaryUseCase.execute(
                studentId = _selectedChild?.studentId!!,
                startDate = _selectedPeriod.first.attendanceSummaryDateFormat(),
                endDate = now().addOneDayToExistingDay().first.attendanceSummaryDateFormat())
                .onEach { dataState ->
                    when (dataState) {
                        is DataState.Data -> {
                            _attendanceSummaryStateFlow.value = DataState.Data(dataState.data, false)
                        }

                        is DataState.Error -> {
                            _attendanceSummaryStateFlow.value = DataState.Error(
                                    responseCode = dataState.responseCode,
                                    message = dataState.message)
                        }

                        is DataState.Loading -> {
                            _attendanceSummaryStateFlow.value = DataState.Loading(
                                    progressBarState = dataState.progressBarState
                            )
                        }
                    }
                }.launchIn(viewModelScope)
    }

    /**
     * Mirrors the behavior use case into _behaviorSummaryStateFlow for the current period start up
     * to the current time. It requires a selected child with a studentId.
     */
    private fun fetchBehaviorSummary() {
        if (_selectedPeriodIndex==TMW_SELECTED_PERIOD_INDEX){
            _behaviorSummaryStateFlow.value= DataState.Data(null, true)
            return
        }
        behaviorSummaryUseCase.execute(
                studentId = _selectedChild?.studentId!!,
                startDate = _selectedPeriod.first.behaviorSummaryDateFormat(),
                endDate = now().behaviorSummaryDateFormat()).onEach { dataState ->
            when (dataState) {
                is DataState.Data -> {
                    _behaviorSummaryStateFlow.value = DataState.Data(dataState.data, false)
                }

                is DataState.Error -> {
                    _behaviorSummaryStateFlow.value = DataState.Error(
                            responseCode = dataState.responseCode,
                            message = dataState.message)
                }

                is DataState.Loading -> {
                    _behaviorSummaryStateFlow.value = DataState.Loading(
                            progressBarState = dataState.progressBarState
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    override val coursesState: MutableStateFlow<DataState<Courses>> get() {
        return _coursesStateFlow
    }

    override val timeTableState: StateFlow<DataState<TimeTableInfo>> get() {
        return _timetableStateFlow
    }

    override val addChildState: MutableStateFlow<DataState<Child>> get() {
        return _addChildStateFlow
    }

    override val behaviorSummaryState: StateFlow<DataState<BehaviorSummaryResponse>> get() {
        return _behaviorSummaryStateFlow
    }

    override val attendanceSummaryState: StateFlow<DataState<AttendanceSummaryResponse>> get() {
        return _attendanceSummaryStateFlow
    }

    override val materialsCountState: StateFlow<DataState<HashMap<Int, Int>>> get() {
        return _materialsStateFlow
    }

    /**
     * A null value is ignored. Switching to a new or different child resets the period to the
     * default and clears the timetable cache, then loads the timetable and courses. Summaries are
     * loaded only on the first-load path, so callers otherwise need to call fetchAllSummaries.
     */
    override var selectedChild: Child?
        get() = this._selectedChild
        set(selectedChild) {
        selectedChild ?: return
        // This is the first selection made through the setter.
        if (_selectedChild == null) {
            _selectedChild = selectedChild
            _selectedPeriodIndex = DEFAULT_PERIOD_SELECTION
            _timetableDataMap.clear()
            fillPeriodRange()
            callDashboardStatistics()
            return
        }

        // For the same child, only the first call after construction reloads anything; later calls
        // just replace the stored object.
        if (_selectedChild!!.code == selectedChild.code) {
            this._selectedChild = selectedChild
            if (_firstTimeLoading) {
                this._timetableDataMap.clear()
                callDashboardStatistics()
                _firstTimeLoading = false
                // Runs after _firstTimeLoading is cleared, and uses the period index that is
                // already set, which is not reset here.
                fetchAllSummaries()
            }
        } else {
            // A different child, for example after addChild, gets the same reset as a first
            // selection.
            this._selectedChild = selectedChild
            _selectedPeriodIndex = DEFAULT_PERIOD_SELECTION
            _timetableDataMap.clear()
            fillPeriodRange()
            callDashboardStatistics()
        }
    }

    /**
     * The timetable request reuses the current _timetablePeriodRange, which a change of child does
     * not reset. The course request gets the child's code as text, which is "null" when no child
     * is selected.
     */
    private fun callDashboardStatistics() {
        getTimeTableInfo()
        fetchUserCourses(_selectedChild?.code.toString())
    }

    /**
     * Reads the list stored on the application instance, so changes made by fetchChildsFromServer
     * and addChild show up here.
     */
    override val allChildren: ArrayList<Child>? get() {
        return MyApplication.instance.myChildren
    }

    /**
     * Stays null until setCoursesItems is called, because fetchUserCourses publishes its result to
     * coursesState without storing it in _courses.
     */
    override val filteredCoursesItems: List<ActiveCourse>? get() {
        return _courses?.getAllCourses()
    }

    override fun setCoursesItems(courses: Courses?) {
        this._courses = courses
    }

    /**
     * On Data, the list is stored only when the payload is non-null, but Data(true) is published
     * in either case.
     */
    override fun fetchChildsFromServer() {
        fetchChildsUseCase.execute().onEach { dataState ->
            when (dataState) {
                is DataState.Data -> {
                    dataState.data?.let {
                        MyApplication.instance.setMyChildren(it, false)
                    }
                    _fetchChildDataState.value = DataState.Data(true)
                }

                is DataState.Error -> {
                    _fetchChildDataState.value = DataState.Error(
                            responseCode = dataState.responseCode,
                            message = dataState.message)
                }

                is DataState.Loading -> {
                    _fetchChildDataState.value = DataState.Loading(
                            progressBarState = dataState.progressBarState
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    override val serverChildsDataState: StateFlow<DataState<Boolean>> get() {
        return _fetchChildDataState
    }

    /**
     * Each call starts a new collection in viewModelScope, and the latest emission from any
     * running call wins.
     */
    override fun fetchUserCourses(studentCode: String?) {
        coursesUseCase.execute(studentCode).onEach { dataState ->
            when (dataState) {
                is DataState.Data -> {
                    _coursesStateFlow.value = DataState.Data(dataState.data)
                }

                is DataState.Error -> {
                    _coursesStateFlow.value = DataState.Error(
                            responseCode = dataState.responseCode,
                            message = dataState.message
                    )
                }

                is DataState.Loading -> {
                    _coursesStateFlow.value = DataState.Loading(
                            progressBarState = dataState.progressBarState
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Setting this only stores the range; it is used by the next getTimeTableInfo call.
     */
    override var timeTablePeriodRanges: Pair<Long, Long>
        get() = this._timetablePeriodRange
        set(pairs) {
        this._timetablePeriodRange = pairs
    }

    /**
     * If the new day is already in the cache, it is published without a request; otherwise the
     * range is recentred and refetched.
     */
    override fun setSelectedTimeTableDayDate(time: Long, back: Boolean) {
        this._timeTableDayDate = time
        val filteredDate = this._timeTableDayDate.filterTimeTableDateFormat()
        if (_timetableDataMap.containsKey(filteredDate)) {
            fireTimeTableFilter(filteredDate)
        } else {
            // Day not cached yet: reload a window of three days around it
            _timetablePeriodRange = Pair(_timeTableDayDate.removeThreeDaysToExistingDay().first,
                    _timeTableDayDate.addThreeDaysToExistingDay().first)
            getTimeTableInfo()
        }
    }

    override val selectedTimeTableDayDate: Long get() = _timeTableDayDate

    /**
     * Splits a day's lectures into pages of five. For example, 12 lectures become pages of 5, 5
     * and 2; null lectures give an empty list.
     */
    override fun getAdapterCastedDataForTimetable(data: Day): List<TimetablePagerData> {
        val listGroup = ArrayList<TimetablePagerData>()
        data.lectures?.chunked(5)
                ?.forEach {
                    listGroup.add(TimetablePagerData(it))
                }
        return listGroup
    }

    /**
     * On Data, the child is appended to the stored children, or put into a new list when there are
     * none, and the list is saved back. The setter then selects the child, and only after that is
     * addChildState updated.
     */
    override fun addChild(id: String?, language: String?, isScanned: String?) {
        addChildUseCase.execute(id, language, isScanned).onEach { dataState ->
            when (dataState) {
                is DataState.Data -> {
                    dataState.data?.let { childModel ->
                        var tempList = MyApplication.instance.getMyChildren()
                        if (!tempList.isNullOrEmpty()) {
                            tempList.add(childModel)
                        } else {
                            tempList = ArrayList<Child>().also {
                                it.add(childModel)
                            }
                        }
                        MyApplication.instance.setMyChildren(tempList, false)
                        // Selection moves to the newly added child, which loads its data.
                        selectedChild = childModel
                    }
                    _addChildStateFlow.value = DataState.Data(dataState.data)
                }

                is DataState.Error -> {
                    _addChildStateFlow.value = DataState.Error(
                            responseCode = dataState.responseCode,
                            message = dataState.message
                    )
                }

                is DataState.Loading -> {
                    _addChildStateFlow.value = DataState.Loading(
                            progressBarState = dataState.progressBarState
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun getTimeTableInfo() {
        timetableJob?.cancel()
        // Cancelling the previous job first means a slower, older response cannot overwrite the
        // days of a newer window.
        timetableJob = timeTableUseCase.execute(TimeTableRequestBody().also {
            it.weekStartDate = _timetablePeriodRange.first.getTimeTableDateFormat()
            it.weekEndDate = _timetablePeriodRange.second.getTimeTableDateFormat()
            // Without a selected child, the request is sent with no studentId set.
            _selectedChild?.let { child ->
                it.studentId = child.studentId
            }
        }).onEach { dataState ->
            when (dataState) {
                is DataState.Data -> {
                    // Days are merged into the cache rather than replacing it, so earlier windows
                    // stay cached until the next clear. A repeated date takes the newest lectures.
                    dataState.data?.days?.forEach {
                        _timetableDataMap[it.date] = it.lectures
                    }
                    // After a response, the day that is selected at that moment is published,
                    // which may differ from the day that started the request.
                    fireTimeTableFilter(_timeTableDayDate.filterTimeTableDateFormat())
                }

                is DataState.Error -> {
                    _timetableStateFlow.value = DataState.Error(
                            responseCode = dataState.responseCode,
                            message = dataState.message
                    )
                }

                is DataState.Loading -> {
                    _timetableStateFlow.value = DataState.Loading(
                            progressBarState = dataState.progressBarState
                    )
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * Returns whatever list the last successful getExternalLinks call stored.
     */
    override val externalLinksList: List<ExternalLinkKTX> get() {
        return externalLinkList
    }

    /**
     * Only Data states are handled; Loading and Error leave the current list unchanged.
     */
    override fun getExternalLinks() {
        externalLinksUseCase.invoke().onEach { dataState ->
            if (dataState is DataState.Data) {
                externalLinkList = dataState.data!!
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Always publishes a single Day. The second Data argument is the page count: for example, 7
     * lectures chunk into 2 pages. A missing, null or empty entry publishes an empty list with 0
     * pages.
     */
    private fun fireTimeTableFilter(filteredDate: String) {
        val filteredLectures = _timetableDataMap[filteredDate]?.takeIf {
            it.isNotEmpty()
        }
                ?: ArrayList()
        // Number of pages when lectures are shown five per page
        var pages = 0
        if (filteredLectures.isNotEmpty())
            pages = filteredLectures.chunked(5).size
        val timeTable = TimeTableInfo(arrayListOf(Day(lectures = filteredLectures)))
        _timetableStateFlow.value = DataState.Data(timeTable, pages)
    }

    /**
     * Turns the current period index into the start and end times that the summary and materials
     * requests use.
     */
    private fun fillPeriodRange() {
        _selectedPeriod = DateUtils.getBeforeAfterDashboardTime(_selectedPeriodIndex)
    }

}
