/*
 * Implements ExternalLinksRepository by forwarding to the injected ExternalLinksService with
 * arguments unchanged. The service annotations decide which arguments become headers and which
 * become query parameters.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import javax.inject.Inject
import retrofit2.Response

class ExternalLinksRepositoryImpl @Inject constructor(private val apiService: ExternalLinksService) :
    ExternalLinksRepository {
    override suspend fun getExternalLinks(
        roleId: Int?,
        schoolId: String?,
        organizationId: String?
    ): Response<List<ExternalLinkKTX>> {
        // A null roleId (no role yet) leaves the RoleId header out.
        return apiService.getExternalLinks(roleId, schoolId, organizationId)
    }

    override suspend fun getExternalLinkUrl(
        roleId: Int?,
        schoolId: String?,
        linkId: Int,
        provider: String?
    ): Response<String> {
        // roleId and schoolId go out as headers, while linkId and provider become query
        // parameters; a null provider is left out of the URL.
        return apiService.getExternalLinkUrl(roleId, schoolId, linkId, provider)
    }
}
