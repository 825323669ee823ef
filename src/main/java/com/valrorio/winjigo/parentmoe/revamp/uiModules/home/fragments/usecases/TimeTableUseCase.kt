/*
 * Loads the timetable for the current parent's role and school and reports progress and outcome as
 * a cold flow of DataState values. Collecting the flow emits Loading, reads roleId and schoolId
 * from Member.parentDetails and sends them with the request body to the repository. It then emits
 * Idle and either Data or an Error, chosen by the mapped HTTP status. Exceptions thrown along the
 * way become a SERVER_ERROR error after Idle, and the work runs on the IO dispatcher.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.domain.models.timetable.TimeTableRequestBody
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimeTableInfo
import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableRepository
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class TimeTableUseCase @Inject constructor(
    private val repository: TimetableRepository
) {
    fun execute(body: TimeTableRequestBody): Flow<DataState<TimeTableInfo>> =
        flow {
            emit(DataState.Loading(ProgressBarState.Loading))
            try {
                // The response is declared outside the apply block so that it can be assigned from
                // inside it. Member.parentDetails is read at collection time, so changes to it
                // before collecting affect the request.
                var response: Response<TimeTableInfo>?
                Member.parentDetails.apply {
                    // a role id of -1 is sent as no role
                    response = if (roleId != null) {
                        // For example, roleId 7 is sent as 7 and roleId -1 is sent as null. A null
                        // roleId goes through the outer else branch and is also sent as null.
                        if (roleId == -1) repository.getTimeTable(
                            null,
                            schoolId,
                            body
                        ) else repository.getTimeTable(roleId, schoolId, body)
                    } else repository.getTimeTable(roleId, schoolId, body)
                }
                val responseHandler = ErrorCode.getCodeStatus(response?.code())
                emit(DataState.Loading(ProgressBarState.Idle))
                if (responseHandler == ResponseCodeHandler.SUCCESSFUL) {
                    // The body is wrapped exactly as Retrofit returns it, so a successful response
                    // with no body gives Data holding null.
                    emit(DataState.Data(response?.body()))
                } else {
                    emit(
                        DataState.Error(
                            responseHandler,
                            responseHandler.name
                        )
                    )
                }
            } catch (e: Exception) {
                // Unlike a failing status, a thrown exception carries its own message text rather
                // than the handler name.
                emit(DataState.Loading(ProgressBarState.Idle))
                emit(
                    DataState.Error(
                        ResponseCodeHandler.SERVER_ERROR,
                        e.message.toString()
                    )
                )

            }
        }.flowOn(Dispatchers.IO)
}
