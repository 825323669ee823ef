package com.valrorio.winjigo.parentmoe.revamp.utils

import com.valrorio.winjigo.parentmoe.Member
import java.util.Calendar

object DateUtils {
    /**
     * Appended to yyyy-MM-dd dates to form a midnight timestamp.
     */
    const val STATIC_TIME_EXT = "T00:00:00"

    /**
     * The period of a DASHBOARD_DATE_TYPES index as epoch millis (before, after): Tomorrow is now to
     * a day later, Weekly and Monthly reach a week or a month either side of now, and Yearly is the
     * current term (a missing term or date gives now for that side).
     */
    fun getBeforeAfterDashboardTime(type: Int): Pair<Long, Long> {
        when (type) {
            DASHBOARD_DATE_TYPES.Tomorrow.index -> return now() to addOneDayToExistingDay(now()).first
            DASHBOARD_DATE_TYPES.Weekly.index -> return removeOneWeekToExistingDay(now()).first to addOneWeekToExistingDay(now()).first
            DASHBOARD_DATE_TYPES.Monthly.index -> return Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.timeInMillis to
                    Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.timeInMillis
        }
        val startDate = Member.currentTermInfo?.startDate
        val endDate = Member.currentTermInfo?.endDate

        val startCalendar = convertStringToCalendar(startDate, "yyyy-MM-dd")
        val endCalendar = convertStringToCalendar(endDate, "yyyy-MM-dd")
        return (startCalendar ?: Calendar.getInstance()).timeInMillis to (endCalendar ?: Calendar.getInstance()).timeInMillis
    }
}
