/*
 * Gson-mapped task-list entry that pairs a course name and material with an optional activity
 * record, and turns that record into display text and a colour. getViewDate, getViewColor and
 * getViewStatus each read activityResponseDto on their own, so they can be called in any order.
 * The date and status methods need a Context to resolve string resources.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.MaterialStatusColorHelper

data class MaterialObject(

    @SerializedName("CourseName")
    @Expose
    val courseName: String,

    @SerializedName("Material")
    @Expose
    val material: Material,

    @SerializedName("ActivityResponseDto")
    @Expose
    val activityResponseDto: ActivityResponseDto?,
) {
    /**
     * Takes the part of dueDate before the first 'T', so "YYYY-MM-DDThh:mm" shows as "YYYY-MM-DD".
     * A value without 'T' is returned whole, and a missing record or due date falls back to the
     * open-activity label.
     */
    fun getViewDate(context: Context): String {
        activityResponseDto?.dueDate?.let {
            return it.substringBefore('T')
        }
        return context.getString(R.string.open_activity)
    }

    fun getViewColor(): String {
        activityResponseDto?.let {
            // Matches submissionType case-sensitively. Any other value, including null or
            // "TimeExceeded", takes the TimeExceeded colour.
            return when (it.submissionType) {
                "Submitted" -> MaterialStatusColorHelper.Submitted.color
                "Missed" -> MaterialStatusColorHelper.Missed.color
                "Resubmitted" -> MaterialStatusColorHelper.Resubmitted.color
                "Reactivated" -> MaterialStatusColorHelper.Reactivated.color
                "Late" -> MaterialStatusColorHelper.Late.color
                "NotStarted" -> MaterialStatusColorHelper.NotStarted.color
                "MissedGraded" -> MaterialStatusColorHelper.MissedGraded.color
                "Retake" -> MaterialStatusColorHelper.Retake.color
                else -> MaterialStatusColorHelper.TimeExceeded.color
            }

        }
        return MaterialStatusColorHelper.Resubmitted.color
    }

    fun getViewStatus(context: Context): String {

        activityResponseDto?.submissionType?.let {
            // Unlike getViewColor, TimeExceeded has its own label here. Unknown values give an
            // empty string, as does a missing record or submissionType.
            return when (it) {
                "Submitted" -> context.getString(R.string.label_submitted)
                "Missed" -> context.getString(R.string.label_missed)
                "Resubmitted" -> context.getString(R.string.label_type_resubmitted)
                "Reactivated" -> context.getString(R.string.label_type_reactivated)
                "Late" -> context.getString(R.string.label_type_late)
                "NotStarted" -> context.getString(R.string.not_started)
                "MissedGraded" -> context.getString(R.string.label_type_missed_graded)
                "Retake" -> context.getString(R.string.retake)
                "TimeExceeded" -> context.getString(R.string.time_exceded)
                else -> ""
            }

        }
        return ""
    }
}
