/*
 * Retrofit definitions for the material and survey endpoints, all plain GETs whose filters travel
 * as query parameters. Count and listing methods for one kind share a URL and query set. The same
 * request is sent either way, and the reply body is deserialized into the count model or the
 * listing model depending on which method was called.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.materials

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.SurveysResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialsResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.tasks.CountResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MaterialsService {
    /**
     * No leading slash, so this path resolves relative to the base URL's path. Null dates are
     * dropped from the query rather than sent empty.
     */
    @GET("api/material/GetAllMaterialByUserId")
    suspend fun getUserMaterialsCount(
        @Query("userId") userID: Int,
        @Query("studentMaterialTypes") materialType: Int,
        @Query("displayMode") displayMode: Int,
        @Query("fromDate") startDate: String?,
        @Query("toDate") endDate: String?
    ): Response<CountResponse>

    /**
     * Identical request to getUserMaterialsCount; only the converter's target type differs.
     */
    @GET("api/material/GetAllMaterialByUserId")
    suspend fun getUserMaterialsListing(
        @Query("userId") userID: Int,
        @Query("studentMaterialTypes") materialType: Int,
        @Query("displayMode") displayMode: Int,
        @Query("fromDate") startDate: String?,
        @Query("toDate") endDate: String?
    ): Response<MaterialsResponse>

    /**
     * Uses the same userId, displayMode and date query names as the material endpoints, but sends
     * no studentMaterialTypes.
     */
    @GET("api/Survey/GetAllUserSurveys")
    suspend fun getUserSurveysCount(
        @Query("userId") userID: Int,
        @Query("displayMode") displayMode: Int,
        @Query("fromDate") startDate: String?,
        @Query("toDate") endDate: String?
    ): Response<CountResponse>

    /**
     * Same URL and query as getUserSurveysCount, returning the listing model.
     */
    @GET("api/Survey/GetAllUserSurveys")
    suspend fun getUserSurveysListing(
        @Query("userId") userID: Int,
        @Query("displayMode") displayMode: Int,
        @Query("fromDate") startDate: String?,
        @Query("toDate") endDate: String?
    ): Response<SurveysResponse>
}
