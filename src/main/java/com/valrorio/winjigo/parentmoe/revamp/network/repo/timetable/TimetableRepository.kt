/*
 * Declares the timetable fetch that TimetableRepositoryImpl satisfies by passing role, school and
 * request body straight to TimetableService.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable

import com.valrorio.winjigo.parentmoe.domain.models.timetable.TimeTableRequestBody
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimeTableInfo

import retrofit2.Response

interface TimetableRepository {
    suspend fun getTimeTable(roleId: Int?, schoolId: String?, body: TimeTableRequestBody?) : Response<TimeTableInfo>
}
