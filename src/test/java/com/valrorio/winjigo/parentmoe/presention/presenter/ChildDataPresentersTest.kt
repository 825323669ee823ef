package com.valrorio.winjigo.parentmoe.presention.presenter

import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.BehaviourResponse
import com.valrorio.winjigo.parentmoe.domain.models.courses.Courses
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.domain.models.roundbasicinfo.RoundBasicInfo
import com.valrorio.winjigo.parentmoe.presention.presenter.behaviour.BehaviourPresenterImpl
import com.valrorio.winjigo.parentmoe.presention.presenter.children.ChildrenPresenterImpl
import com.valrorio.winjigo.parentmoe.presention.presenter.home_courses.CoursesPresenterImpl
import com.valrorio.winjigo.parentmoe.presention.presenter.roundbasicinfo.RoundBasicInfoPresenterImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** The legacy presenters of a child's data, each with a recording view, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ChildDataPresentersTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    private val context get() = RuntimeEnvironment.getApplication()
    private val view = RecordingView()

    @Before
    fun signIn() {
        server.reset()
        TestSession.signIn(server)
    }

    @After
    fun signOut() = TestSession.signOut()

    @Test
    fun childrenAreListed() {
        ChildrenPresenterImpl(view, context).getStudents()
        val children = view.await("refreshChildrenList").last<ArrayList<Child>>("refreshChildrenList")
        assertEquals(listOf("WN_A7K2P9", "WN_B3M8Q1"), children.map { it.code })
    }

    @Test
    fun aKnownCodeAddsTheChild() {
        ChildrenPresenterImpl(view, context).addStudent("WN_C5R4T6", "en", "null")
        assertEquals(503, view.await("addChildToList").last<Child>("addChildToList").studentId)
        assertEquals(listOf("WN_A7K2P9", "WN_B3M8Q1", "WN_C5R4T6"), server.store().childCodes())
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        ChildrenPresenterImpl(view, context).addStudent("WN_ZZZZZZ", "en", "null")
        assertEquals("The student code is not valid.", view.await("showError").last("showError"))
        assertEquals(listOf("showError"), view.names)
        assertEquals(listOf("WN_A7K2P9", "WN_B3M8Q1"), server.store().childCodes())
    }

    @Test
    fun aChildIsDeleted() {
        val presenter = ChildrenPresenterImpl(view, context)
        presenter.getStudents()
        val lina = view.await("refreshChildrenList").last<ArrayList<Child>>("refreshChildrenList")[1]
        presenter.deleteStudent(lina)
        assertEquals(lina, view.await("deleteChildFromList").last("deleteChildFromList"))
        assertEquals(listOf("WN_A7K2P9"), server.store().childCodes())
    }

    @Test
    fun coursesOfAChild() {
        CoursesPresenterImpl(view, context).getMyCourses("WN_A7K2P9")
        val courses = view.await("refreshMyCoursesList").last<Courses>("refreshMyCoursesList")
        assertEquals(listOf("Mathematics 7A", "Science 7A"), courses.activeCourses.map { it.title })
        assertEquals(listOf("English Summer Camp"), courses.completedCourses.map { it.title })
        assertEquals(0, courses.upcomingCourses.size)
    }

    @Test
    fun roundInfoOfACourse() {
        RoundBasicInfoPresenterImpl(view, context).getRoundBasicInfo(501, 101)
        val info = view.await("onRefreshRoundBasicInfo").last<RoundBasicInfo>("onRefreshRoundBasicInfo")
        assertEquals("Mathematics 7A", info.title)
        assertEquals("Rana Saleh", info.teacherName)
        assertEquals(1.0, info.userCourseProgress.numberOfSubmittedActivities, 0.0)
        assertEquals(2.0, info.userCourseProgress.totalNumberOfActivities, 0.0)
    }

    @Test
    fun behavioursComeInPagesWithTheTotals() {
        val presenter = BehaviourPresenterImpl(view, context)
        presenter.getBehaviors(502, 0, 10)
        val first = view.await("onLoadBehavioursCompleted").last<BehaviourResponse>("onLoadBehavioursCompleted")
        presenter.getBehaviors(502, 10, 10)
        val next = view.await("onLoadMoreBehavioursCompleted").last<BehaviourResponse>("onLoadMoreBehavioursCompleted")

        assertEquals(10, first.reasons.size)
        assertEquals("Creative work", first.reasons[0].reasonText)
        assertEquals("2026-11-30T10:05:00", first.reasons[0].creationDate)
        assertEquals(listOf("Talking in class", "Neat handwriting", "Good listening"), next.reasons.map { it.reasonText })
        assertEquals(listOf(false, true, true), next.reasons.map { it.isUp })
        for (page in listOf(first, next)) {
            assertEquals(mapOf("Up" to 10, "Down" to 3), page.totalBehaviourSummary.associate { it.behaviourType to it.behaviourReasonsCount })
        }
    }
}
