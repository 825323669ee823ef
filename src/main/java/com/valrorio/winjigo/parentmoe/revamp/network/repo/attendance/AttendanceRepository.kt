/*
 * Declares how to fetch one student's attendance summary between two dates, returning the raw
 * Retrofit Response so callers must check its status themselves.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.attendance.summary.AttendanceSummaryResponse
import retrofit2.Response

interface AttendanceRepository {

    suspend fun getAttendanceSummary(
        studentId: Int?,
        startDate: String?,
        endDate: String?,
        ): Response<AttendanceSummaryResponse>
}
