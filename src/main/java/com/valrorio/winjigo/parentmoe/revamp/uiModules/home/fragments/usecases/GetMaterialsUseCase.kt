/*
 * Loads the task listing for one user, task type and date range, and streams it as DataState
 * values. The flow emits Loading, then calls the repository in LISTING display mode. It then emits
 * Idle, followed by either the response body or an error. It runs on Dispatchers.IO through
 * flowOn.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialsResponse
import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsRepository
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsDisplayMode
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetMaterialsUseCase @Inject constructor(
        private val repository: MaterialsRepository
) {

    fun execute(
            userID: Int,
            taskType: Int,
            startDate: String,
            endDate: String
    ) = flow<DataState<MaterialsResponse>> {
        try {
            emit(DataState.Loading(ProgressBarState.Loading))
            // This uses the same repository endpoint family as the count use case. Here the
            // display-mode flag is LISTING instead of COUNT.
            val materialsRes = repository.getUserMaterialsListing(userID, taskType, DashboardMaterialsDisplayMode.LISTING.flag, startDate, endDate)
            val materialsResCode = ErrorCode.getCodeStatus(materialsRes.code())
            emit(DataState.Loading(ProgressBarState.Idle))

            // On success the body is passed straight to Data and is not checked for null first.
            if (materialsResCode == ResponseCodeHandler.SUCCESSFUL) {
                emit(DataState.Data(materialsRes.body()))
            } else {
                // For non-successful codes, the mapped enum name is used as the error message.
                emit(DataState.Error(materialsResCode, materialsResCode.name))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // The order (Idle, then Error) matches the normal path, so the UI always leaves the
            // loading state.
            emit(DataState.Loading(ProgressBarState.Idle))
            emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR, exception.message.toString()))
        }
    }.flowOn(Dispatchers.IO)
}
