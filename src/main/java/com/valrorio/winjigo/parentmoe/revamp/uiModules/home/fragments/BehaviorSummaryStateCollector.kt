/*
 * Shows the share of positive behaviour records as a rounded percentage in DashboardFragment's
 * behaviour summary text, and falls back to a dash at each step where the data is missing, zero or
 * unusable. A Data state passes through a chain of checks: the otherInfo flag, a non-empty
 * behaviour list, an entry whose type is "Up", and a non-zero total count. Error and Loading
 * states reset the text to the dash, and an Error also shows the login dialog or a general error
 * message according to the response code.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import android.util.Log
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.behavior.summary.BehaviorSummaryResponse
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Collect DashboardFragment's behaviour summary activity state.
 */
private class BehaviorSummaryStateCollector(
    private val fragment: DashboardFragment
) : FlowCollector<DataState<BehaviorSummaryResponse?>> {
    override suspend fun emit(value: DataState<BehaviorSummaryResponse?>) {
        when (value) {
            is DataState.Data -> {
                if (value.otherInfo as Boolean) {
                    fragment.baseViewBinding.behaviorSummary.text = "-"
                } else {
                    if (value.data?.totalBehaviourList.isNullOrEmpty()) {
                        fragment.baseViewBinding.behaviorSummary.text = "-"
                    } else {
                        // posCount is the reasons count of the first entry whose behaviourType
                        // equals "Up" ignoring case, so "up" and "UP" match too; any later
                        // matching entries are ignored, and no match gives null.
                        val posCount = value.data?.let { data ->
                            data.totalBehaviourList?.filter {
                                it.behaviourType.equals("Up", ignoreCase = true)
                            }?.firstOrNull()?.behaviourReasonsCount
                        }

                        if (posCount == null) {
                            fragment.baseViewBinding.behaviorSummary.text = "-"
                        } else {
                            // A missing total count and a zero total count both show the dash, so
                            // the division below always has a non-zero divisor.
                            if (value.data?.totalCount == null) {
                                fragment.baseViewBinding.behaviorSummary.text =
                                    "-"
                            } else if (value.data?.totalCount == 0) {
                                fragment.baseViewBinding.behaviorSummary.text =
                                    "-"
                            } else {
                                try {
                                    // For example, 3 positive reasons out of a total count of 4
                                    // gives 3 / 4 * 100 = 75.0, shown as 75 after rounding; 2 out
                                    // of 3 gives 66.67, shown as 67.
                                    val percentage = ((posCount.toFloat()
                                            / value.data?.totalCount?.toFloat()!! * 100))
                                    Log.e("TAG", "observeBehaviorSummary: ${percentage}")
                                    fragment.baseViewBinding.behaviorSummary.text =
                                        fragment.getString(
                                            R.string.percentage_format,
                                            percentage.roundToInt().toString()
                                        )
                                } catch (e: Exception) {
                                    // Any exception while computing or formatting the percentage
                                    // falls back to the dash instead of leaving a partial value.
                                    e.printStackTrace()
                                    fragment.baseViewBinding.behaviorSummary.text =
                                        "-"
                                }
                            }
                        }
                    }
                }
            }
            is DataState.Error -> {
                fragment.baseViewBinding.behaviorSummary.text =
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
                if (value.progressBarState == ProgressBarState.Loading) {
                    fragment.baseViewBinding.behaviorSummary.text =
                        "-"
                }
            }
        }
    }
}

fun behaviorSummaryCollector(fragment: DashboardFragment): FlowCollector<DataState<BehaviorSummaryResponse?>> =
    BehaviorSummaryStateCollector(fragment)
