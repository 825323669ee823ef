/*
 * Maps each DataState<TimeTableInfo> onto the dashboard's timetable area by showing or hiding the
 * pager, page indicator, loading shimmer and empty view in the fragment's binding. Data with
 * lectures on its first day shows the pager and hands that day to initTimeTablePager. Data without
 * lectures and every error show the empty view, and errors also raise a snackbar or, for
 * unauthorized, the login dialog. A non-idle loading state shows only the shimmer, while an idle
 * one hides the shimmer and empty view but leaves the pager and indicator as the previous state
 * set them.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimeTableInfo
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils.setGone
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils.setVisible
import kotlinx.coroutines.flow.FlowCollector

class TimeTableCollector(private val fragment: DashboardFragment) :
   FlowCollector<DataState<TimeTableInfo>> {

   override suspend fun emit(state: DataState<TimeTableInfo>) {
      when (state) {

         is DataState.Data<TimeTableInfo> -> {
            // Only the first day is checked and shown: if days is non-empty but its first day has
            // zero lectures, the empty view appears even when later days have lectures.
            if (state.data != null && state.data?.days?.isNotEmpty() == true && state.data?.days?.first()?.lectures?.isNotEmpty() == true) {
               state.data?.days?.let { days ->
                  fragment.baseViewBinding.timetablePager.setVisible()
                  fragment.baseViewBinding.indicatorLayout.setVisible()
                  fragment.baseViewBinding.timetableShimmerView.shimmerContainer.setGone() // hide shimmer
                  fragment.baseViewBinding.timetableEmptyView.container.setGone()
                  // The cast of otherInfo throws if it is null or not an Int.
                  fragment.initTimeTablePager(
                     fragment.baseViewBinding.timetablePager,
                     days.first(),
                     state.otherInfo as Int
                  )
               }
            } else {
               fragment.baseViewBinding.timetablePager.setGone()
               fragment.baseViewBinding.indicatorLayout.setGone()
               fragment.baseViewBinding.timetableShimmerView.shimmerContainer.setGone() // hide shimmer
               fragment.baseViewBinding.timetableEmptyView.container.setVisible()

            }
         }
         is DataState.Error -> {
            fragment.baseViewBinding.timetableShimmerView.shimmerContainer.setGone() // hide shimmer
            fragment.baseViewBinding.timetablePager.setGone()
            fragment.baseViewBinding.indicatorLayout.setGone()
            fragment.baseViewBinding.timetableEmptyView.container.setVisible()
            when (state.responseCode) {
               ResponseCodeHandler.FORBIDDEN -> {
                  fragment.showInfoSnackBar(R.string.msg_general_error)

               }
               ResponseCodeHandler.UNAUTHORIZED -> {
                  fragment.showLoginDialog(fragment.requireContext())
               }
               else -> {
                  fragment.showInfoSnackBar(R.string.msg_general_error)
               }
            }

         }
         is DataState.Loading -> {


            // Any progress state other than Idle takes the else branch and hides the pager and
            // indicator so the shimmer stands alone.
            if (state.progressBarState == ProgressBarState.Idle) {
               fragment.baseViewBinding.timetableShimmerView.shimmerContainer.setGone() // hide shimmer
               fragment.baseViewBinding.timetableEmptyView.container.setGone()

            } else {
               fragment.baseViewBinding.timetableShimmerView.shimmerContainer.setVisible() // show shimmer
               fragment.baseViewBinding.timetableEmptyView.container.setGone()
               fragment.baseViewBinding.timetablePager.setGone()
               fragment.baseViewBinding.indicatorLayout.setGone()
            }

         }
      }
   }

}

/**
 * Returns the collector typed only as its FlowCollector interface.
 */
fun timeTableCollector(fragment: DashboardFragment): FlowCollector<DataState<TimeTableInfo>> =
    TimeTableCollector(fragment)
