/*
 * Declares the calls that list external links and resolve one link's URL for a given role and
 * school.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import retrofit2.Response

interface ExternalLinksRepository {

    /**
     * A null roleId sends the request without the RoleId header.
     */
    suspend fun getExternalLinks(
        roleId: Int?,
        schoolId: String?,
        organizationId: String?
    ): Response<List<ExternalLinkKTX>>

    /**
     * Only linkId must be non-null. The service drops a null header or provider value from the
     * request.
     */
    suspend fun getExternalLinkUrl(
        roleId: Int?,
        schoolId: String?,
        linkId: Int,
        provider: String?
    ): Response<String>
}
