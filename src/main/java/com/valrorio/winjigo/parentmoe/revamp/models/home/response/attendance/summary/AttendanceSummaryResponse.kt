/*
 * Gson model for one student's attendance summary, keyed by StudentId, with a present ratio that
 * may be absent.
 */
package com.valrorio.winjigo.parentmoe.revamp.models.home.response.attendance.summary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AttendanceSummaryResponse(
    @Expose
    @SerializedName("StudentId")
    val studentId: Long,
    @Expose
    @SerializedName("AttendancePresentRatio")
    val attendancePresentRatio: Float? = null
)
