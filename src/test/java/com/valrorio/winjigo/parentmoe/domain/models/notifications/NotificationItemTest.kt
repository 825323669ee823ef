/*
 * Checks how NotificationItem reads a redirection URL: the leading path segments choose
 * notificationRedirectionType, and each id is the value that follows its named segment. This is a
 * plain JUnit test with no Android runtime.
 */
package com.valrorio.winjigo.parentmoe.domain.models.notifications

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NotificationItemTest {

    /**
     * Builds an item through the setter only, so it has no ParentSubordinatesRedirectionURL.
     */
    private fun item(url: String) = NotificationItem().apply { setAppsRedirectionURL(url) }

    @Test
    fun redirectionUrlGivesTheScreenAndItsIds() {
        item("coursedetails/courseId/42/studentId/7").let {
            assertEquals("courseDetails", it.notificationRedirectionType)
            // The courseId value is read through roundId().
            assertEquals("42", it.roundId())
            assertEquals("7", it.studentId())
        }
        item("spaces/PostComments/spaceId/5/postID/9").let {
            assertEquals("spacePostComments", it.notificationRedirectionType)
            assertEquals("5", it.spaceId())
            assertEquals("9", it.postId())
        }
        item("spaces/materials/spaceId/5/folderId/F1/folderName/Homework").let {
            assertEquals("space-materials", it.notificationRedirectionType)
            assertEquals("F1", it.folderId())
            assertEquals("Homework", it.folderName())
        }
        // Everything after startDate/ is the value, so the date keeps its own slashes and spaces.
        item("external/eventId/E1/startDate/05/20/2024 10:00:00 AM").let {
            assertEquals("calendar", it.notificationRedirectionType)
            assertEquals("E1", it.eventId())
            assertEquals("05/20/2024 10:00:00 AM", it.startDate())
        }
        // A leading segment it does not know maps to "none".
        assertEquals("none", item("unknown/1").notificationRedirectionType)
    }

    @Test
    fun studentIdFallsBackToTheParentSubordinatesUrl() {
        // Parsed by Gson from the JSON field names, so both URLs are set.
        val item = Gson().fromJson(
            """{"AppsRedirectionURL":"plan/courseId/3","ParentSubordinatesRedirectionURL":"parent/studentId/11"}""",
            NotificationItem::class.java
        )
        assertEquals("plan", item.notificationRedirectionType)
        // The apps URL has no studentId, so studentId is taken from the parent-subordinates URL.
        assertEquals("11", item.studentId())
        // An id that appears in neither URL gives null.
        assertNull(item.sessionId())
    }
}
