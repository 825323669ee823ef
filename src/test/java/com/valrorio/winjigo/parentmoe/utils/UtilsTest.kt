/*
 * Tests Utils helpers: a chat password derived from an email, relative time text for a server
 * timestamp, and date formatters that give an empty string for input they cannot read. Robolectric
 * supplies the application context that getTimeDifference needs for its strings.
 */
package com.valrorio.winjigo.parentmoe.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun chatPasswordIsDerivedFromTheEmail() {
        // Both expected values fit W, the first five characters of the local part, an underscore,
        // the domain without its last label, and 123.
        assertEquals("Wjohn._school.example123", Utils.generateChatUserPassword("john.doe@school.example.com"))
        // Registration lower-cases the email first; login uses it as stored.
        assertEquals("Wmaria_school123", Utils.generateChatUserPassword("Maria.Lopez@School.org", true))
        // Without the flag, the case is kept as given.
        assertEquals("WMaria_School123", Utils.generateChatUserPassword("Maria.Lopez@School.org"))
    }

    @Test
    fun timeDifferenceIsWrittenRelativeToNow() {
        val context = RuntimeEnvironment.getApplication()
        // Timestamps are written in GMT in the server's pattern, and the test relies on
        // getTimeDifference reading them the same way.
        val serverFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        fun ago(millis: Long) = Utils.getTimeDifference(context, serverFormat.format(Date(System.currentTimeMillis() - millis)))
        val minute = 60_000L
        val hour = 60 * minute

        // Each offset sits a little past its threshold (5 minutes plus 10 seconds, an hour plus a
        // minute), so time passing during the call cannot push it into another bucket.
        assertEquals("Now", ago(20_000))
        assertEquals("5 minutes ago", ago(5 * minute + 10_000))
        assertEquals("An hour ago", ago(hour + minute))
        assertEquals("14 hours ago", ago(14 * hour + minute))
        assertEquals("A day ago", ago(25 * hour))
        assertEquals("12 days ago", ago(12 * 24 * hour + hour))
        // a date in the future, or one the server format can't read, gives no text
        assertEquals("", ago(-hour))
        assertEquals("", Utils.getTimeDifference(context, "yesterday"))
    }

    @Test
    fun aServerDateThatCannotBeReadShowsNothing() {
        // All five formatters get the same unreadable input, and each gives an empty string.
        assertEquals(listOf("", "", "", "", ""), listOf(Utils.formatDate("tomorrow"), Utils.appendMins("tomorrow", 45),
            Utils.formatDateTime("tomorrow"), Utils.formatTime("tomorrow"), Utils.formatDateString("tomorrow")))
    }
}
