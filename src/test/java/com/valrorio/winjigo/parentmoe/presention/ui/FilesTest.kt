/*
 * Exercises the file preview and media-store download helpers under Robolectric against a stub
 * HTTP server, checking the intents they start and the bytes and rows they write. A class rule
 * owns one server for the whole class. Before each test the server is reset, a session is signed
 * in on it and a fresh host activity is built; after each test the session is signed out. Expected
 * bytes and links are fetched with a separate OkHttp client, so they come from the same server the
 * code under test reads. The preview test reads started intents in the order it makes its calls,
 * because each read of nextStartedActivity takes the next one off the queue.
 */
package com.valrorio.winjigo.parentmoe.presention.ui

import android.content.ContentUris
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import com.google.gson.JsonParser
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.presention.ui.activities.BaseActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.FileViewerActivity
import com.valrorio.winjigo.parentmoe.utils.FilePreviewer
import com.valrorio.winjigo.parentmoe.utils.MediaFileDownloader
import java.io.ByteArrayOutputStream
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
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** A screen of the Java half, to host the file flows (each real screen needs its own data). */
class FilesHostActivity : BaseActivity() {
    /**
     * The window's content frame exists whatever layout is set, so the host needs no views of its
     * own to show a snack bar.
     */
    override fun getSnackBarAnchorView(): View = findViewById(android.R.id.content)
}

/** J21: previewing and viewing the files that materials link to, and downloading them to the media store. */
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
        // Resetting first clears whatever an earlier test left on the shared server before the
        // session is set up on it.
        server.reset()
        TestSession.signIn(server)
        // setup() runs create, start and resume, so the activity can start others and show a snack
        // bar.
        activity = Robolectric.buildActivity(FilesHostActivity::class.java).setup().get()
    }

    @After
    fun signOut() = TestSession.signOut()

    /**
     * Downloads the body straight from the server, giving the reference bytes that the media-store
     * copy must match; use closes the response.
     */
    private fun bytes(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.bytes() }

    /** The seeded link of Omar's material of that title, as the server answers it. */
    private fun materialUrl(title: String): String {
        // The request sends the signed-in member's Authorization header, just as the app's own
        // calls do, so the server returns the seeded materials for user 501.
        val json = OkHttpClient().newCall(Request.Builder()
            .url(server.baseUrl() + "api/material/GetAllMaterialByUserId?userId=501&studentMaterialTypes=1")
            .header("Authorization", Member.getInstance().authorization).header("ApplicationId", "WinjigoParent").build())
            .execute().use { JsonParser.parseString(it.body()!!.string()).asJsonObject }
        // single fails the test if no material, or more than one, has that title.
        return json.getAsJsonArray("materials").map { it.asJsonObject.getAsJsonObject("Material") }
            .single { it["Title"].asString == title }["DownloadUrl"].asString
    }

    @Test
    fun mediaStoreDownloadWritesTheFileAndReportsProgress() {
        val url = materialUrl("Fractions summary")
        // The shadow resolver records every insert and lets a test say where writes to a given URI
        // should go.
        val resolver = shadowOf(app.contentResolver)
        // The media store's first record is 1; its bytes are kept here.
        val record = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        val written = ByteArrayOutputStream()
        // Every byte the downloader writes to the first media-store record lands in this buffer.
        resolver.registerOutputStream(record, written)
        val progress = mutableListOf<Int>()

        val uri = MediaFileDownloader.downloadFileToMediaStore(app, url, "fractions-summary.pdf", "application/pdf") { progress += it }
        assertEquals(record, uri)
        assertTrue(bytes(url).contentEquals(written.toByteArray()))
        // The list equals its sorted copy only when the reported percentages never go down.
        assertEquals(progress.sorted(), progress)
        assertEquals(100, progress.last())
        // Exactly one insert must happen; its values carry the name, type and folder.
        val values = resolver.insertStatements.single().contentValues
        assertEquals(listOf("fractions-summary.pdf", "application/pdf", "Download/YourAppName"),
            listOf(MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH)
                .map { values.getAsString(it) })

        // A link the server does not have makes the downloader return null, and a null progress
        // callback is accepted.
        assertNull(MediaFileDownloader.downloadFileToMediaStore(app, server.baseUrl() + "files/missing.pdf", "missing.pdf", "application/pdf", null))
    }

    @Test
    fun previewOpensEachKindInItsViewer() {
        val url = Uri.parse(materialUrl("Fractions summary"))
        // For a PDF the link goes in the last argument; the test expects a chooser wrapping a view
        // intent typed application/pdf.
        FilePreviewer.previewAndDisplayFile(activity, null, FilePreviewer.MaterialType.PDF, url)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val pdf = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(listOf(url, "application/pdf"), listOf(pdf.data, pdf.type))
        }

        FilePreviewer.previewAndDisplayFile(activity, null, FilePreviewer.MaterialType.FILE, url)
        // The intent the helper started is replayed into a real viewer, so its web view actually
        // loads something.
        val viewer = Robolectric.buildActivity(FileViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // A generic file is expected to load through the Google Docs viewer, with its link
        // URL-encoded.
        assertEquals("https://docs.google.com/viewer?url=" + Uri.encode(url.toString()) + "&embedded=true",
            shadowOf(viewer.findViewById<WebView>(R.id.webView1)).lastLoadedUrl)

        // The DEFAULT kind takes the link in the second argument and loads it directly, with no
        // wrapper.
        FilePreviewer.previewAndDisplayFile(activity, url, FilePreviewer.MaterialType.DEFAULT, null)
        val page = Robolectric.buildActivity(FileViewerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(url.toString(), shadowOf(page.findViewById<WebView>(R.id.webView1)).lastLoadedUrl)

        // A video opens in the YouTube app when there is one, else in the viewer.
        val video = Uri.parse("https://www.youtube.com/watch?v=dQw4w9WgXcQ")
        FilePreviewer.previewAndDisplayFile(activity, video, FilePreviewer.MaterialType.YOUTUBE, null)
        // While no app handles the vnd.youtube scheme, the link goes to the viewer in the FILE_URL
        // extra.
        assertEquals(video.toString(), shadowOf(activity).nextStartedActivity.getStringExtra("FILE_URL"))
        val youTube = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.youtube"; name = "Player" }
        }
        // With this entry registered, the package manager reports an app that can view vnd.youtube
        // URIs.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:dQw4w9WgXcQ")), youTube)
        FilePreviewer.previewAndDisplayFile(activity, video, FilePreviewer.MaterialType.YOUTUBE, null)
        assertEquals("vnd.youtube:dQw4w9WgXcQ", shadowOf(activity).nextStartedActivity.dataString)
        // The short link form must give the same video id as the watch form.
        FilePreviewer.previewAndDisplayFile(activity, Uri.parse("https://youtu.be/dQw4w9WgXcQ"), FilePreviewer.MaterialType.YOUTUBE, null)
        assertEquals("vnd.youtube:dQw4w9WgXcQ", shadowOf(activity).nextStartedActivity.dataString)
    }
}
