/*
 * Describes the Retrofit GET endpoint that returns a student's behavior summary.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.behavior.summary.BehaviorSummaryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface BehaviorService {

    /**
     * The path has no leading slash, so it resolves under the base URL's path. The dates go out as
     * fromDate and toDate, and Retrofit leaves any null argument out of the query string.
     */
    @GET("api/BehaviourApi/GetBehaviorByUserId")
    suspend fun getBehaviorSummary(
        @Query("studentId") studentId: Int?,
        @Query("fromDate") startDate: String?,
        @Query("toDate") endDate: String?,
        ): Response<BehaviorSummaryResponse>

}
