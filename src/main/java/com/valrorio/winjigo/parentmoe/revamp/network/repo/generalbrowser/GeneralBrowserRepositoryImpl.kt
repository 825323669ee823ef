/*
 * Implements GeneralBrowserRepository by delegating to the GeneralBrowserService bound under the
 * "certificate" qualifier, so that binding supplies the instance actually used.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser

import javax.inject.Inject
import javax.inject.Named
import okhttp3.ResponseBody
import retrofit2.Response

class GeneralBrowserRepositoryImpl @Inject constructor(
        @param:Named("certificate") private val apiService: GeneralBrowserService) :
    GeneralBrowserRepository {

    override suspend fun fetchCookies(): Response<ResponseBody> {
        return apiService.fetchCookies()
    }


}
