/*
 * Gson model for one survey section, read from the JSON keys Id and Title. Title may be null; if
 * Id is missing, Gson leaves it at 0.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SurveySection(
    @SerializedName("Id")
    @Expose
    val id: Int,
    @SerializedName("Title")
    @Expose
    val title: String?
)
