/*
 * Fetches the course list for a student as a cold flow of DataState values, reading the role and
 * school from the shared Member.parentDetails each time the flow is collected. Each collection
 * emits Loading, then Idle, then either the body as Data or an Error, and the request runs on
 * Dispatchers.IO.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.Courses
import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesRepository
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CoursesUseCase @Inject constructor(private val homeRepository: CoursesRepository) {

    fun execute(studentCode: String?): Flow<DataState<Courses?>> = flow {
        try {
            emit(DataState.Loading(ProgressBarState.Loading))

            val roleId = Member.parentDetails.roleId
            val studentSchoolId = Member.parentDetails.schoolId

            // A roleId of -1 is sent to the repository as null; any other value is passed as it
            // is.
            val response = if (roleId != -1) {
                homeRepository.getUserCourses(roleId, studentSchoolId, studentCode)
            } else {
                homeRepository.getUserCourses(null, studentSchoolId, studentCode)
            }

            val responseCodeHandler = ErrorCode.getCodeStatus(response.code())
            emit(DataState.Loading(ProgressBarState.Idle))
            if (responseCodeHandler == ResponseCodeHandler.SUCCESSFUL) {
                emit(DataState.Data(response.body()))
            } else {
                // The error text is the handler's enum name, not anything read from the response
                // body.
                emit(DataState.Error(responseCodeHandler, responseCodeHandler.name))
            }
        } catch (ex: Exception) {
            emit(DataState.Loading(ProgressBarState.Idle))
            // If the exception has no message, toString turns the null message into the string
            // "null".
            emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR, ex.message.toString()))
        }
    }.flowOn(Dispatchers.IO)


}
