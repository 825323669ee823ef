/*
 * Date helpers that move between epoch millis, Calendar and the string formats of various
 * requests. Each call builds its own Calendar and SimpleDateFormat, so no formatter is shared
 * between calls or threads, and every helper works in the device's default time zone. The day and
 * week shifts return the new millis paired with DatePickerDialog's localized display text, while
 * the request formatters use the English locale so digits stay ASCII.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The result is never null: a null time, or text that the pattern can't parse, leaves the calendar
 * at the current moment.
 */
fun convertStringToCalendar(time: String?, format: String?): Calendar? {
    val calendar: Calendar = Calendar.getInstance()
    val sdfServer = SimpleDateFormat(format)
    try {
        val parsedDate = time?.let { sdfServer.parse(it) }
        parsedDate?.let {
            calendar.time = it
        }
    } catch (e: ParseException) {
        // unparsable dates fall back to the current time
    }

    return calendar
}

fun addOneDayToExistingDay(currentDate: Long): Pair<Long, String> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentDate
    calendar.time.time = currentDate
    // Adding to HOUR_OF_DAY adds exactly 24 elapsed hours, so across a daylight-saving change the
    // clock time moves by an hour, unlike the week shift.
    calendar.add(Calendar.HOUR_OF_DAY, 24)
    return calendar.time.time to DatePickerDialog.getDisplayDate(calendar.timeInMillis)
}


fun removeOneDayToExistingDay(currentDate: Long): Pair<Long, String> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentDate
    calendar.time.time = currentDate
    calendar.add(Calendar.HOUR_OF_DAY, -24)
    return calendar.time.time to DatePickerDialog.getDisplayDate(calendar.timeInMillis)
}

fun addThreeDaysToExistingDay(currentDate: Long): Pair<Long, String> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentDate
    calendar.time.time = currentDate
    calendar.add(Calendar.HOUR_OF_DAY, 72)
    return calendar.time.time to DatePickerDialog.getDisplayDate(calendar.timeInMillis)
}


fun removeThreeDaysToExistingDay(currentDate: Long): Pair<Long, String> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentDate
    calendar.time.time = currentDate
    calendar.add(Calendar.HOUR_OF_DAY, -72)
    return calendar.time.time to DatePickerDialog.getDisplayDate(calendar.timeInMillis)
}


fun addOneWeekToExistingDay(currentDate: Long): Pair<Long, String> {
    val calendar = Calendar.getInstance()
    calendar.time.time = currentDate
    calendar.timeInMillis = currentDate
    // Adding to WEEK_OF_YEAR moves seven calendar days and keeps the clock time, even across a
    // daylight-saving change.
    calendar.add(Calendar.WEEK_OF_YEAR, 1)
    return calendar.timeInMillis to DatePickerDialog.getDisplayDate(calendar.timeInMillis)
}


fun removeOneWeekToExistingDay(currentDate: Long): Pair<Long, String> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = currentDate
    calendar.add(Calendar.WEEK_OF_YEAR, -1)
    return calendar.timeInMillis to DatePickerDialog.getDisplayDate(calendar.timeInMillis)
}

fun getDateFromTime(time: Long): Date {
    val calendar = Calendar.getInstance()
    calendar.time.time = time
    calendar.timeInMillis = time
    return calendar.time
}

fun now(): Long {
    return Calendar.getInstance().time.time
}

fun getTimeFromString(date: String): Long {
    // Throws ParseException for text that doesn't match, unlike convertStringToCalendar; parse
    // reads from the start and ignores trailing text, so a trailing Z such as FULL_DATE_PATTERN
    // produces is left unread.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date).time
}

fun getTimeTableDateFormat(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.time.time = time
    calendar.timeInMillis = time

    // Only the local day is kept; the fixed suffix always reports midnight in 12-hour form,
    // whatever time the millis hold.
    val dateServer = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(calendar.time)
    return "$dateServer, 12:00:00 AM"
}

fun filterTimeTableDateFormat(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.time.time = time
    calendar.timeInMillis = time

    // This gives the local day followed by T00:00:00, the same text that materialsCountDateFormat
    // produces.
    val dateServer = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.time)
    return "$dateServer${DateUtils.STATIC_TIME_EXT}"
}

fun attendanceSummaryDateFormat(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.time.time = time
    calendar.timeInMillis = time

    return SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(calendar.time)
}


fun behaviorSummaryDateFormat(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.time.time = time
    calendar.timeInMillis = time

    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(calendar.time)
}


fun materialsCountDateFormat(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.time.time = time
    calendar.timeInMillis = time

    // The quoted part is literal, so the time always reads midnight whatever the millis hold.
    return SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.ENGLISH).format(calendar.time)
}

fun materialsTMWCountDateFormat(time: Long): String {
    val calendar = Calendar.getInstance()
    calendar.time.time = time
    calendar.timeInMillis = time

    // Moves to the last second of the same local day; the milliseconds keep their old value, but
    // the pattern doesn't print them.
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)

    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(calendar.time)
}

// The same helpers in the extension form that the view models call.
@JvmName("addOneDayExt") fun Long.addOneDayToExistingDay() = addOneDayToExistingDay(this)
/**
 * JvmName is needed because each extension and the top-level function it wraps would both compile
 * to a static method taking a long in the same file class, and the two would clash.
 */
@JvmName("addThreeDaysExt") fun Long.addThreeDaysToExistingDay() = addThreeDaysToExistingDay(this)
@JvmName("removeThreeDaysExt") fun Long.removeThreeDaysToExistingDay() = removeThreeDaysToExistingDay(this)
@JvmName("getTimeTableDateFormatExt") fun Long.getTimeTableDateFormat() = getTimeTableDateFormat(this)
@JvmName("filterTimeTableDateFormatExt") fun Long.filterTimeTableDateFormat() = filterTimeTableDateFormat(this)
@JvmName("attendanceSummaryDateFormatExt") fun Long.attendanceSummaryDateFormat() = attendanceSummaryDateFormat(this)
@JvmName("behaviorSummaryDateFormatExt") fun Long.behaviorSummaryDateFormat() = behaviorSummaryDateFormat(this)
@JvmName("materialsCountDateFormatExt") fun Long.materialsCountDateFormat() = materialsCountDateFormat(this)
