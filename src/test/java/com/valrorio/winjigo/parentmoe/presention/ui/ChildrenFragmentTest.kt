/*
 * Opens ChildrenFragment inside HomeNavActivity through its nav controller, against a StubServer
 * that is reset and signed into before every test, and drives the screen through its views and
 * dialogs. openChildren waits until the fragment is the nav host's primary fragment, and then
 * until refreshing has stopped and the list shows the two seeded children. Every test starts from
 * that state and checks the list, the server's stored child codes, or both. ScreenDriver's
 * awaitUntil and row do the waiting and reach the rows.
 */
package com.valrorio.winjigo.parentmoe.presention.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.integration.android.IntentIntegrator
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.awaitUntil
import com.valrorio.winjigo.parentmoe.presention.ui.ScreenDriver.row
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.ChildrenFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** J16: the children screen, opened from the home graph the way the dashboard opens it. */
@RunWith(RobolectricTestRunner::class)
class ChildrenFragmentTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    /**
     * These three are set in openChildren before every test.
     */
    private lateinit var home: HomeNavActivity
    private lateinit var fragment: ChildrenFragment
    private lateinit var list: RecyclerView

    @Before
    fun openChildren() {
        server.reset()
        TestSession.signIn(server)
        home = Robolectric.buildActivity(HomeNavActivity::class.java).setup().get()
        home.navController.navigate(R.id.childrenFragment)
        // The fragment is looked up only once it has become the primary navigation fragment.
        awaitUntil("the children screen") { home.navHost.childFragmentManager.primaryNavigationFragment is ChildrenFragment }
        fragment = home.navHost.childFragmentManager.primaryNavigationFragment as ChildrenFragment
        list = fragment.requireView().findViewById(R.id.listChildren)
        // Waits until the refresh indicator is off and both seeded children are listed.
        awaitUntil("the children") { !fragment.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing && list.adapter!!.itemCount == 2 }
    }

    @After
    fun signOut() = TestSession.signOut()

    /**
     * Reads each row's code in adapter order, through ScreenDriver.row.
     */
    private fun codes() = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.child_code).text.toString() }

    /**
     * Presses the add button of the most recent dialog and returns that dialog; the caller must
     * have opened the code dialog first.
     */
    private fun confirmCodeDialog(): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.btn_add).performClick()
        return dialog
    }

    @Test
    fun addingByCodeListsTheChildInNameOrder() {
        fun add(code: String) {
            fragment.requireView().findViewById<android.view.View>(R.id.addManually).performClick()
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editTextDialog).setText(code)
            confirmCodeDialog()
        }
        add("WN_ZZZZZZ") // unknown: the server's answer shows
        ScreenDriver.snackbarAction(home, "The student code is not valid.")
        // The spaces around the code are expected to be trimmed before it is sent.
        add("  WN_C5R4T6 ")
        awaitUntil("the added child") { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("WN_B3M8Q1", "WN_A7K2P9", "WN_C5R4T6"), codes()) // Lina, Omar, Sami
        // The server's list is kept in code order, which differs from the screen's order, so both
        // orders are checked.
        assertEquals(listOf("WN_A7K2P9", "WN_B3M8Q1", "WN_C5R4T6"), server.store().childCodes())
    }

    @Test
    fun aScannedCodeIsConfirmedThenAdded() {
        // A result for another request is not a scan.
        fragment.onActivityResult(42, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "WN_C5R4T6"))
        // The result with request code 42 leaves no dialog shown at all.
        assertNull(ShadowDialog.getLatestDialog())

        // With IntentIntegrator.REQUEST_CODE, the scanned code is put into the confirm dialog.
        fragment.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "WN_C5R4T6"))
        val dialog = ShadowDialog.getLatestDialog()
        val code = dialog.findViewById<EditText>(R.id.editTextDialog)
        assertEquals("WN_C5R4T6", code.text.toString())
        // The field is disabled, so a scanned code can only be confirmed, not edited.
        assertFalse(code.isEnabled)
        confirmCodeDialog()
        awaitUntil("the scanned child") { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("WN_A7K2P9", "WN_B3M8Q1", "WN_C5R4T6"), server.store().childCodes())
    }

    @Test
    fun deletingAsksFirstThenRemovesTheChild() {
        row(list, 0).findViewById<android.view.View>(R.id.child_delete).performClick() // Omar
        // The delete button opens an AlertDialog, and its positive button confirms the removal.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Of the two children, one remains.
        awaitUntil("the removal") { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("WN_B3M8Q1"), codes())
        assertEquals(listOf("WN_B3M8Q1"), server.store().childCodes())
    }

    @Test
    fun selectingAChildReturnsItToTheDashboard() {
        var result: Bundle? = null
        // Listens for the result the fragment sets under CHILDREN_KEY_NAV; with home as the
        // lifecycle owner, the listener is active while the activity is.
        home.navHost.childFragmentManager.setFragmentResultListener("CHILDREN_KEY_NAV", home) { _, bundle -> result = bundle }
        row(list, 1).performClick() // Lina
        // Selecting a child is expected to navigate back to the dashboard destination.
        awaitUntil("the way back") { home.navController.currentDestination!!.id == R.id.dashboardFragment }
        // The child comes wrapped in a "data" bundle that holds its code and name.
        val data = result!!.getBundle("data")!!
        assertEquals(listOf("WN_B3M8Q1", "Lina"), listOf(data.getString("CHILD_CODE"), data.getString("CHILD_NAME")))
    }
}
