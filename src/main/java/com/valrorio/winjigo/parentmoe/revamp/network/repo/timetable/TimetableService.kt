/*
 * Retrofit interface that POSTs a timetable query, sending role and school as headers and the
 * serialized TimeTableRequestBody as the payload.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable

import com.valrorio.winjigo.parentmoe.domain.models.timetable.TimeTableRequestBody
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimeTableInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TimetableService {
    /**
     * This path has no leading slash, unlike the course endpoint, so it resolves relative to the
     * base URL. The body is declared nullable, but Retrofit needs a non-null body value when it
     * builds the request.
     */
    @POST("api/v1/students/timetable")
    suspend fun getTimeTable(
        @Header("RoleId") roleId: Int?,
        @Header("SchoolId") schoolId: String?,
        @Body body: TimeTableRequestBody?) : Response<TimeTableInfo>

}
