/*
 * Gson model for a behaviour summary: a list of per-type counts plus an optional total.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.behavior.summary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * totalCount is taken as sent, not summed from the list.
 */
data class BehaviorSummaryResponse(
    @Expose
    @SerializedName("TotalBehaviourList")
    val totalBehaviourList: List<TotalBehaviour>,
    @Expose
    @SerializedName("TotalCount")
    val totalCount: Int? = null
)
