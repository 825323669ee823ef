/*
 * Implements MaterialsRepository as a thin pass-through to an injected MaterialsService. Each
 * method forwards its arguments in the same order and returns the Retrofit Response untouched, so
 * status checks and body parsing fall to callers.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.materials

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.SurveysResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialsResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.tasks.CountResponse

import javax.inject.Inject

import retrofit2.Response

class MaterialsRepositoryImpl @Inject constructor(private val service: MaterialsService) :
    MaterialsRepository {
    override suspend fun getUserMaterialsCount(
        userID: Int,
        materialType: Int,
        displayMode: Int,
        startDate: String?,
        endDate: String?
    ): Response<CountResponse> {
        // Argument order must match the service signature exactly. materialType and displayMode
        // are both Int, so swapping them would still compile but send the wrong query values.
        return service.getUserMaterialsCount(userID, materialType, displayMode, startDate, endDate)
    }


    override suspend fun getUserMaterialsListing(
        userID: Int,
        materialType: Int,
        displayMode: Int,
        startDate: String?,
        endDate: String?
    ): Response<MaterialsResponse> {
        // Sends the same query as the count call; only the declared return type differs, so the
        // reply is parsed as MaterialsResponse.
        return service.getUserMaterialsListing(
            userID,
            materialType,
            displayMode,
            startDate,
            endDate
        )
    }

    override suspend fun getUserSurveysCount(
        userID: Int,
        displayMode: Int,
        startDate: String?,
        endDate: String?
    ): Response<CountResponse> {
        // startDate and endDate may be null; Retrofit then leaves fromDate and toDate out of the
        // query string.
        return service.getUserSurveysCount(userID, displayMode, startDate, endDate)
    }

    override suspend fun getUserSurveysListing(
        userID: Int,
        displayMode: Int,
        startDate: String?,
        endDate: String?
    ): Response<SurveysResponse> {
        // Same request as getUserSurveysCount, parsed into SurveysResponse.
        return service.getUserSurveysListing(userID, displayMode, startDate, endDate)
    }
}
