/*
 * Carries a list of Lecture entries read from the "lectureLists" JSON key. Unlike the other models
 * here, it has no default value.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TimetablePagerData(
    @SerializedName("lectureLists")
    @Expose
    val lectureLists: List<Lecture>
)
