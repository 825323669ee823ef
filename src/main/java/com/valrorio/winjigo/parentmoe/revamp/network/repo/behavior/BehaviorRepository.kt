/*
 * Declares how to fetch one student's behavior summary between two dates, returning the raw
 * Retrofit Response for callers to inspect.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.behavior.summary.BehaviorSummaryResponse
import retrofit2.Response

interface BehaviorRepository {
    suspend fun getBehaviorSummary(
        studentId: Int?,
        startDate: String?,
        endDate: String?
    ): Response<BehaviorSummaryResponse>
}
