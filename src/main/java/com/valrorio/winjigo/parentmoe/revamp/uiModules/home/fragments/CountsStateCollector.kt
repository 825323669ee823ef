/*
 * Drives the home tasks section of DashboardFragment from a flow of count maps keyed by integer. A
 * Loading state shows a shimmer placeholder and hides the task list. A Data state hides the
 * shimmer, reveals the list and passes the counts to the fragment's prepareHomeTasks. An Error
 * shows the login dialog or a general error message, depending on the response code.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect DashboardFragment's home tasks counts activity state.
 */
private class CountsStateCollector(
    private val fragment: DashboardFragment
) : FlowCollector<DataState<HashMap<Int, Int>?>> {
    override suspend fun emit(value: DataState<HashMap<Int, Int>?>) {
        when (value) {
            is DataState.Data -> {
                // The list is shown again here because a non-idle Loading state hid it; without
                // this the tasks would stay hidden after loading.
                WidgetUtils.setGone(fragment.baseViewBinding.tasksShimmerView.shimmerContainer)
                WidgetUtils.setVisible(fragment.baseViewBinding.tasksRv)
                // A Data state without a map shows every count as 0.
                fragment.prepareHomeTasks(value.data ?: HashMap())
            }
            is DataState.Error -> {
                when (value.responseCode) {
                    ResponseCodeHandler.UNAUTHORIZED -> {
                        fragment.showLoginDialog(fragment.requireContext())
                    }
                    ResponseCodeHandler.FORBIDDEN -> {
                        fragment.showInfoSnackBar(R.string.msg_general_error)
                    }
                    else -> {
                        fragment.showInfoSnackBar(R.string.msg_general_error)
                    }
                }
            }
            is DataState.Loading -> {
                // Idle only hides the shimmer and does not reveal the list again; the list comes
                // back only with a Data state.
                if (value.progressBarState == ProgressBarState.Idle) {
                    WidgetUtils.setGone(fragment.baseViewBinding.tasksShimmerView.shimmerContainer)
                } else {
                    WidgetUtils.setVisible(fragment.baseViewBinding.tasksShimmerView.shimmerContainer)
                    WidgetUtils.setGone(fragment.baseViewBinding.tasksRv)
                }
            }
        }
    }
}

fun countsCollector(fragment: DashboardFragment): FlowCollector<DataState<HashMap<Int, Int>?>> =
    CountsStateCollector(fragment)
