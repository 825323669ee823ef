/*
 * Fetches the current parent's children as a cold flow of DataState values that runs on the IO
 * dispatcher. Each collection emits loading, asks the repository for students by role and school
 * id, then emits idle followed by the body on success or by an error carrying the mapped status. A
 * null repository result or any exception also ends with idle and then SERVER_ERROR.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildsRepository
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchChildsUseCase @Inject constructor(
    private val childsRepository: ChildsRepository
) {
    fun execute(): Flow<DataState<ArrayList<Child>>> = flow {
        try {
            emit(DataState.Loading(ProgressBarState.Loading))

            val roleId = Member.parentDetails.roleId
            val schoolId = Member.parentDetails.schoolId

            // A roleId of -1 is sent as null; the elvis below applies to the result of whichever
            // branch ran.
            val response = if (roleId == -1){
                childsRepository.getStudents(null, schoolId)
            }else{
                childsRepository.getStudents(roleId, schoolId)
            } ?: run {
                emit(DataState.Loading(ProgressBarState.Idle))
                emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR, "Server Error"))
                // Returning from the flow builder ends emission here, so the code below always has
                // a non-null response.
                return@flow
            }
            val responseStatus = ErrorCode.getCodeStatus(response.code())
            emit(DataState.Loading(ProgressBarState.Idle))

            if(responseStatus == ResponseCodeHandler.SUCCESSFUL) {
                // The body is passed on without a null check.
                emit(DataState.Data(response.body()))
            } else {
                emit(DataState.Error(responseStatus, responseStatus.name))
            }


        } catch (e: Exception) {
            emit(DataState.Loading(ProgressBarState.Idle))
            emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR, e.message.toString()))

        }
    }.flowOn(Dispatchers.IO)
}
