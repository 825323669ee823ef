/*
 * Runs the revamp dashboard use cases end to end, through the OkHttp client and Retrofit that
 * NetworkModule provides, against the class rule's server. That server's store is reset and signed
 * into before each test. Every use case returns a Flow of DataState. outcome collects it to
 * completion, checks the Loading then Idle states and returns the last state, which data unwraps
 * or a cast to Error inspects. Periods are either the current term from DateUtils or whole months
 * built with millis, formatted with the same helpers the app uses. Repositories are made afresh
 * for each use from ServicesModule services on the Retrofit built in signIn.
 */
package com.valrorio.winjigo.parentmoe.revamp

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.domain.models.timetable.TimeTableRequestBody
import com.valrorio.winjigo.parentmoe.revamp.di.NetworkModule
import com.valrorio.winjigo.parentmoe.revamp.di.ServicesModule
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior.BehaviorRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildsRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsContainer
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.AddChildUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.AttendanceSummaryUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.BehaviorSummaryUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.CoursesUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.ExternalLinkUrlUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.ExternalLinksUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.FetchChildsUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetMaterialsCountUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetMaterialsUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetSurveysUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.TimeTableUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.usecases.GeneralBrowserUseCase
import com.valrorio.winjigo.parentmoe.revamp.utils.DASHBOARD_DATE_TYPES
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.DateUtils
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.utils.addThreeDaysToExistingDay
import com.valrorio.winjigo.parentmoe.revamp.utils.attendanceSummaryDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.behaviorSummaryDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.filterTimeTableDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.getTimeTableDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.materialsCountDateFormat
import com.valrorio.winjigo.parentmoe.revamp.utils.removeThreeDaysToExistingDay
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer
import com.valrorio.winjigo.parentmoe.revamp.network.helper.DataState as BrowserState

/** The revamp use cases through NetworkModule's OkHttp and Retrofit against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RevampDataPathTest {

    /**
     * One server serves every test in the class, so the reset in signIn is what stops state
     * written by one test from reaching the next.
     */
    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    /**
     * JUnit makes a new instance for each test, so this client, and the Retrofit built on it in
     * signIn, are never shared between tests.
     */
    private val client = NetworkModule.providesHttpClient(NetworkModule.providesLoggingInterceptor())
    private lateinit var retrofit: Retrofit

    @Before
    fun signIn() {
        server.reset()
        // Built from the module's own base URL, converter factory and client, so requests take the
        // same path as in the app.
        retrofit = NetworkModule.providesBaseRetrofit(NetworkModule.providesBaseUrl(), NetworkModule.providesConverterFactory(), client)
        TestSession.signIn(server)
    }

    @After
    fun signOut() = TestSession.signOut()

    /** Collects the flow: Loading, then Idle, then the outcome, which is returned. */
    private fun <T> Flow<DataState<T>>.outcome(): DataState<T> {
        // toList suspends until the flow completes, so runBlocking returns only after the final
        // state; a flow that never completes would hang here.
        val states = runBlocking { toList() }
        // Everything except the last emission must be exactly Loading then Idle; a missing or
        // extra progress state fails here, before the outcome is looked at.
        assertEquals(listOf(DataState.Loading<T>(ProgressBarState.Loading), DataState.Loading<T>(ProgressBarState.Idle)), states.dropLast(1))
        return states.last()
    }

    /**
     * An Error outcome fails the cast with ClassCastException, and a null payload fails on the !!,
     * so either one fails the test at the call site.
     */
    private fun <T> DataState<T>.data(): T = (this as DataState.Data<T>).data!!

    /**
     * These are getters, so each use builds a new service and repository on the current Retrofit.
     */
    private val materials get() = MaterialsRepositoryImpl(ServicesModule.provideMaterialsService(retrofit))
    private val childs get() = ChildsRepositoryImpl(ServicesModule.provideChildService(retrofit))

    /** The current term, the period the dashboard asks for. */
    private val term get() = DateUtils.getBeforeAfterDashboardTime(DASHBOARD_DATE_TYPES.Yearly.index)

    /**
     * clear() drops every field of the present time before noon is set, and the month argument is
     * 1-based: millis(y, 11, 1) passes 10, Calendar's November.
     */
    private fun millis(year: Int, month: Int, day: Int) =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, 12, 0) }.timeInMillis

    @Test
    fun childrenOfTheSignedInParentAndNoneSignedOut() {
        // Children come back in the server's order, and the first one has student id 501.
        val children = FetchChildsUseCase(childs).execute().outcome().data()
        assertEquals(listOf("WN_A7K2P9", "WN_B3M8Q1"), children.map { it.code })
        assertEquals(501, children[0].studentId)

        // Once the session has ended, the same call must fail with UNAUTHORIZED rather than return
        // an empty list.
        TestSession.signOut()
        assertEquals(ResponseCodeHandler.UNAUTHORIZED, (FetchChildsUseCase(childs).execute().outcome() as DataState.Error).responseCode)
    }

    @Test
    fun addingAChildTakesAKnownCodeOnce() {
        // A code the server knows, and that is not yet linked, is added; the store then lists it
        // after the two existing codes.
        val added = AddChildUseCase(childs).execute("WN_C5R4T6", "en", "false").outcome().data()
        assertEquals(503, added.studentId)
        assertEquals(listOf("WN_A7K2P9", "WN_B3M8Q1", "WN_C5R4T6"), server.store().childCodes())

        // Adding the same code again and adding an unknown code are both refused with FORBIDDEN.
        // The store still holds three codes afterwards, so neither refusal changed it.
        for (code in listOf("WN_C5R4T6", "WN_NOPE00")) {
            val refused = AddChildUseCase(childs).execute(code, "en", "false").outcome()
            assertEquals(ResponseCodeHandler.FORBIDDEN, (refused as DataState.Error).responseCode)
        }
        assertEquals(3, server.store().childCodes().size)
    }

    @Test
    fun coursesOfAChild() {
        val useCase = CoursesUseCase(CoursesRepositoryImpl(ServicesModule.provideHomeService(retrofit)))
        // getAllCourses spans every group of courses, while completedCourses holds only the
        // finished one; the grade comes back as a String.
        val courses = useCase.execute("WN_A7K2P9").outcome().data()!!
        assertEquals(setOf("Mathematics 7A", "Science 7A", "English Summer Camp"), courses.getAllCourses().map { it.title }.toSet())
        assertEquals(listOf("English Summer Camp"), courses.completedCourses!!.map { it.title })
        assertEquals("86", courses.getAllCourses().first { it.courseId == 101 }.totalStudentGrade)

        // A code that belongs to no child of this parent is refused with FORBIDDEN.
        val notAChild = useCase.execute("WN_C5R4T6").outcome()
        assertEquals(ResponseCodeHandler.FORBIDDEN, (notAChild as DataState.Error).responseCode)
    }

    @Test
    fun timetableHoldsEachDayOfTheWindow() {
        // The chosen day at noon; three days back and three days on give a seven-day window, which
        // is why seven days are expected.
        val wednesday = millis(2026, 12, 16)
        val body = TimeTableRequestBody().apply {
            weekStartDate = removeThreeDaysToExistingDay(wednesday).first.getTimeTableDateFormat()
            weekEndDate = addThreeDaysToExistingDay(wednesday).first.getTimeTableDateFormat()
            studentId = 501
        }
        val days = TimeTableUseCase(TimetableRepositoryImpl(ServicesModule.provideTimetableService(retrofit)))
            .execute(body).outcome().data().days!!
        assertEquals(7, days.size)
        // The day is matched by comparing its date with the chosen day in the filter format. It
        // must list three lectures in order, and the window's Friday must list none.
        val selected = days.first { it.date == filterTimeTableDateFormat(wednesday) }
        assertEquals(listOf("Mathematics", "English", "Social Studies"), selected.lectures!!.map { it.subject })
        assertTrue(days.first { it.day == "Friday" }.lectures!!.isEmpty())
    }

    @Test
    fun attendanceAndBehaviourSummaries() {
        val attendance = AttendanceSummaryUseCase(AttendanceRepositoryImpl(ServicesModule.provideAttendanceService(retrofit)))
        val behaviour = BehaviorSummaryUseCase(BehaviorRepositoryImpl(ServicesModule.provideBehaviorService(retrofit)))
        // The term gives whole-term figures, and the single-month windows below must narrow them.
        val (start, end) = term

        // The present ratio is 75 over the term and 50 over one month, which shows that the from
        // and to dates are applied.
        assertEquals(75f, attendance.execute(501, start.attendanceSummaryDateFormat(), end.attendanceSummaryDateFormat())
            .outcome().data().attendancePresentRatio)
        val november = attendance.execute(501, millis(2026, 11, 1).attendanceSummaryDateFormat(), millis(2026, 11, 30).attendanceSummaryDateFormat())
        assertEquals(50f, november.outcome().data().attendancePresentRatio)

        // Over the term there are four behaviour records in all, and three of them are of type Up.
        val summary = behaviour.execute(501, start.behaviorSummaryDateFormat(), end.behaviorSummaryDateFormat()).outcome().data()
        assertEquals(4, summary.totalCount)
        assertEquals(3, summary.totalBehaviourList.first { it.behaviourType == "Up" }.behaviourReasonsCount)
    }

    @Test
    fun countsFollowThePeriod() {
        val useCase = GetMaterialsCountUseCase(materials)
        val (start, end) = term
        val whole = useCase.executeCount(501, start.materialsCountDateFormat(), end.materialsCountDateFormat()).outcome().data()
        val october = useCase.executeCount(501, millis(2026, 10, 1).materialsCountDateFormat(), millis(2026, 10, 31).materialsCountDateFormat())
            .outcome().data()
        // The container's values are destructured in declaration order into the ids for
        // activities, materials and surveys; the count maps are keyed by those ids.
        val (activities, materialsId, surveys) = DashboardMaterialsContainer.values().map { it.studentMaterialId }
        // The whole term gives 4, 3 and 2 and the one month gives 2, 1 and 1, so the counts follow
        // the period passed.
        assertEquals(mapOf(activities to 4, materialsId to 3, surveys to 2), whole)
        assertEquals(mapOf(activities to 2, materialsId to 1, surveys to 1), october)
    }

    @Test
    fun taskListingsOfActivitiesMaterialsAndSurveys() {
        val (start, end) = term
        val from = start.materialsCountDateFormat()
        val to = end.materialsCountDateFormat()
        // One use case serves both activities and plain materials, chosen by the container id
        // passed.
        val activities = GetMaterialsUseCase(materials).execute(501, DashboardMaterialsContainer.ACTIVITIES.studentMaterialId, from, to)
            .outcome().data().materials!!
        assertEquals(4, activities.size)
        // Maps each activity's title to its submission type, which is null where the activity has
        // no response.
        val status = activities.associate { it.material.title to it.activityResponseDto?.submissionType }
        assertEquals("Submitted", status["Fractions quiz"])
        assertEquals("Late", status["Plant cell drawing"])
        assertEquals("Science 7A", activities.first { it.material.title == "Plant cell drawing" }.courseName)

        val onlyMaterials = GetMaterialsUseCase(materials).execute(501, DashboardMaterialsContainer.MATERIALS.studentMaterialId, from, to)
            .outcome().data().materials!!
        assertEquals(3, onlyMaterials.size)
        // Plain materials carry no activity response.
        assertNull(onlyMaterials[0].activityResponseDto)

        // Surveys are asked for student 502, and both an answered survey and an unanswered one
        // come back.
        val surveys = GetSurveysUseCase(materials).execute(502, from, to).outcome().data().surveys
        assertEquals(mapOf("Parent satisfaction survey" to true, "Cafeteria menu (closed)" to false),
            surveys.associate { it.name to it.isSurveyAnswered })
    }

    @Test
    fun externalLinksAndALinksUrlAlsoWithoutARole() {
        val repository = ExternalLinksRepositoryImpl(ServicesModule.provideExternalLinksService(retrofit))
        val links = ExternalLinksUseCase(repository).invoke().outcome().data()
        assertEquals(listOf("School library", "Digital textbooks", "Science videos"), links.map { it.title })

        // With the role id set to -1, the same links must still come back.
        Member.parentDetails.roleId = -1
        assertEquals(links, ExternalLinksUseCase(repository).invoke().outcome().data())
        // The first link has a URL of its own, which is returned as it is. The second link's URL
        // comes from the server and carries the user in its query.
        assertEquals("https://library.example.org/", ExternalLinkUrlUseCase(repository).invoke(links[0]).outcome().data())
        assertEquals("https://books.example.org/launch?user=9001", ExternalLinkUrlUseCase(repository).invoke(links[1]).outcome().data())
    }

    @Test
    fun certificateCookieForTheBrowser() {
        // Unlike the base Retrofit, the certificate one takes no base URL argument; it shares the
        // same client.
        val retrofit = NetworkModule.providesBaseRetrofitCertificate(NetworkModule.providesConverterFactory(), client)
        val useCase = GeneralBrowserUseCase(GeneralBrowserRepositoryImpl(ServicesModule.provideGeneralBrowserServiceCertificate(retrofit)))
        // Only the last state is kept and cast to the browser DataState's Data. Its payload is the
        // cookie string: the identity cookie name, then cert- and lowercase hex digits.
        val cookie = (runBlocking { useCase.fetchCookiesUseCaseFlow().toList() }.last() as BrowserState.Data).data!!
        // The cookie itself is the assertion message, so a mismatch shows the value received.
        assertTrue(cookie, cookie.matches(Regex("\\.AspNetCore\\.Identity\\.Application=cert-[0-9a-f]+")))
    }
}
