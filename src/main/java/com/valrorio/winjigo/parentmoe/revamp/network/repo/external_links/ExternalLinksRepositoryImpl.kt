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
        // roleId!! throws NullPointerException before any request when roleId is null, because the
        // service header takes a non-null Int.
        return apiService.getExternalLinks(roleId!!, schoolId, organizationId)
    }

    override suspend fun getExternalLinkUrl(
        roleId: Int?,
        schoolId: String?,
        linkId: Int,
        provider: String?
    ): Response<String> {
        // Same non-null requirement on roleId as in getExternalLinks.
        return apiService.getExternalLinkUrl(roleId!!, schoolId, linkId, provider)
    }
}
