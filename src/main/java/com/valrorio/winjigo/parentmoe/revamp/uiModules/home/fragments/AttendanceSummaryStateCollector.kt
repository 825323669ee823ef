/*
 * Shows the attendance summary as a rounded percentage in one text view of DashboardFragment, or a
 * dash whenever there is nothing valid to show. For a Data state it checks the flag carried in
 * otherInfo first, then looks for a present ratio. Error and Loading states reset the text to the
 * dash, and an Error also shows a login dialog or a general error message depending on the
 * response code. Nothing is kept between emissions, so each value alone decides the text.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.attendance.summary.AttendanceSummaryResponse
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Collect DashboardFragment's attendance summary activity state.
 */
private class AttendanceSummaryStateCollector(
    private val fragment: DashboardFragment
) : FlowCollector<DataState<AttendanceSummaryResponse?>> {
    override suspend fun emit(value: DataState<AttendanceSummaryResponse?>) {
        when (value) {
            is DataState.Data -> {
                // otherInfo is read as a Boolean; true blanks the summary whatever the data holds.
                if (value.otherInfo as Boolean) {
                    fragment.baseViewBinding.attendanceSummary.text = "-"
                } else {
                    // A null response or a null ratio yields null here; otherwise the ratio is
                    // rounded to the nearest whole number, so 87.5 becomes 88 and 87.4 becomes 87.
                    val percentage = value.data?.attendancePresentRatio?.run {
                        this.toFloat().roundToInt()
                    }
                    //show based on data
                    if (percentage != null) {
                        fragment.baseViewBinding.attendanceSummary.text =
                            fragment.getString(
                                R.string.percentage_format,
                                percentage.toString()
                            )
                    } else
                        fragment.baseViewBinding.attendanceSummary.text =
                            "-"
                }
            }
            is DataState.Error -> {
                fragment.baseViewBinding.attendanceSummary.text =
                    "-"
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
                // Only the Loading progress state clears the text; other progress states leave the
                // last value shown.
                if (value.progressBarState == ProgressBarState.Loading) {
                    fragment.baseViewBinding.attendanceSummary.text =
                        "-"
                }
            }
        }
    }
}

fun attendanceSummaryCollector(fragment: DashboardFragment): FlowCollector<DataState<AttendanceSummaryResponse?>> =
    AttendanceSummaryStateCollector(fragment)
