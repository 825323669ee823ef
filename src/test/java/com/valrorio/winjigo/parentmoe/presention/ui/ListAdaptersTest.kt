/*
 * Binds list adapters into real RecyclerViews inside a bare FragmentActivity under Robolectric and
 * checks the text, visibility and callbacks of each row. Models are built from JSON with Gson, so
 * fields left out of the JSON keep Gson's defaults. Rows are read through ScreenDriver.row, and
 * the Clicks recorder keeps callback events in the order they arrive, so tests compare exact
 * sequences. The recycled helper binds an already-shown holder to another position, so a test can
 * see whether state from the earlier item stays behind on the reused views.
 */
package com.valrorio.winjigo.parentmoe.presention.ui

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ItemClickCallback
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemDownloadClickCallback
import com.valrorio.winjigo.parentmoe.domain.dto.models.PhotoDto
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem
import com.valrorio.winjigo.parentmoe.domain.models.gradebook.GradeResponseSingleStudent
import com.valrorio.winjigo.parentmoe.domain.models.materials.Material
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationItem
import com.valrorio.winjigo.parentmoe.domain.models.spaces.SpaceMaterial
import com.valrorio.winjigo.parentmoe.domain.models.surveys.answering.SurveyQuestionOption
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.awaitUntil
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.row
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GenericActivity
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.AnnouncementAdapter
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.CourseDetailsActionsAdpater
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.GradesSingleStudentAdapter
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.MaterialsAdapter
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.NotificationsAdapter
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.PhotosAdapter
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.SpaceMaterialsAdapter
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.SurveyQuestionOptionsAdapter
import com.valrorio.winjigo.parentmoe.utils.Utils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J22: the list adapters that no screen in the tree uses yet, each binding its rows from its models with its layout;
 * and rows of these and of the updates lists (J13) bound again for another item.
 */
@RunWith(RobolectricTestRunner::class)
class ListAdaptersTest {

    /**
     * A fresh activity is built before every test; it is the context for every adapter and list,
     * and it is where started activities are read back.
     */
    private lateinit var activity: FragmentActivity

    /** What a list screen hears from a downloadable row. */
    private class Clicks : ListItemDownloadClickCallback {
        /**
         * Kept in arrival order, so an extra or missing callback makes the equality checks fail.
         */
        val events = mutableListOf<String>()
        /**
         * Only the position is recorded, since the tests tell items apart by where they sit in the
         * list.
         */
        override fun onItemDownloadClickListener(item: Any, position: Int) { events += "download $position" }
        override fun onListItemClickListener(item: Any) { events += "open" }
        override fun onListItemClickListenerPreview(item: Any) { events += "preview" }
    }

    @Before
    fun open() {
        // Adapters need only a context, so a plain FragmentActivity with no layout is enough.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Without a layout manager a RecyclerView lays out no children, and row lookups would find
     * nothing.
     */
    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
    }

    /**
     * The function is inline with a reified T, and the anonymous TypeToken subclass keeps List<T>
     * at runtime, so Gson builds T objects rather than generic maps.
     */
    private inline fun <reified T> models(json: String): List<T> = Gson().fromJson(json, object : TypeToken<List<T>>() {}.type)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as false.
     */
    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun materialRowsShowTitleActionAndDates() {
        // There is one material each of the file, activity and link kinds, so all three row forms
        // appear in one list.
        val materials = models<Material>("""[
            {"Title":"Fractions summary","MaterialType":"file","DownloadUrl":"https://files.example.org/fractions.pdf","Description":"Adding fractions"},
            {"Title":"Angles worksheet","MaterialType":"activity","AssessmentType":"TakeOnce","DueDate":"2026-12-20T10:00:00","SubmissionType":"File"},
            {"Title":"Geometry reference","MaterialType":"link"}]""")
        val clicks = Clicks()
        val adapter = MaterialsAdapter(activity, materials, false, clicks)
        val list = list(adapter)

        // Tapping the file row's button should report a download at position 0.
        row(list, 0).let {
            assertEquals(listOf("Fractions summary", "Adding fractions", "Download"),
                listOf(it.text(R.id.textViewTitle), it.text(R.id.textViewDesc), it.text(R.id.textViewDownload)))
            it.findViewById<View>(R.id.textViewDownload).performClick()
        }
        // A download under way shows its progress in place of the button, until it ends.
        adapter.onDownloadProgress(0, 42)
        // While a download runs, the row shows the percentage with a space before the sign, and
        // the download button is hidden.
        assertEquals(listOf("42 %", false), row(list, 0).let { listOf(it.text(R.id.tvProgress), it.shows(R.id.textViewDownload)) })
        // Reaching 100 ends the download: the progress text hides and the button returns.
        adapter.onDownloadProgress(0, 100)
        assertEquals(listOf(false, true), row(list, 0).let { listOf(it.shows(R.id.tvProgress), it.shows(R.id.textViewDownload)) })
        // Tapping the row body reports a preview, not an open.
        row(list, 0).findViewById<View>(R.id.linearLayout).performClick()
        row(list, 1).let {
            // The activity row shows its due date as day, short month and year, and its
            // description reads as the handout label, not the description from JSON.
            assertEquals(listOf("Angles worksheet", "20 Dec 2026", activity.getString(R.string.label_type_handout)),
                listOf(it.text(R.id.textViewTitle), it.text(R.id.textViewDate), it.text(R.id.textViewDesc)))
            assertEquals(false, it.shows(R.id.textViewDownload))
        }
        // The link row's button reads Open. It is never tapped, so the event list holds only the
        // download and the preview.
        assertEquals("Open", row(list, 2).text(R.id.textViewDownload))
        assertEquals(listOf("download 0", "preview"), clicks.events)
    }

    @Test
    fun spaceMaterialRowsShowTheirDetailsAndDownloadFiles() {
        // Content is a JSON string nested inside the JSON, and its DownloadUrl makes this type-4
        // row downloadable; the objectives are shown one per line.
        val materials = ArrayList(models<SpaceMaterial>("""[
            {"Title":"Reading list","ModifiedByUser":"Ms. Noor","LastModificationDate":"2026-12-01T09:30:00","MaterialTypeId":4,
             "Content":"{\"DownloadUrl\":\"https://files.example.org/list.pdf\"}","LearningObjectives":["Read daily","Summarise"]},
            {"Title":"Science lab","ModifiedByUser":"Mr. Sami","LastModificationDate":"2026-12-02T09:30:00","MaterialTypeId":8,"LtiTitle":"Virtual lab"},
            {"Title":"Class site","ModifiedByUser":"Mr. Sami","LastModificationDate":"2026-12-03T09:30:00","MaterialTypeId":7}]"""))
        val clicks = Clicks()
        val list = list(SpaceMaterialsAdapter(activity, materials, clicks))

        row(list, 0).let {
            assertEquals(listOf("Reading list", "Ms. Noor", "Read daily\nSummarise", "Download"),
                listOf(it.text(R.id.textViewTitle), it.text(R.id.textViewCreator), it.text(R.id.textViewObj), it.text(R.id.textViewDownload)))
            it.findViewById<View>(R.id.textViewDownload).performClick()
        }
        // A type-8 row shows its LTI title and hides both the download button and the objectives.
        row(list, 1).let {
            assertEquals("Virtual lab", it.text(R.id.textViewLtiTitle))
            assertEquals(listOf(false, false), listOf(it.shows(R.id.textViewDownload), it.shows(R.id.textViewObj)))
        }
        // The type-7 row's button is tapped, and the test expects it to report an open, not a
        // download.
        row(list, 2).findViewById<View>(R.id.textViewDownload).performClick()
        // A file row's button downloads; an open-only row's button opens.
        assertEquals(listOf("download 0", "open"), clicks.events)
    }

    @Test
    fun photoRowsShowAlbumsAndDownloadablePhotos() {
        // The first entry is an album of three URLs, and the second holds a single photo.
        val photos = listOf(
            PhotoDto(0, "Sports day", listOf("https://pics.example.org/1.jpg", "https://pics.example.org/2.jpg", "https://pics.example.org/3.jpg"), 0),
            PhotoDto(1, "Class photo", listOf("https://pics.example.org/class.jpg"), 2048))
        val opened = mutableListOf<String>()
        val clicks = Clicks()
        // The item callback records each opened title, so album and photo taps can be told apart.
        val list = list(PhotosAdapter(activity, photos, ItemClickCallback<PhotoDto> { opened += it.title }, clicks))

        val album = row(list, 0)
        assertEquals("Sports day", album.text(R.id.title))
        // The album row holds a nested list with one row per photo URL.
        val inner = album.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(3, inner.adapter!!.itemCount)
        // Tapping a photo inside the album reports the album itself, so "Sports day" is recorded.
        row(inner, 2).performClick()
        // The menu icon on a single photo asks for a download at its position; tapping the row
        // itself opens it.
        row(list, 1).findViewById<View>(R.id.imageViewMenu).performClick()
        row(list, 1).performClick()
        assertEquals(listOf("Sports day", "Class photo"), opened)
        assertEquals(listOf("download 1"), clicks.events)
    }

    /** Binds the holder that shows row [from] to row [to], as a list does with a row scrolled away. */
    private fun recycled(list: RecyclerView, from: Int, to: Int): View {
        // bindViewHolder is then called on the adapter directly, outside the list's own layout, so
        // the same holder and views keep whatever the earlier binding left on them.
        list.adapter!!.notifyDataSetChanged()
        val holder = list.getChildViewHolder(row(list, from))
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, to)
        return holder.itemView
    }

    @Test
    fun recycledRowsShowOnlyTheirOwnItem() {
        val clicks = Clicks()
        // Only the first material, of type "au" with an assessment type, shows the CMI type label;
        // binding its holder to the video must hide the label again.
        val materials = models<Material>("""[{"Title":"Unit check","MaterialType":"au","AssessmentType":"Quiz"},{"Title":"Weekly quiz","MaterialType":"quiz"},
            {"Title":"Lesson video","MaterialType":"video","DownloadUrl":"https://files.example.org/lesson.mp4"}]""")
        val materialsAdapter = MaterialsAdapter(activity, materials, false, clicks)
        val materialList = list(materialsAdapter)
        assertEquals(true, row(materialList, 0).shows(R.id.textViewCmiType))
        assertEquals(false, recycled(materialList, 0, 2).shows(R.id.textViewCmiType))
        // Progress is stored by position, so a holder taken from row 1 and bound to position 2
        // must show 42 %.
        materialsAdapter.onDownloadProgress(2, 42)
        recycled(materialList, 1, 2).let { assertEquals(listOf(true, "42 %"), listOf(it.shows(R.id.downloadProgressBarRelativeLayout), it.text(R.id.tvProgress))) }
        // After the download finishes and a preview tap, rebinding position 2 must bring back its
        // download button.
        materialsAdapter.onDownloadProgress(2, 100)
        row(materialList, 1).findViewById<View>(R.id.linearLayout).performClick() // a preview
        assertEquals(true, recycled(materialList, 1, 2).shows(R.id.textViewDownload))

        val spaceMaterials = ArrayList(models<SpaceMaterial>("""[{"Title":"Science lab","MaterialTypeId":8,"LtiTitle":"Virtual lab"},{"Title":"Class site","MaterialTypeId":7}]"""))
        // Binding the LTI row's holder to the type-7 item must hide the LTI title.
        assertEquals(false, recycled(list(SpaceMaterialsAdapter(activity, spaceMaterials, clicks)), 0, 1).shows(R.id.textViewLtiTitle))

        val photos = listOf(PhotoDto(1, "Class photo", listOf("https://pics.example.org/class.jpg"), 2048),
            PhotoDto(1, "Trip", listOf("https://pics.example.org/trip.jpg"), 2048))
        // A file is written under the first photo's name, so only that photo counts as saved; the
        // second photo, with no file, must show its menu when rebound.
        File(Utils.getInternalStorageDir(), Utils.getPhotoName(photos[0])).writeText("saved")
        assertEquals(true, recycled(list(PhotosAdapter(activity, photos, ItemClickCallback<PhotoDto> {}, clicks)), 0, 1).shows(R.id.imageViewMenu))

        // An 8 by 8 PNG saved as a local file gives the notification a picture that loads without
        // any network.
        val picture = File(activity.cacheDir, "teacher.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val notifications = ArrayList(models<NotificationItem>("""[{"Message":"Grades are out","IssuersProfilePicturesUrls":["${Uri.fromFile(picture)}"]},
            {"Message":"Term dates"}]"""))
        val notificationList = list(NotificationsAdapter(activity, notifications))
        val image = row(notificationList, 0).findViewById<ImageView>(R.id.imageViewNotification)
        val emptyPerson = activity.getDrawable(R.drawable.empty_person)!!.constantState
        // The picture loads in the background, so the test waits until the drawable is neither
        // missing nor the empty-person placeholder.
        awaitUntil("the picture") { image.drawable?.constantState.let { it != null && it != emptyPerson } }
        // Drawables from separate loads are separate objects, so the placeholder is matched by its
        // shared constant state; a notification with no pictures must reset the image to it.
        assertEquals(emptyPerson, recycled(notificationList, 0, 1).findViewById<ImageView>(R.id.imageViewNotification).drawable.constantState)
        // A tap while the list changes has no row to open.
        notificationList.adapter!!.notifyDataSetChanged()
        // Right after the change notice, the holder has no adapter position, so a tap must start
        // no activity.
        notificationList.getChildAt(0).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // The second announcement is an empty object, so all of its fields are missing.
        val announcements = ArrayList(models<AnnouncementItem>("""[{"Title":"Winter uniform","CreatedByUser":"School office","CreationDate":"2026-12-14T09:00:00"},{}]"""))
        recycled(list(AnnouncementAdapter(activity, announcements) {}), 0, 1).let {
            // Rebinding to it must clear all three texts, not keep the first announcement's.
            assertEquals(listOf("", "", ""), listOf(R.id.textViewNotificationMsg, R.id.ownerTextView, R.id.textViewNotificationTime).map { id -> it.text(id) })
        }
    }

    @Test
    fun gradeRowsShowEachCategoryInItsMode() {
        // Four categories use three calculation modes, and the last category has no items.
        val grades = Gson().fromJson("""{"UserGradeCategories":[
            {"Name":"Homework","Weight":"40","CalculationMode":"PointBased","UserGradableItems":[{"ItemName":"Quiz 1","UserScore":"15","ItemTotalScore":20}]},
            {"Name":"Exams","Weight":"60","CalculationMode":"Percent","UserGradableItems":[{"ItemName":"Midterm","UserScore":"45","ItemTotalScore":50}]},
            {"Name":"Projects","Weight":"0","CalculationMode":"Scale","UserGradableItems":[{"ItemName":"Poster","GradeScale":"[[Undefined]]"}]},
            {"Name":"Extra","Weight":"0","CalculationMode":"PointBased","UserGradableItems":[]}]}""",
            GradeResponseSingleStudent::class.java)
        val list = list(GradesSingleStudentAdapter(grades.UserGradeCategories))
        // Four categories each make a header and one item row, so 4 × 2 = 8; the empty category
        // still gets a row.
        assertEquals(8, list.adapter!!.itemCount) // a header and one row per category

        // The weight "40" shows as "40%", with no space.
        assertEquals(listOf("Homework", "40%"), row(list, 0).let { listOf(it.text(R.id.textViewCategoryName), it.text(R.id.textViewCategoryPercentage)) })
        // The item total 20 shows as " / 20.0", so the total is formatted as a decimal.
        assertEquals(listOf("Quiz 1", "15", " / 20.0"),
            row(list, 1).let { listOf(it.text(R.id.textViewGradableItemName), it.text(R.id.textViewStudentGrade), it.text(R.id.textViewTotalGrade)) })
        // In Percent mode the 45 of 50 score shows as 45 / 50 × 100 = "90 %".
        assertEquals("90 %", row(list, 3).text(R.id.textViewStudentGrade))
        // The "[[Undefined]]" scale value shows the undefined-grade text.
        assertEquals(activity.getString(R.string.undefined_grade_scale), row(list, 5).text(R.id.textViewStudentGrade))
        // The row of the empty category hides its single-grade line but keeps its items container
        // visible.
        row(list, 7).let { assertEquals(listOf(false, true), listOf(it.shows(R.id.linearLayoutSingleStudentGrade), it.shows(R.id.gradableItemsContainer))) }
    }

    @Test
    fun surveyOptionsFollowTheSelection() {
        // Only "Yes" starts selected.
        val options = models<SurveyQuestionOption>("""[{"Id":1,"Title":"Yes","Selected":true},{"Id":2,"Title":"No"},{"Id":3,"Title":"Maybe"}]""")
        val chosen = mutableListOf<Set<Long>>()
        // The two false flags give a single-choice list; each change passes the selected ids to
        // the callback, which stores them as a set.
        val single = SurveyQuestionOptionsAdapter(activity, options, false, false, ItemClickCallback { chosen += it.toSet() })
        val list = list(single)
        // An option counts as selected when its text is drawn in white.
        fun selected() = (0 until 3).filter { row(list, it).findViewById<TextView>(R.id.survey_question_option_tv).currentTextColor == activity.getColor(R.color.white) }

        assertEquals(listOf("Yes", "No", "Maybe"), (0 until 3).map { row(list, it).text(R.id.survey_question_option_tv) })
        assertEquals(listOf(0), selected())
        // Tapping "No" moves the only selection from row 0 to row 1.
        row(list, 1).performClick()
        assertEquals(listOf(1), selected())
        // A second tap on the same option clears it, leaving nothing selected; the callback sees
        // {2} and then an empty set.
        row(list, 1).performClick()
        assertEquals(listOf<Int>(), selected())
        assertEquals(listOf(setOf(2L), setOf<Long>()), chosen)

        // With the first flag true, a tap adds to the selection, so "Yes" stays and "Maybe" joins,
        // giving ids {1, 3}; a null callback is accepted.
        val multi = SurveyQuestionOptionsAdapter(activity, options, true, false, null)
        val multiList = list(multi)
        row(multiList, 2).performClick()
        assertEquals(setOf(1L, 3L), multi.selectedOptionsIdsSet)
    }

    @Test
    fun courseActionTilesOpenTheirScreens() {
        val actions = arrayListOf(R.layout.behaviour_course_details_action, R.layout.grade_book_course_details_action)
        // Each layout id given as an item becomes one action tile.
        val list = list(CourseDetailsActionsAdpater(activity, actions, 101, 501, true, "Mathematics - Grade 7", "SUB-MATH"))
        val started = (0 until 2).map {
            row(list, it).performClick()
            shadowOf(activity).nextStartedActivity
        }
        // Both tiles are expected to open the same generic screen and tell it which fragment to
        // show through the GENERIC_ACTIVITY extra.
        assertEquals(listOf(GenericActivity::class.java.name), started.map { it.component!!.className }.distinct())
        assertEquals(listOf("BEHAVIOUR_FRAGMNET", "GRAD_BOOK_FRAGMENT"), started.map { it.getStringExtra("GENERIC_ACTIVITY") })
        // The default of -1 comes back for the behaviour tile, so only the grade-book tile carries
        // course id 101.
        assertEquals(listOf(-1, 101), started.map { it.getIntExtra("COURSE_ID_KEY", -1) })
    }
}
