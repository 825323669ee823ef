/*
 * Checks the BundleHandler flags derived from the parent details and configuration saved on
 * Member: the score sheet flags, the full-SIS flag, and per-day attendance from a child's school
 * config. signedInWith replaces both saved objects, so each case overrides the one before it on
 * the shared singleton that the handler reads.
 */
package com.valrorio.winjigo.parentmoe.utils

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.domain.models.configurations.ConfigurationsResponse
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetails
import com.valrorio.winjigo.parentmoe.domain.models.details.StudentOrganizationSchoolConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleHandlerTest {

    private fun signedInWith(scoreCards: Boolean, sisOrganization: Boolean, sisIntegrationMode: Boolean) {
        // New objects each time, with only these flags set, so every other field keeps its
        // default.
        Member.getInstance().saveUserInfo(ParentDetails().apply {
            isScoreCardEnabled = scoreCards
            isSISOrganizationEnabled = sisOrganization
        })
        Member.getInstance().saveConfigData(ConfigurationsResponse().apply { isSISIntegrationModeEnabled = sisIntegrationMode })
    }

    @Test
    fun scoreSheetsFollowTheScoreCardAndSisFlags() {
        val handler = BundleHandler.getInstance()

        signedInWith(scoreCards = true, sisOrganization = true, sisIntegrationMode = false)
        assertTrue(handler.isSISScoreSheetenabled)
        assertTrue(handler.isScoreSheetenabled)
        // Across the three cases isSisTotallyEnabled is true only when both the SIS organization
        // and the integration mode are on, whatever the score card flag.
        assertFalse(BundleHandler.isSisTotallyEnabled())

        signedInWith(scoreCards = true, sisOrganization = false, sisIntegrationMode = true)
        // Across the cases the SIS score sheet is on only in the first case, which has score cards
        // and an SIS organization without the integration mode.
        assertFalse(handler.isSISScoreSheetenabled)
        assertTrue(handler.isScoreSheetenabled)
        assertFalse(BundleHandler.isSisTotallyEnabled())

        signedInWith(scoreCards = false, sisOrganization = true, sisIntegrationMode = true)
        assertFalse(handler.isSISScoreSheetenabled)
        assertFalse(handler.isScoreSheetenabled)
        assertTrue(BundleHandler.isSisTotallyEnabled())
    }

    @Test
    fun perDayAttendanceFollowsTheChildsSchool() {
        // A null mode gives a child with no school config at all, not a config with an unset mode.
        fun child(mode: Int?) = Child().apply {
            schoolConfig = mode?.let { StudentOrganizationSchoolConfig().apply { attendanceActiveMode = it } }
        }
        val handler = BundleHandler.getInstance()
        // Mode 1 means per-day attendance; mode 2 and a missing config do not.
        assertTrue(handler.isAttendanceActiveModePerDay(child(1)))
        assertFalse(handler.isAttendanceActiveModePerDay(child(2)))
        assertFalse(handler.isAttendanceActiveModePerDay(child(null)))
    }
}
