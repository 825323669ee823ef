/*
 * Maps each material status to a hex color string from MaterialStatusColors.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers

enum class MaterialStatusColorHelper(val color:String) {
    /**
     * Only Submitted resolves to green; NotStarted and Reactivated are yellow, all others red.
     */
    NotStarted(MaterialStatusColors.YELLOW.color),
    Submitted(MaterialStatusColors.GREEN.color),
    Late(MaterialStatusColors.RED.color),
    Missed(MaterialStatusColors.RED.color),
    MissedGraded(MaterialStatusColors.RED.color),
    Reactivated(MaterialStatusColors.YELLOW.color),
    Resubmitted(MaterialStatusColors.RED.color),
    TimeExceeded(MaterialStatusColors.RED.color),
    Retake(MaterialStatusColors.RED.color)
}
