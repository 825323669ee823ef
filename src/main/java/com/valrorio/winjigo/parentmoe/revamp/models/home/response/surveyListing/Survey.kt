/*
 * Holds one survey entry as Gson maps it from the JSON keys named in each @SerializedName, and
 * derives two display values from it. The due date feeds a short date label, and the answered flag
 * picks a status color from SurveysStatusHelper; no other field affects either result.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.SurveysStatusHelper

data class Survey(
    @SerializedName("ContextId")
    @Expose
    val contextId: String,
    @SerializedName("CreationDate")
    @Expose
    val creationDate: String,
    @SerializedName("Description")
    @Expose
    val description: Any,
    @SerializedName("DueDate")
    @Expose
    val dueDate: String?,
    @SerializedName("HasEmptySection")
    @Expose
    val hasEmptySection: Boolean,
    @SerializedName("InstanceId")
    @Expose
    val instanceId: Int,
    @SerializedName("InstanceType")
    @Expose
    val instanceType: Int,
    @SerializedName("IsActive")
    @Expose
    val isActive: Boolean,
    @SerializedName("IsSurveyAnswered")
    @Expose
    val isSurveyAnswered: Boolean,
    @SerializedName("Name")
    @Expose
    val name: String,
    @SerializedName("QuestionCount")
    @Expose
    val questionCount: Int,
    @SerializedName("State")
    @Expose
    val state: Int,
    @SerializedName("SurveyQuestions")
    @Expose
    val surveyQuestions: List<SurveyQuestion>,
    @SerializedName("SurveySections")
    @Expose
    val surveySections: List<SurveySection>,
    @SerializedName("TemplateId")
    @Expose
    val templateId: Int
) {
    // Date part of the due date, or the open-activity label when there is no due date
    fun getViewDate(context: Context): String {
        // The part from the first 'T' onward is dropped, so a value shaped like "dateTtime"
        // becomes "date". Only null falls back to the label: an empty due date stays empty, and a
        // value with no 'T' is returned whole.
        return dueDate?.substringBefore('T') ?: context.getString(R.string.open_activity)
    }

    /**
     * Neither state nor isActive is checked, so an inactive unanswered survey still gets the
     * NotAnswered color.
     */
    fun getViewColor(): String {
        return if (isSurveyAnswered) SurveysStatusHelper.Answered.color
        else SurveysStatusHelper.NotAnswered.color
    }
}
