/*
 * Retrofit interface for a student's attendance summary over a date range, called from a
 * coroutine. Because it returns Response, the caller reads the HTTP status itself, and a non-2xx
 * reply does not throw.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.attendance.summary.AttendanceSummaryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AttendanceService {

    /**
     * The dates read MM-dd-yyyy. Retrofit leaves any null query value out of the URL.
     */
    @GET("api/AttendanceApi/GetAttendanceSummaryByStudentId")
    suspend fun getAttendanceSummary(
        @Query("studentId") studentId: Int?,
        @Query("fromDate") startDate: String?,
        @Query("toDate") endDate: String?,
    ): Response<AttendanceSummaryResponse>
}
