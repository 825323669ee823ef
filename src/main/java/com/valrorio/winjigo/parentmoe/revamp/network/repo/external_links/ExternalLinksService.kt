/*
 * Declares the Retrofit endpoints that list external links, resolve a link's URL and fetch cookies
 * from a plugin path. Role and school travel as RoleId and SchoolId headers on all three calls.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ExternalLinksService {

    /**
     * The fixed roleCategory query in the annotation is sent on every call, and Retrofit appends
     * organizationId after it unless that value is null.
     */
    @GET("api/ExternalLinks/GetExternalLinks?roleCategory=4")
    suspend fun getExternalLinks(
        @Header("RoleId") roleId: Int?,
        @Header("SchoolId") schoolId: String?,
        @Query("organizationId") organizationId: String?
    ): Response<List<ExternalLinkKTX>>

    @GET("api/ExternalLinks/GetExternalLinkUrl")
    suspend fun getExternalLinkUrl(
        @Header("RoleId") roleId: Int?,
        @Header("SchoolId") schoolId: String?,
        @Query("linkId") linkId: Int,
        @Query("provider") provider: String?
    ): Response<String>


    /**
     * Here roleId is non-null, so the RoleId header is always sent. The body comes back undecoded
     * as a ResponseBody.
     */
    @GET("plugins/scoresheetcert/api/auth/cookie")
    suspend fun fetchCookies(
        @Header("ApplicationId") appID: String?,
        @Header("Authorization") auth: String?,
        @Header("RoleId") roleId: Int,
        @Header("SchoolId") schoolId: String?
    ): Response<ResponseBody>

}
