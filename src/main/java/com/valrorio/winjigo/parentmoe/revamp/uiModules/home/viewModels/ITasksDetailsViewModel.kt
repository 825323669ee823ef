/*
 * Declares the contract for a tasks-details screen: one call to start loading, two state flows
 * carrying materials or surveys as DataState, and two sorting helpers that reorder the loaded
 * lists.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels

import com.valrorio.winjigo.parentmoe.revamp.base.IBaseViewModel
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.SurveysResponse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialsResponse
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import kotlinx.coroutines.flow.StateFlow

interface ITasksDetailsViewModel : IBaseViewModel {
    /**
     * Starts the load; the implementation decides which of the two flows below receives the
     * results.
     */
    fun getTasksListing()
    val surveysListingStateFlow: StateFlow<DataState<SurveysResponse?>>
    val taskListingStateFlow: StateFlow<DataState<MaterialsResponse?>>
    fun sortMaterialsByDate(materials: List<MaterialObject>): List<MaterialObject>
    fun sortSurveysByDate(surveys: List<Survey>): List<Survey>

}
