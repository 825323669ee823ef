/*
 * Declares a single cookie fetch that returns the raw, unparsed response body.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser

import okhttp3.ResponseBody
import retrofit2.Response

interface GeneralBrowserRepository {

    suspend fun fetchCookies(): Response<ResponseBody>
}
