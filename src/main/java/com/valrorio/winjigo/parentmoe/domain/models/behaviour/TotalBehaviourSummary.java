/*
 * Read-only Gson model: the private fields are filled by reflection and exposed through getters
 * alone.
 */
package com.valrorio.winjigo.parentmoe.domain.models.behaviour;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How many reasons a student has of one type, "Up" or "Down" (JSON names of the revamp
 * TotalBehaviour).
 */
public class TotalBehaviourSummary {

    @SerializedName("BehaviourType")
    @Expose
    private String behaviourType;
    /**
     * Primitive int, so it reads as 0 when the key is missing.
     */
    @SerializedName("BehaviourReasonsCount")
    @Expose
    private int behaviourReasonsCount;

    public String getBehaviourType() {
        return behaviourType;
    }

    public int getBehaviourReasonsCount() {
        return behaviourReasonsCount;
    }
}
