package com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import retrofit2.Response

interface ExternalLinksRepository {

    /**
     * roleId is nullable here, but the implementation requires it to be non-null for both calls.
     */
    suspend fun getExternalLinks(
        roleId: Int?,
        schoolId: String?,
        organizationId: String?
    ): Response<List<ExternalLinkKTX>>

    suspend fun getExternalLinkUrl(
        roleId: Int?,
        schoolId: String?,
        linkId: Int,
        provider: String?
    ): Response<String>
}
