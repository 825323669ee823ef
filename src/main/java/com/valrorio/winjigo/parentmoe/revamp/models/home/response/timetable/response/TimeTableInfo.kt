/*
 * Top-level timetable payload whose "TimeTableDays" array maps to a list of Day objects, which is
 * null if the key is absent.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TimeTableInfo(

    @SerializedName("TimeTableDays")
    @Expose
    var days: ArrayList<Day>? = null
)
