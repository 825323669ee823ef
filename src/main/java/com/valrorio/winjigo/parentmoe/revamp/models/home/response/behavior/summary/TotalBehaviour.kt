/*
 * Gson model pairing one behaviour type string with its reason count, as listed in
 * BehaviorSummaryResponse.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.behavior.summary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TotalBehaviour(
    @Expose
    @SerializedName("BehaviourReasonsCount")
    val behaviourReasonsCount: Int,
    @Expose
    @SerializedName("BehaviourType")
    val behaviourType: String
)
