package com.valrorio.winjigo.parentmoe.presention.ui

import android.Manifest
import android.content.ContentUris
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient
import com.valrorio.winjigo.parentmoe.domain.models.materials.Material
import com.valrorio.winjigo.parentmoe.presention.presenter.download.BaseDownloadPresenter
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.awaitUntil
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.row
import com.valrorio.winjigo.parentmoe.presention.ui.activities.BaseActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.FileViewerActivity
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.MaterialsAdapter
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.AttachmentsFragment
import com.valrorio.winjigo.parentmoe.utils.FilePreviewer
import com.valrorio.winjigo.parentmoe.utils.MediaFileDownloader
import com.valrorio.winjigo.parentmoe.utils.Utils
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** A screen of the Java half, to host the file flows (each real screen needs its own data). */
class FilesHostActivity : BaseActivity() {
    override fun getSnackBarAnchorView(): View = findViewById(android.R.id.content)
}

/** J21: previewing, viewing and downloading the files that materials and announcements link to. */
@RunWith(RobolectricTestRunner::class)
class FilesTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: FilesHostActivity

    @Before
    fun signIn() {
        server.reset()
        TestSession.signIn(server)
        activity = Robolectric.buildActivity(FilesHostActivity::class.java).setup().get()
        // What a device has: the type of a .pdf, and the permission the download asks for.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // FileProvider keeps its roots per process, while each test here has its own files directory.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun signOut() = TestSession.signOut()

    private fun bytes(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.bytes() }

    /** The seeded link of Omar's material of that title, as the server answers it. */
    private fun materialUrl(title: String): String {
        val json = OkHttpClient().newCall(Request.Builder()
            .url(server.baseUrl() + "api/material/GetAllMaterialByUserId?userId=501&studentMaterialTypes=1")
            .header("Authorization", Member.getInstance().authorization).header("ApplicationId", "WinjigoParent").build())
            .execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
        return json.getAsJsonArray("materials").map { it.asJsonObject.getAsJsonObject("Material") }
            .single { it["Title"].asString == title }["DownloadUrl"].asString
    }

    private fun showAttachments(): AttachmentsFragment {
        val fragment = AttachmentsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.setBaseDownloadPresenter(BaseDownloadPresenter(fragment))
        return fragment
    }

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun anAnnouncementFileIsConfirmedDownloadedWithProgressThenOpened() {
        val announcement = RestClient.getInstance(app).apis.getAnnouncements("WinjigoParent", Member.getInstance().authorization)
            .execute().body()!!.single { it.id == 2 }
        val file = announcement.filteredFilesBySIS.single()
        val target = File(Utils.getInternalStorageDir(), "meeting-agenda.pdf").apply { delete() }
        val fragment = showAttachments()

        fragment.onItemDownloadClickListener(file, 0)
        confirm()
        var opened: Intent? = null
        awaitUntil("the downloaded file to open") { opened = shadowOf(activity).nextStartedActivity; opened != null }
        assertEquals(fragment.progress.sorted(), fragment.progress)
        assertTrue(fragment.progress.size > 2 && fragment.progress.last() == 100)
        assertTrue(bytes(file.File.fileUrl).contentEquals(target.readBytes()))
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("application/pdf", opened!!.type)
        assertEquals("content://com.valrorio.winjigo.parentmoe.fileprovider/downloads/meeting-agenda.pdf", opened!!.dataString)

        // Once downloaded, a tap opens it without asking again.
        val asked = ShadowDialog.getLatestDialog()
        fragment.onItemDownloadClickListener(file, 0)
        assertEquals(asked, ShadowDialog.getLatestDialog())
        assertEquals(opened!!.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aMaterialRowShowsItsDownloadProgressThenOpensTheFile() {
        val material = Gson().fromJson("""{"Title":"Fractions summary","MaterialType":"file"}""", Material::class.java)
            .apply { downloadUrl = materialUrl("Fractions summary") }
        val target = File(Utils.getInternalStorageDir(), "fractions-summary.pdf").apply { delete() }
        val fragment = showAttachments()
        val adapter = MaterialsAdapter(activity, listOf(material), false, fragment)
        fragment.list.adapter = adapter
        fragment.setBaseDownloadAdapter(adapter)
        val button = row(fragment.list, 0).findViewById<TextView>(R.id.textViewDownload)
        assertEquals(activity.getString(R.string.label_download), button.text.toString())

        button.performClick()
        confirm()
        // Each event of the download rebinds the row; look at the row after each.
        val shown = mutableListOf<String>()
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (!(target.exists() && looper.isIdle)) {
            check(System.currentTimeMillis() < deadline) { "no download" }
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            val progress = row(fragment.list, 0).findViewById<TextView>(R.id.tvProgress)
            if (progress.visibility == View.VISIBLE) shown += progress.text.toString()
        }
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.all { it.matches(Regex("[1-9][0-9]? %")) })
        val done = row(fragment.list, 0)
        assertEquals(View.GONE, done.findViewById<View>(R.id.tvProgress).visibility)
        assertEquals(View.VISIBLE, done.findViewById<View>(R.id.textViewDownload).visibility)
        assertTrue(bytes(material.downloadUrl).contentEquals(target.readBytes()))

        done.findViewById<View>(R.id.textViewDownload).performClick()
        assertEquals("content://com.valrorio.winjigo.parentmoe.fileprovider/downloads/fractions-summary.pdf",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun mediaStoreDownloadWritesTheFileAndReportsProgress() {
        val url = materialUrl("Fractions summary")
        val resolver = shadowOf(app.contentResolver)
        // The media store's first record is 1; its bytes are kept here.
        val record = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(record, written)
        val progress = mutableListOf<Int>()

        val uri = MediaFileDownloader.downloadFileToMediaStore(app, url, "fractions-summary.pdf", "application/pdf") { progress += it }
        assertEquals(record, uri)
        assertTrue(bytes(url).contentEquals(written.toByteArray()))
        assertEquals(progress.sorted(), progress)
        assertEquals(100, progress.last())
        val values = resolver.insertStatements.single().contentValues
        assertEquals(listOf("fractions-summary.pdf", "application/pdf", "Download/YourAppName"),
            listOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH)
                .map { values.getAsString(it) })

        assertNull(MediaFileDownloader.downloadFileToMediaStore(app, server.baseUrl() + "files/missing.pdf", "missing.pdf", "application/pdf", null))
    }

    @Test
    fun previewOpensEachKindInItsViewer() {
        val url = Uri.parse(materialUrl("Fractions summary"))
        FilePreviewer.previewAndDisplayFile(activity, null, FilePreviewer.MaterialType.PDF, url)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val pdf = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(listOf(url, "application/pdf"), listOf(pdf.data, pdf.type))
        }

        FilePreviewer.previewAndDisplayFile(activity, null, FilePreviewer.MaterialType.FILE, url)
        val viewer = Robolectric.buildActivity(FileViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("https://docs.google.com/viewer?url=" + Uri.encode(url.toString()) + "&embedded=true",
            shadowOf(viewer.findViewById<WebView>(R.id.webView1)).lastLoadedUrl)

        FilePreviewer.previewAndDisplayFile(activity, url, FilePreviewer.MaterialType.DEFAULT, null)
        val page = Robolectric.buildActivity(FileViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(url.toString(), shadowOf(page.findViewById<WebView>(R.id.webView1)).lastLoadedUrl)

        // A video opens in the YouTube app when there is one, else in the viewer.
        val video = Uri.parse("https://www.youtube.com/watch?v=dQw4w9WgXcQ")
        FilePreviewer.previewAndDisplayFile(activity, video, FilePreviewer.MaterialType.YOUTUBE, null)
        assertEquals(video.toString(), shadowOf(activity).nextStartedActivity.getStringExtra("FILE_URL"))
        val youTube = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.youtube"; name = "Player" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:dQw4w9WgXcQ")), youTube)
        FilePreviewer.previewAndDisplayFile(activity, video, FilePreviewer.MaterialType.YOUTUBE, null)
        assertEquals("vnd.youtube:dQw4w9WgXcQ", shadowOf(activity).nextStartedActivity.dataString)
        FilePreviewer.previewAndDisplayFile(activity, Uri.parse("https://youtu.be/dQw4w9WgXcQ"), FilePreviewer.MaterialType.YOUTUBE, null)
        assertEquals("vnd.youtube:dQw4w9WgXcQ", shadowOf(activity).nextStartedActivity.dataString)
    }
}
