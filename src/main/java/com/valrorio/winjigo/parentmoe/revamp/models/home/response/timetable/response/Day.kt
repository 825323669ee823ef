/*
 * Gson model of one timetable day read from the "Day", "Date", "DayId" and "Lectures" keys. Day
 * and date can be reassigned after parsing, and lectures is null, not empty, when absent.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Day(

    @SerializedName("Day")
    @Expose
    var day: String? = null,

    @SerializedName("Date")
    @Expose
    var date: String? = null,

    @SerializedName("DayId")
    @Expose
    val dayId: Int = 0,

    @SerializedName("Lectures")
    @Expose
    val lectures: ArrayList<Lecture>? = null
)
