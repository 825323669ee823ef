/*
 * Both lists come straight from the JSON keys Reasons and TotalBehaviourSummary, and each stays
 * null when its key is absent.
 */
package com.valrorio.winjigo.parentmoe.domain.models.behaviour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a student's behaviour reasons (newest first), with the totals per type over all of
 * them.
 */
public class BehaviourResponse {

    @SerializedName("Reasons")
    @Expose
    public List<BehaviourReason> reasons;
    @SerializedName("TotalBehaviourSummary")
    @Expose
    public List<TotalBehaviourSummary> totalBehaviourSummary;
}
