/*
 * Resolves the URL for one external link as a cold flow of DataState values, combining the link's
 * id and provider with the role and school from Member.parentDetails. Collecting emits Loading,
 * then Idle once a response or exception arrives, then the body string as Data or an Error, with
 * the network call on Dispatchers.IO.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksRepository
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ExternalLinkUrlUseCase @Inject constructor(private val repo: ExternalLinksRepository) {

    operator fun invoke(link: ExternalLinkKTX): Flow<DataState<String?>> = flow {
        try {
            emit(DataState.Loading(ProgressBarState.Loading))

            val roleId = Member.parentDetails.roleId
            val schoolId = Member.parentDetails.schoolId
            val externalLinkId = link.id
            val provider = link.provider

            // When roleId is -1 the request gets null for the role; otherwise the stored value is
            // passed through.
            val response = if (roleId != -1) {
                repo.getExternalLinkUrl(roleId, schoolId, externalLinkId, provider)
            } else {
                repo.getExternalLinkUrl(null, schoolId, externalLinkId, provider)
            }

            val responseCodeHandler = ErrorCode.getCodeStatus(response.code())
            // Idle comes before the outcome on both paths, so a progress indicator stops before
            // the data or the error reaches the collector.
            emit(DataState.Loading(ProgressBarState.Idle))
            if (responseCodeHandler == ResponseCodeHandler.SUCCESSFUL) {
                emit(DataState.Data(response.body()))
            } else {
                emit(DataState.Error(responseCodeHandler, responseCodeHandler.name))
            }
        } catch (ex: Exception) {
            // The exception is printed, then reported as SERVER_ERROR with its message, or the
            // string "null" if it has no message.
            ex.printStackTrace()
            emit(DataState.Loading(ProgressBarState.Idle))
            emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR, ex.message.toString()))
        }
    }.flowOn(Dispatchers.IO)

}
