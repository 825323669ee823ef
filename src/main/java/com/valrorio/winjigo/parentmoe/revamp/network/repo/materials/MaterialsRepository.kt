/*
 * Defines four suspending reads over a user's materials and surveys. Each takes a user id, a
 * display mode and an optional date range, and the material calls also filter by type. For each
 * kind, the count and listing calls send the same request and differ only in the response model
 * they ask for.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.materials

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.SurveysResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialsResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.tasks.CountResponse

import retrofit2.Response

interface MaterialsRepository {
    suspend fun getUserMaterialsCount(
        userID: Int,
        materialType: Int,
        displayMode: Int,
        startDate: String?,
        endDate: String?
    ): Response<CountResponse>

    /**
     * Takes the same filters as getUserMaterialsCount but returns the full listing model instead
     * of a count.
     */
    suspend fun getUserMaterialsListing(
        userID: Int,
        materialType: Int,
        displayMode: Int,
        startDate: String?,
        endDate: String?
    ): Response<MaterialsResponse>

    /**
     * Surveys take no material type, so only user, display mode and dates narrow the result.
     */
    suspend fun getUserSurveysCount(
        userID: Int,
        displayMode: Int,
        startDate: String?,
        endDate: String?
    ): Response<CountResponse>

    /**
     * Listing counterpart of getUserSurveysCount, returning SurveysResponse.
     */
    suspend fun getUserSurveysListing(
        userID: Int,
        displayMode: Int,
        startDate: String?,
        endDate: String?
    ): Response<SurveysResponse>
}
