/*
 * Checks two rules of Member under Robolectric: removeUserData clears the sign-in but keeps the
 * preferred language and the first-use flag, and the visited-courses list holds only the three
 * newest entries, oldest first.
 */
package com.valrorio.winjigo.parentmoe

import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetails
import com.valrorio.winjigo.parentmoe.domain.models.token.TokenResponse
import com.valrorio.winjigo.parentmoe.domain.models.user_info.UserRolesSchool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MemberTest {

    @Test
    fun signOutKeepsOnlyTheLanguageAndTheFirstUseFlag() {
        val member = Member.getInstance()
        member.saveAuthData(TokenResponse().apply { accessToken = "abc" })
        member.saveUserInfo(ParentDetails().apply {
            settings.prefferedLanguage = "ar"
            userRolesSchools = listOf(UserRolesSchool().apply { roleId = 4; schoolId = "S1"; userId = 9 })
        })
        member.setIsNotFirstUseApp(true)

        member.removeUserData()
        assertNull(member.authorization)
        assertTrue(member.isNotFirstUseApp)
        assertEquals("ar", member.loadUserInfo().settings.prefferedLanguage)
        // The stored user info is still returned after removal, but its userId is -1 rather than
        // the 9 saved through the role entry.
        assertEquals(-1, member.loadUserInfo().userId)
    }

    @Test
    fun latestVisitedCoursesKeepTheNewestThree() {
        val member = Member.getInstance()
        listOf("A", "B", "C", "D").forEach { member.setLatestThreeCoursesVisited(it) }
        // Four visits, A to D, push out the oldest one, A, and leave B, C, D in visit order.
        assertEquals(listOf("B", "C", "D"), member.loadLatestVisitedCourses().toList())
    }
}
