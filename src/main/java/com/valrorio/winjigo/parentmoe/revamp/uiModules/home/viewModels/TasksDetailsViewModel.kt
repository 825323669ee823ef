/*
 * Loads either surveys or other materials for one child over a date range, and publishes the
 * outcome as DataState in one of two state flows. getTasksListing reads the task type from the
 * SavedStateHandle and dispatches to a loader. Each loader reads the child id and the dates from
 * the same handle, calls its use case and copies every emission into its own flow. Both flows
 * start as Loading with an idle progress bar, and a call updates only one of them. The sort
 * helpers are pure and do not touch this state.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.valrorio.winjigo.parentmoe.revamp.base.BaseViewModel
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.SurveysResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialsResponse
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsContainer
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetMaterialsUseCase
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetSurveysUseCase
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.utils.getTimeFromString
import com.valrorio.winjigo.parentmoe.revamp.utils.materialsCountDateFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TasksDetailsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getMaterialsUseCase: GetMaterialsUseCase,
    private val getSurveysUseCase: GetSurveysUseCase
) :
    BaseViewModel(), ITasksDetailsViewModel {


    companion object {
        private const val TAG = "TasksDetailsViewModel"
    }

    /**
     * Stays at Loading(Idle) when the task type routes the load to surveys.
     */
    private val _materialsStateFlow =
        MutableStateFlow<DataState<MaterialsResponse?>>(DataState.Loading(ProgressBarState.Idle))

    private val _surveyStateFlow =
        MutableStateFlow<DataState<SurveysResponse?>>(DataState.Loading(ProgressBarState.Idle))


    /**
     * Both overrides return the backing flows themselves, so observers see each value the loaders
     * assign.
     */
    override val taskListingStateFlow: MutableStateFlow<DataState<MaterialsResponse?>>
        get() = _materialsStateFlow
    override val surveysListingStateFlow: MutableStateFlow<DataState<SurveysResponse?>>
        get() = _surveyStateFlow

    override fun getTasksListing() {
        // Reading the value as Number and converting it accepts any numeric type; a missing key
        // throws at the !! before any loading starts.
        val taskType: Int = savedStateHandle.get<Number>("taskType")!!.toInt()
        // Only the SURVEYS container's id selects the survey loader; every other value goes to the
        // materials use case.
        if (taskType == DashboardMaterialsContainer.SURVEYS.studentMaterialId) {
            getSurveyListing()
        }else{
            getMaterialsListing()
        }

    }

    private fun getMaterialsListing() {
        val childId: Int = savedStateHandle.get<Number>("childID")!!.toInt()
        val taskType: Int = savedStateHandle.get<Number>("taskType")!!.toInt()
        // The dates are stored as numbers and become strings through materialsCountDateFormat
        // before they reach the use case.
        val startDate: String = materialsCountDateFormat(savedStateHandle.get<Number>("startDate")!!.toLong())
        val endDate: String = materialsCountDateFormat(savedStateHandle.get<Number>("endDate")!!.toLong())
        // launchIn collects in viewModelScope, so collection is cancelled when the view model is
        // cleared.
        getMaterialsUseCase.execute(
            childId, taskType, startDate, endDate
        ).onEach { result ->

            when (result) {
                is DataState.Data -> {
                    _materialsStateFlow.value = DataState.Data(result.data)
                }
                is DataState.Error -> {
                    _materialsStateFlow.value = DataState.Error(result.responseCode, result.message)
                }
                is DataState.Loading -> {
                    _materialsStateFlow.value = DataState.Loading(result.progressBarState)
                }
            }
        }.launchIn(viewModelScope)
    }


    private fun getSurveyListing() {
        // The survey use case takes no task type, only the child and the date range.
        val childId: Int = savedStateHandle.get<Number>("childID")!!.toInt()
        val startDate: String = materialsCountDateFormat(savedStateHandle.get<Number>("startDate")!!.toLong())
        val endDate: String = materialsCountDateFormat(savedStateHandle.get<Number>("endDate")!!.toLong())

        getSurveysUseCase.execute(
            childId, startDate, endDate
        ).onEach { result ->
            Log.d(TAG, "getTasksListing: returned materials list: $result")
            when (result) {
                is DataState.Data -> {
                    _surveyStateFlow.value = DataState.Data(result.data)
                }
                is DataState.Error -> {
                    _surveyStateFlow.value = DataState.Error(result.responseCode, result.message)
                }
                is DataState.Loading -> {
                    _surveyStateFlow.value = DataState.Loading(result.progressBarState)
                }
            }
        }.launchIn(viewModelScope)

    }


    // Items with a due date come first (latest due date first), followed by the rest ordered by creation date.
    override fun sortMaterialsByDate(materials: List<MaterialObject>): List<MaterialObject> {
        // Example: A is due on the 3rd and B on the 5th, while C and D have no due date and C was
        // created before D; the result is B, A, D, C. sortedByDescending is stable, so equal times
        // keep their input order.
        val materialsListWithDueDate = materials.filter { it.activityResponseDto?.dueDate != null }
            .sortedByDescending { getTimeFromString(it.activityResponseDto?.dueDate!!) }
        val materialsListWithEmptyDueDate = materials.filter {
            it.activityResponseDto?.dueDate == null
        }.sortedByDescending { getTimeFromString(it.material.creationDate) }

        return materialsListWithDueDate + materialsListWithEmptyDueDate
    }

    /**
     * Works like sortMaterialsByDate but reads dueDate and creationDate directly from each survey;
     * an empty input gives an empty list.
     */
    override fun sortSurveysByDate(surveys: List<Survey>): List<Survey> {
        val surveysWithDueDate = surveys.filter { it.dueDate != null }
            .sortedByDescending { getTimeFromString(it.dueDate!!) }
        val surveysWithoutDueDate = surveys.filter {
            it.dueDate == null
        }.sortedByDescending { getTimeFromString(it.creationDate) }

        // Concatenating the groups puts every survey with a due date before every undated one,
        // whatever their creation dates.
        return surveysWithDueDate + surveysWithoutDueDate
    }


}
