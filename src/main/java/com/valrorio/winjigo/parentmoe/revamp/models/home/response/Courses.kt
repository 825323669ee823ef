/*
 * Gson model holding three nullable course lists; getAllCourses merges them into one new list for
 * callers that need every course.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Courses(
    @Expose
    @SerializedName("completedCourses")
    var completedCourses: List<ActiveCourse>? = null,

    @Expose
    @SerializedName("Courses")
    var activeCourses: List<ActiveCourse>? = null,

    @Expose
    @SerializedName("upcomingCourses")
    var upcomingCourses: List<ActiveCourse>? = null,
) {
    /**
     * Order is active, then upcoming, then completed; a null list is skipped, so the result is
     * empty when all three are null.
     */
    fun getAllCourses(): List<ActiveCourse> {
        val list = ArrayList<ActiveCourse>()
        activeCourses?.let { list.addAll(it) }
        upcomingCourses?.let { list.addAll(it) }
        completedCourses?.let { list.addAll(it) }
        return list
    }
}
