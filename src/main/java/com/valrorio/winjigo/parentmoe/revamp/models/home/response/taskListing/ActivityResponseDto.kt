/*
 * Holds one task-listing activity decoded by Gson, with each capitalised JSON key mapped onto a
 * Kotlin property through SerializedName.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only userId is non-null; assessmentId arrives as a number while materialId stays a string.
 */
data class ActivityResponseDto(
    @SerializedName("DueDate")
    @Expose
    val dueDate: String?,
    @SerializedName("UserId")
    @Expose
    val userId: String,
    @SerializedName("SubmissionType")
    @Expose
    val submissionType: String?,
    @SerializedName("AssessmentId")
    @Expose
    val assessmentId: Int?,
    @SerializedName("MaterialId")
    @Expose
    val materialId: String?
)
