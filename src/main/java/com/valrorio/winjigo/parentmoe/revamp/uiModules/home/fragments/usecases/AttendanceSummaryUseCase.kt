/*
 * Fetches a student's attendance summary for a date range and exposes it as a Flow of DataState
 * values. Each collection emits Loading, then Idle, then either the body or an error, with the
 * request running on the IO dispatcher.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.revamp.models.home.response.attendance.summary.AttendanceSummaryResponse
import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceRepository
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AttendanceSummaryUseCase @Inject constructor(
    private val repository: AttendanceRepository
) {

    fun execute(
        studentId : Int , startDate : String , endDate : String
    ): Flow<DataState<AttendanceSummaryResponse>> = flow {
        try {
            emit(DataState.Loading(ProgressBarState.Loading))
            val response = repository.getAttendanceSummary(studentId, startDate, endDate)

            // A null response passes a null code, and ErrorCode decides which status that maps to.
            val responseStatus = ErrorCode.getCodeStatus(response?.code())

            // Idle is sent before either result, so a collector stops its progress bar before the
            // data or error arrives.
            emit(DataState.Loading(ProgressBarState.Idle))
            when (responseStatus) {
                ResponseCodeHandler.SUCCESSFUL -> {
                    // The body can still be null here, so Data may carry null.
                    emit(DataState.Data(response?.body()))
                }
                else -> {
                    emit(DataState.Error(responseStatus, responseStatus.name))
                }
            }
        } catch (e: Exception) {
            emit(DataState.Loading(ProgressBarState.Idle))
            // Any exception becomes SERVER_ERROR with its message, and a null message turns into
            // the text "null".
            emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR, e.message.toString()))
        }
    }
        .flowOn(Dispatchers.IO)
}
