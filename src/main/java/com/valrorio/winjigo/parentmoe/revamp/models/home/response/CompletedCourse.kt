/*
 * Holds one completed course as Gson reads it from JSON. Its keys are camelCase except SubjectId,
 * which is PascalCase, so incoming keys must match these exact spellings to fill the fields.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No property has a default value, so constructing this class in code requires every argument,
 * including the nullable ones.
 */
data class CompletedCourse(
    @Expose
    @SerializedName("totalNumberOfActivities")
    var totalNumberOfActivities: Int,
    @Expose
    @SerializedName("totalGrade")
    var totalGrade: String?,
    @Expose
    @SerializedName("totalStudentGrade")
    var totalStudentGrade: String?,
    @Expose
    @SerializedName("isPassed")
    var isPassed: Boolean,
    @Expose
    @SerializedName("courseId")
    var courseId: Int,
    @Expose
    @SerializedName("courseGroupName")
    var courseGroupName: String?,
    @Expose
    @SerializedName("courseName")
    var courseName: String?,
    @Expose
    @SerializedName("startDate")
    var startDate: String?,
    @Expose
    @SerializedName("endDate")
    var endDate: String?,
    @Expose
    @SerializedName("courseType")
    var courseType: Int,
    @Expose
    @SerializedName("courseImage")
    var courseImage: String?,
    @Expose
    @SerializedName("SubjectId")
    var subjectId: String?
)
