/*
 * Fetches the survey listing for one user and date range, and reports the outcome through a cold
 * flow of DataState values. Collecting the flow first emits a Loading progress state, then calls
 * the repository. Once a response or exception arrives, it emits Idle followed by either Data or
 * an Error. The HTTP status code or any thrown exception decides which.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.SurveysResponse
import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsRepository
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsDisplayMode
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSurveysUseCase @Inject constructor(
    val repository: MaterialsRepository
) {
    /**
     * Each collection sends a new request in LISTING display mode with the dates unchanged; flowOn
     * runs this body, including the network call, on the IO dispatcher.
     */
    fun execute(userID : Int, startDate : String, endDate : String) : Flow<DataState<SurveysResponse>>  = flow {
        emit(DataState.Loading(ProgressBarState.Loading))
        try {
            val response = repository.getUserSurveysListing(
                userID = userID,
                displayMode = DashboardMaterialsDisplayMode.LISTING.flag,
                startDate = startDate,
                endDate = endDate
            )
            // Only a code that maps to SUCCESSFUL yields Data; any other status becomes an Error
            // whose message is the handler's enum name.
            val responseHandler = ErrorCode.getCodeStatus(response.code())
            emit(DataState.Loading(ProgressBarState.Idle))
            if (responseHandler == ResponseCodeHandler.SUCCESSFUL) {
                emit(DataState.Data(response.body()))
            } else {
                emit(DataState.Error(responseHandler,responseHandler.name))

            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(DataState.Loading(ProgressBarState.Idle))
            // Every caught exception is reported as SERVER_ERROR; a null exception message turns
            // into the text "null" through toString.
            emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR, e.message.toString()))
        }
    }.flowOn(Dispatchers.IO)

}
