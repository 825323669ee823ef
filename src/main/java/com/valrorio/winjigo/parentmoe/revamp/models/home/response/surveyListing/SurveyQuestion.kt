/*
 * Holds one question's type and title, read by Gson from the QuestionType and Title keys; Survey
 * holds a list of these.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SurveyQuestion(
    @SerializedName("QuestionType")
    @Expose
    val questionType: String,
    @SerializedName("Title")
    @Expose
    val title: String
)
