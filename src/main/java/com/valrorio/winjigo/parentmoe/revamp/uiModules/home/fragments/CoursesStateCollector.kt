/*
 * Fills the courses section of DashboardFragment from a flow of course responses, switching
 * between a loading indicator, the course list and an empty view. Received courses are first
 * stored in the view model through setCoursesItems. The list then shown is read back from its
 * filteredCoursesItems, so the view model sits between the response and the adapter. A Loading
 * state hides both the list and the empty view, a Data state shows exactly one of them, and an
 * Error shows the login dialog or a general error message according to the response code.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.Courses
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.IDashboardViewModel
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collect DashboardFragment's courses activity state.
 */
private class CoursesStateCollector(
    private val fragment: DashboardFragment,
    // supplies the fragment's current view model
    private val viewModel: () -> IDashboardViewModel?
) : FlowCollector<DataState<Courses?>> {
    override suspend fun emit(value: DataState<Courses?>) {
        when (value) {
            is DataState.Data -> {
                if (value.data != null) {
                    // This is stored before the list is built below, because the adapter's items
                    // come from the view model's filtered list rather than from this response.
                    viewModel()?.setCoursesItems(value.data!!)
                }
                // Null data or an empty allCourses shows the empty view instead of the list.
                if (value.data != null && value.data!!.getAllCourses().isNotEmpty()) {
                    WidgetUtils.setGone(fragment.baseViewBinding.loadingCourses)
                    WidgetUtils.setGone(fragment.baseViewBinding.coursesEmptyView.container)
                    WidgetUtils.setVisible(fragment.baseViewBinding.rvCourses)
                    // toMutableList hands the adapter its own copy of the filtered items.
                    fragment.initDashboardCourses(
                        fragment.baseViewBinding.rvCourses,
                        viewModel()?.filteredCoursesItems!!.toMutableList()
                    )
                } else {
                    WidgetUtils.setGone(fragment.baseViewBinding.loadingCourses)
                    WidgetUtils.setVisible(fragment.baseViewBinding.coursesEmptyView.container)
                    WidgetUtils.setGone(fragment.baseViewBinding.rvCourses)
                }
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
                if (value.progressBarState == ProgressBarState.Idle) {
                    WidgetUtils.setGone(fragment.baseViewBinding.loadingCourses)
                } else {
                    WidgetUtils.setVisible(fragment.baseViewBinding.loadingCourses)
                    WidgetUtils.setGone(fragment.baseViewBinding.rvCourses)
                    WidgetUtils.setGone(fragment.baseViewBinding.coursesEmptyView.container)
                }
            }
        }
    }
}

/**
 * The view model is passed as a lambda, so each emission reads fragment.viewModel at that moment
 * rather than the value present when the collector was made.
 */
fun coursesCollector(fragment: DashboardFragment): FlowCollector<DataState<Courses?>> =
    CoursesStateCollector(fragment) { fragment.viewModel }
