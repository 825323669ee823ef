/*
 * Reacts to each DataState<Boolean> from the children fetch by driving the DashboardFragment: a
 * true result sets up parent data and then refreshes view visibility, while false, null and error
 * results show a general error snackbar, and an unauthorized error opens the login dialog instead.
 * The factory function at the end lets callers get the collector typed only as a FlowCollector.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import kotlinx.coroutines.flow.FlowCollector

class ChildrenFetchCollector(
   private val fragment: DashboardFragment
) : FlowCollector<DataState<Boolean>> {


    override suspend fun emit(state: DataState<Boolean>) {
        when (state) {
            is DataState.Data<Boolean> -> {
                // A null payload and a false payload both end in the same general error snackbar.
                if (state.data != null) {
                    if (state.data == true) {
                        fragment.setupParentData()
                        fragment.bindViewsVisibility()
                    } else {
                        fragment.showInfoSnackBar(R.string.msg_general_error)
                    }
                } else {
                    fragment.showInfoSnackBar(R.string.msg_general_error)
                }

            }
            is DataState.Error -> {

                // Only UNAUTHORIZED gets its own handling. FORBIDDEN and every other response code
                // show the general error.
                when (state.responseCode) {
                    ResponseCodeHandler.UNAUTHORIZED -> {
                        // requireContext throws if the fragment is no longer attached when this
                        // error arrives.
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
                // loading state needs no UI change here
            }
        }
    }
}

fun fetchingChildsCollector(fragment: DashboardFragment): FlowCollector<DataState<Boolean>> =
    ChildrenFetchCollector(fragment)
