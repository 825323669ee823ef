/*
 * Forwards timetable requests to the injected TimetableService unchanged and returns the raw
 * Retrofit Response for callers to inspect.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable

import com.valrorio.winjigo.parentmoe.domain.models.timetable.TimeTableRequestBody
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimeTableInfo

import javax.inject.Inject

import retrofit2.Response

class TimetableRepositoryImpl @Inject constructor(private val apiService: TimetableService) : TimetableRepository {
    override suspend fun getTimeTable(roleId: Int?, schoolId: String?, body: TimeTableRequestBody?): Response<TimeTableInfo> {
        // roleId and schoolId are nullable, and a null header is simply left out of the request
        // rather than sent empty.
        return apiService.getTimeTable(roleId, schoolId, body)
    }
}
