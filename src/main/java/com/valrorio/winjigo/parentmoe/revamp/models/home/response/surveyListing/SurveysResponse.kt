/*
 * Top-level survey listing payload: Gson reads the Surveys JSON array into Survey records.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SurveysResponse(
    @SerializedName("Surveys")
    @Expose
    val surveys: List<Survey>
)
