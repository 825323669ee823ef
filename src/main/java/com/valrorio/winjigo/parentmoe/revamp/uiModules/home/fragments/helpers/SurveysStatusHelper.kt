/*
 * Maps survey answer states to green or red from MaterialStatusColors.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers

enum class SurveysStatusHelper(val color:String) {
    Answered(MaterialStatusColors.GREEN.color),
    NotAnswered(MaterialStatusColors.RED.color)
}
