/*
 * Declares a GET to the plugin cookie path with no headers, resolved relative to the base URL and
 * returning the undecoded body.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface GeneralBrowserService {

    @GET("plugins/scoresheetcert/api/auth/cookie")
    suspend fun fetchCookies(): Response<ResponseBody>

}
