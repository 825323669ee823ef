/*
 * Fetches three dashboard counts (materials, activities and surveys) for one user and date range,
 * and streams the result as DataState values. The flow first emits a Loading state, then makes the
 * three repository calls one after another. It maps each HTTP status through
 * ErrorCode.getCodeStatus and emits Idle. It then collects the counts into a map keyed by each
 * DashboardMaterialsContainer studentMaterialId. Collection runs on Dispatchers.IO through flowOn.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases

import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsRepositoryImpl
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsContainer
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsDisplayMode
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetMaterialsCountUseCase @Inject constructor(
        private val repository: MaterialsRepositoryImpl
) {
    /**
     * Returns a cold flow, so the three requests are made again for each collector. On the normal
     * path it emits Loading, then Idle, then one Data map.
     */
    fun executeCount(
            userID: Int,
            startDate: String,
            endDate: String
    ) = flow<DataState<HashMap<Int, Int>>> {
        try {
            val counts = hashMapOf<Int, Int>()
            var materialsCountCode: ResponseCodeHandler
            var activitiesCountCode: ResponseCodeHandler
            var surveysCountCode: ResponseCodeHandler

            emit(DataState.Loading(ProgressBarState.Loading))
            // Materials and activities share one endpoint and differ only in the container id.
            // Surveys use a separate call that takes no id.
            val materialsCount = repository.getUserMaterialsCount(userID, DashboardMaterialsContainer.MATERIALS.studentMaterialId, DashboardMaterialsDisplayMode.COUNT.flag, startDate, endDate)
            val activitiesCount = repository.getUserMaterialsCount(userID, DashboardMaterialsContainer.ACTIVITIES.studentMaterialId, DashboardMaterialsDisplayMode.COUNT.flag, startDate, endDate)
            val surveysCount = repository.getUserSurveysCount(userID, DashboardMaterialsDisplayMode.COUNT.flag, startDate, endDate)

            // Only a thrown exception reaches the catch block. A non-successful status code just
            // leads to a fallback value below.
            materialsCountCode = ErrorCode.getCodeStatus(materialsCount.code())
            activitiesCountCode = ErrorCode.getCodeStatus(activitiesCount.code())
            surveysCountCode = ErrorCode.getCodeStatus(surveysCount.code())
            emit(DataState.Loading(ProgressBarState.Idle))

            // Any category with a non-successful code or a null body gets 0. The map therefore
            // holds all three keys, and callers cannot tell a failed request from a real zero
            // count.
            if (materialsCountCode == ResponseCodeHandler.SUCCESSFUL && materialsCount.body() != null) {
                materialsCount.body()?.run {
                    counts.put(DashboardMaterialsContainer.MATERIALS.studentMaterialId, this.count)
                }
            } else {
                counts.put(DashboardMaterialsContainer.MATERIALS.studentMaterialId, 0)
            }

            if (activitiesCountCode == ResponseCodeHandler.SUCCESSFUL && activitiesCount.body() != null) {
                activitiesCount.body()?.run {
                    counts.put(DashboardMaterialsContainer.ACTIVITIES.studentMaterialId, this.count)
                }
            } else {
                counts.put(DashboardMaterialsContainer.ACTIVITIES.studentMaterialId, 0)
            }

            if (surveysCountCode == ResponseCodeHandler.SUCCESSFUL && surveysCount.body() != null) {
                surveysCount.body()?.run {
                    counts.put(DashboardMaterialsContainer.SURVEYS.studentMaterialId, this.count)
                }
            } else {
                counts.put(DashboardMaterialsContainer.SURVEYS.studentMaterialId, 0)
            }


            emit(DataState.Data(counts))

        } catch (exception: Exception) {
            // Idle is emitted first so the progress indicator is cleared before the error arrives.
            // Any counts already fetched are discarded and no Data value is emitted.
            emit(DataState.Loading(ProgressBarState.Idle))
            emit(DataState.Error(ResponseCodeHandler.SERVER_ERROR, exception.message.toString()))
        }
    }.flowOn(Dispatchers.IO)
}
