/*
 * Reacts to each state of the add-child request on behalf of DashboardFragment and keeps no state
 * of its own. A Data state with a child calls bindViewsVisibility on the fragment, while a Data
 * state without one shows a general error snackbar. An Error opens the login dialog or shows that
 * snackbar, depending on the response code. A Loading state shows or hides the loader inside the
 * empty-children panel. Only the factory at the end can create it, and it returns it typed as a
 * plain FlowCollector.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect DashboardFragment's addChild activity state.
 */
private class AddChildStateCollector(
    private val fragment: DashboardFragment
) : FlowCollector<DataState<Child?>> {
    override suspend fun emit(value: DataState<Child?>) {
        when (value) {
            is DataState.Data -> {
                if (value.data != null) {
                    fragment.bindViewsVisibility()
                } else {
                    fragment.showInfoSnackBar(R.string.msg_general_error)
                }
            }
            is DataState.Error -> {
                when (value.responseCode) {
                    // Only UNAUTHORIZED leads to the login dialog; FORBIDDEN and every other code
                    // end in the same general error snackbar.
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
                if (value.progressBarState == ProgressBarState.Idle) {
                    WidgetUtils.setGone(fragment.baseViewBinding.emptyChilds.loader)
                } else {
                    WidgetUtils.setVisible(fragment.baseViewBinding.emptyChilds.loader)
                }
            }
        }
    }
}

fun addChildCollector(fragment: DashboardFragment): FlowCollector<DataState<Child?>> =
    AddChildStateCollector(fragment)
