/*
 * One timetable entry: an id from "LectureId" and a subject name from "Subject". These are 0 and
 * null when a key is missing.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Lecture(
    @SerializedName("LectureId")
    @Expose
    var lectureId: Int = 0,
    @SerializedName("Subject")
    @Expose
    val subject: String? = null
)
