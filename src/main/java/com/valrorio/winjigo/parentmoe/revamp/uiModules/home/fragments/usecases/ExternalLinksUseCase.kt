/*
 * Loads the current parent's external links as a cold flow of DataState values and reports
 * progress and outcome through it. On each collection it emits a loading state, reads the role,
 * school and organization ids from Member.parentDetails and calls the repository. It then emits an
 * idle state, followed by either the response body or an error that carries the status mapped from
 * the HTTP code. Any exception becomes idle plus SERVER_ERROR. flowOn moves the repository call
 * and emissions onto the IO dispatcher.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import android.util.Log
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

class ExternalLinksUseCase @Inject constructor(
    private val repo: ExternalLinksRepository
) {
    private val TAG = "ExternalLinksUseCase"
    operator fun invoke(): Flow<DataState<List<ExternalLinkKTX>>> =
        flow {
            try {
                Log.d(TAG, "class initialized.")
                emit(DataState.Loading(ProgressBarState.Loading))
                val roleId = Member.parentDetails.roleId
                val schoolId = Member.parentDetails.schoolId
                val organizationId = Member.parentDetails.organizationId
                // A roleId of -1 goes to the repository as null rather than as the number; the
                // school and organization ids are passed as read.
                val response = if (roleId == -1){
                    repo.getExternalLinks(null , schoolId , organizationId)
                }else{
                    repo.getExternalLinks(roleId , schoolId , organizationId)
                }
                val responseStatus = ErrorCode.getCodeStatus(response.code())
                // Idle is emitted before either result branch, so collectors stop the progress bar
                // before the data or error arrives.
                emit(DataState.Loading(ProgressBarState.Idle))

                if (responseStatus == ResponseCodeHandler.SUCCESSFUL) {
                    emit(DataState.Data(response.body()))
                }else{
                    emit(DataState.Error(responseStatus, responseStatus.name))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emit(DataState.Loading(ProgressBarState.Idle))
                // If the exception has no message, toString on the null produces the text "null".
                emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR,e.message.toString()))
            }
        }.flowOn(Dispatchers.IO)
}
