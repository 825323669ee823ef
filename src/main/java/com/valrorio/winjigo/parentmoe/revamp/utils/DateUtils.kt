package com.valrorio.winjigo.parentmoe.revamp.utils

import com.valrorio.winjigo.parentmoe.Member
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /**
     * Appended to yyyy-MM-dd dates to form a midnight timestamp.
     */
    const val STATIC_TIME_EXT = "T00:00:00"

    /**
     * Returns the term's start and end as epoch millis; a missing term or date gives now for that
     * side.
     */
    fun getBeforeAfterDashboardTime(type: Int): Pair<Long, Long> {
        val startDate = Member.currentTermInfo?.startDate
        val endDate = Member.currentTermInfo?.endDate
        val sdfServer = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

        val sdate = convertStringToCalendar(startDate, "yyyy-MM-dd")
        val edate = convertStringToCalendar(endDate, "yyyy-MM-dd")
        return (sdate ?: Calendar.getInstance()).timeInMillis to (edate ?: Calendar.getInstance()).timeInMillis
    }
}
