/*
 * Implements BehaviorRepository by handing the student id and both date bounds straight to the
 * injected BehaviorService.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.behavior.summary.BehaviorSummaryResponse
import javax.inject.Inject
import retrofit2.Response

class BehaviorRepositoryImpl @Inject constructor(private val service: BehaviorService) :
    BehaviorRepository {
    override suspend fun getBehaviorSummary(
        studentId: Int?,
        startDate: String?,
        endDate: String?
    ): Response<BehaviorSummaryResponse> {
        // Non-success statuses come back inside the Response; only transport errors throw from
        // here.
        return service.getBehaviorSummary(studentId, startDate, endDate)
    }
}
