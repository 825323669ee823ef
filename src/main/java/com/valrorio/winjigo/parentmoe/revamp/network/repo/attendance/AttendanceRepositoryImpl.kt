/*
 * Implements AttendanceRepository by passing the student id and both date bounds unchanged to the
 * injected AttendanceService.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.attendance.summary.AttendanceSummaryResponse
import javax.inject.Inject
import retrofit2.Response

class AttendanceRepositoryImpl @Inject constructor(private val service: AttendanceService) :
    AttendanceRepository {

    override suspend fun getAttendanceSummary(
        studentId: Int?,
        startDate: String?,
        endDate: String?
    ): Response<AttendanceSummaryResponse> {
        // Error statuses come back inside the returned Response; only transport failures throw out
        // of this suspend call.
        return service.getAttendanceSummary(studentId, startDate, endDate)
    }
}
