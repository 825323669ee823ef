/*
 * Adds a child for the current parent via ChildsRepositoryImpl, reporting progress as a Flow of
 * DataState values on Dispatchers.IO. Member.parentDetails picks the repository call, and
 * ErrorCode turns the response code into data or an error. Collectors see Loading, then Idle once
 * the call returns or throws, then Data or Error.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildsRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import javax.inject.Inject

class AddChildUseCase @Inject constructor(
    private val childsRepository: ChildsRepositoryImpl
)  {

    /**
     * Arguments go to the repository unchanged and unchecked; the flow is cold, so each collection
     * repeats the request.
     */
    fun execute(
        id: String?, language: String?, isScanned: String?
    ): Flow<DataState<Child>> = flow {
        try {
            emit(
                DataState.Loading(ProgressBarState.Loading)
            )
            // A roleId of -1 selects addFirstStudent, called without role or school id; any other
            // roleId goes to addStudent along with the parent's schoolId.
            var response:Response<Child>?
            if(Member.parentDetails.roleId==-1){
                response = childsRepository.addFirstStudent(
                    id,
                    language,
                    isScanned
                )
            }
            else{
                response=childsRepository.addStudent(
                    Member.parentDetails.roleId,
                    Member.parentDetails.schoolId,
                    id,
                    language,
                    isScanned
                )
            }
            // Idle precedes inspection of the response, so progress stops for any response code.
            emit(
                DataState.Loading(ProgressBarState.Idle)
            )
            if(response!=null){
                // Only a SUCCESSFUL mapping yields Data; other statuses become an Error whose
                // message is the constant's name.
                val errorStatus = ErrorCode.getCodeStatus(response.code())
                if (errorStatus == ResponseCodeHandler.SUCCESSFUL)
                    emit(
                        DataState.Data(
                            data = response.body(),
                        )
                    )
                else
                    emit(
                        DataState.Error(
                            errorStatus,
                            message = errorStatus.name
                        )
                    )
            }
            else
                emit(
                    DataState.Error(
                        ResponseCodeHandler.SERVER_ERROR,
                        message = "null"
                    )
                )


        }
        catch (ex:Exception){
            emit(
                DataState.Loading(ProgressBarState.Idle)
            )
            ex.printStackTrace()
            // Every caught exception is reported as SERVER_ERROR; a null message turns into the
            // text "null".
            emit(
                DataState.Error(
                    ResponseCodeHandler.SERVER_ERROR,
                    message = ex.message.toString()
                )
            )
        }
    }.flowOn(Dispatchers.IO)
}
