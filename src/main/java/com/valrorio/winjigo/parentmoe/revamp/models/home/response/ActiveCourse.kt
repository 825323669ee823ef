/*
 * Holds one active course as Gson reads it from a JSON object with PascalCase keys, and builds a
 * display label from the group and course names.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only title, courseRating, coverPhotoUrl and subjectId have defaults, so code that constructs
 * this class directly must pass every other argument.
 */
data class ActiveCourse(
    @Expose
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("CourseRating")
    var courseRating: Float = 0f,
    @Expose
    @SerializedName("CoverPhotoUrl")
    var coverPhotoUrl: String? = null,
    @Expose
    @SerializedName("SubjectId")
    var subjectId: String? = null,
    @Expose
    @SerializedName("TotalNumberOfActivities")
    var totalNumberOfActivities: Int,
    @Expose
    @SerializedName("TotalGrade")
    var totalGrade: String?,
    @Expose
    @SerializedName("TotalStudentGrade")
    var totalStudentGrade: String?,
    @Expose
    @SerializedName("IsPassed")
    var isPassed: Boolean,
    @Expose
    @SerializedName("CourseId")
    var courseId: Int,
    @Expose
    @SerializedName("CourseGroupName")
    var courseGroupName: String?,
    @Expose
    @SerializedName("CourseName")
    var courseName: String?,
    @Expose
    @SerializedName("StartDate")
    var startDate: String?,
    @Expose
    @SerializedName("EndDate")
    var endDate: String?,
    @Expose
    @SerializedName("CourseType")
    var courseType: Int,
    @Expose
    @SerializedName("CourseImage")
    var courseImage: String?
) {
    /**
     * Compares courseName to "original" ignoring case. For example, group "Math" with name
     * "Original" gives "Math", and "Math" with "Term 2" gives "Math - Term 2". A null group or
     * name comes out as the text null, from toString or the string template.
     */
    fun getRoundName(): String {
        return if (! courseName.isNullOrEmpty() && courseName.equals("original", true))
            courseGroupName.toString()
        else
            "$courseGroupName - ${courseName}"
    }

}
