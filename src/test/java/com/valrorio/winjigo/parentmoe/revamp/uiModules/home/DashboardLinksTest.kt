/*
 * Exercises the dashboard's options sheet, the external links sheet it leads to and the in-app
 * browser, on the home screen that openHome from HomeScreens opens. optionsSheet and links walk
 * from the dashboard to each sheet, polling with waitFor, because each sheet and its rows appear
 * asynchronously. Started activities are read with started, so each tap can be matched with the
 * intent it produced. The home controller is stopped, restarted and recreated to check how the
 * sheets behave after a stop and after a rotation.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home

import android.view.View
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.presention.ui.activities.AttendancePerDayActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CalendarEventsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GeneralBrowserActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GenericActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.ScoreSheetPeriodActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SurveysListActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.bottom_sheets.DashboardExtLinksBottomSheet
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.bottom_sheets.ExternalLinksBottomSheet
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.DashboardFragmentDirections
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.GeneralBrowserFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J9–J11: the dashboard's options sheet, the external links sheet and the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class DashboardLinksTest : HomeScreens() {

    @After
    fun tearDown() = signOutAndStop()

    private fun HomeNavActivity.optionsSheet(): DashboardExtLinksBottomSheet {
        // The options button is clicked only after the view model holds external links; the
        // sheet's rows rely on that list.
        val dashboard = dashboard()
        waitFor("the external links") { !dashboard.viewModel!!.externalLinksList.isNullOrEmpty() }
        started(this) // what opening the home screen started
        // The sheet is looked up by its tag once its view exists, because it is shown
        // asynchronously.
        dashboard.baseViewBinding.option.performClick()
        waitFor("the options sheet") { supportFragmentManager.findFragmentByTag("Options Bottom sheet")?.view != null }
        return supportFragmentManager.findFragmentByTag("Options Bottom sheet") as DashboardExtLinksBottomSheet
    }

    @Test
    fun optionsSheetRowsFollowTheFlagsAndOpenTheirScreens() {
        val home = openHome()
        val rows = home.optionsSheet().viewBinding
        // Each row is clicked in turn and must start exactly one activity.
        val opened = listOf(rows.surveys, rows.calendar, rows.scoresheet, rows.behavior, rows.attendance).map {
            it.performClick()
            started(home).single()
        }
        assertEquals(listOf(SurveysListActivity::class.java, CalendarEventsActivity::class.java, ScoreSheetPeriodActivity::class.java,
            GenericActivity::class.java, AttendancePerDayActivity::class.java).map { it.name }, opened.map { it.component!!.className })
        // The first two screens carry no student id, so the default 0 is read; the other three
        // carry 501.
        assertEquals(listOf(0, 0, 501, 501, 501), opened.map { it.getIntExtra("STUDENT_ID_KEY", 0) })
        assertEquals("BEHAVIOUR_FRAGMNET", opened[3].getStringExtra("GENERIC_ACTIVITY"))

        // The sheet is dismissed before the flags change, and the user info is saved, so the next
        // sheet is built from the new flags.
        rows.dismiss.performClick()
        Member.parentDetails.isSurveyEnabled = false
        Member.parentDetails.isScoreCardEnabled = false
        Member.getInstance().saveUserInfo(Member.parentDetails)
        val trimmed = home.optionsSheet().viewBinding
        // With surveys and the score card turned off, those two rows are GONE and the other rows
        // stay visible.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(trimmed.externallinkContainerLr, trimmed.surveyLr, trimmed.scoresheetLr, trimmed.behaviorLr, trimmed.attendanceLr).map { it.visibility })
    }

    private fun HomeNavActivity.linksSheet() = supportFragmentManager.findFragmentByTag("external links Bottom sheet") as ExternalLinksBottomSheet?

    private fun HomeNavActivity.links(): RecyclerView {
        optionsSheet().viewBinding.externalLinkLl.performClick()
        waitFor("the links sheet") { linksSheet()?.view != null }
        val links = linksSheet()!!.viewBinding.externalLinksRv
        // Waits for the three titles in this order, so the row indexes used later address the
        // intended links.
        waitFor("the links") { texts(links) == listOf("School library", "Digital textbooks", "Science videos") }
        return links
    }

    @Test
    fun externalLinksOpenInTheBrowser() {
        val home = openHome()
        var links = home.links()

        // no URL of its own: it is fetched, then opened in GeneralBrowserActivity, once per tap
        for ((row, url) in listOf(1 to "https://books.example.org/launch?user=9001", 2 to "https://videos.example.org/launch?user=9001")) {
            links.getChildAt(row).performClick()
            var browser = emptyList<android.content.Intent>()
            // The started intents are captured inside the wait, so the assertions check the same
            // list that ended the wait.
            waitFor("the browser activity") { started(home).also { browser = it }.isNotEmpty() }
            assertEquals(GeneralBrowserActivity::class.java.name, browser.single().component!!.className)
            assertEquals(url, browser.single().getStringExtra("KEY_URL"))
            assertEquals(texts(links)[row], browser.single().getStringExtra("TITLE_KEY"))
        }

        // The browser covers the home, which a device then stops: the links sheet closes with it.
        homeController.pause().stop()
        homeController.start().resume()
        waitFor("the links sheet to close") { home.linksSheet() == null }

        // The links sheet closed with the stop, so it is opened again before the next tap.
        links = home.links()

        // with a URL: the in-app browser screen
        links.getChildAt(0).performClick()
        // Row 0 navigates to the browser fragment inside home instead of starting an activity, and
        // its WebView's last loaded URL must be the link's own.
        waitFor("the browser screen") { home.current is GeneralBrowserFragment }
        assertEquals("https://library.example.org/", shadowOf((home.current as GeneralBrowserFragment).baseViewBinding.webView1).lastLoadedUrl)
    }

    @Test
    fun sheetsOpenAgainWithTheirRowsWhenTheScreenIsMadeAgain() {
        var home = openHome()
        home.optionsSheet()
        home = homeController.recreate().get() // as on a rotation
        // After recreation the fragment manager must restore the options sheet under the same tag.
        waitFor("the options sheet again") { home.supportFragmentManager.findFragmentByTag("Options Bottom sheet")?.view != null }
        (home.supportFragmentManager.findFragmentByTag("Options Bottom sheet") as DashboardExtLinksBottomSheet).viewBinding.externalLinkLl.performClick()
        waitFor("the links sheet") { home.linksSheet()?.view != null }
        home = homeController.recreate().get()
        // After a second recreation, the restored links sheet must show the same three rows.
        waitFor("the links again") { home.linksSheet()?.view?.let { texts(home.linksSheet()!!.viewBinding.externalLinksRv) } == listOf("School library", "Digital textbooks", "Science videos") }
    }

    @Test
    fun browserSendsTheTokenAndSetsTheCertificateCookie() {
        val home = openHome()
        home.dashboard()
        val url = "https://library.example.org/"
        // The cookie is set asynchronously after this navigation, so its presence is waited for
        // before its prefix is checked.
        home.navController.navigate(DashboardFragmentDirections.actionDashboardFragmentToGeneralBrowserFragment(url, "School library", true))
        waitFor("the certificate cookie") { CookieManager.getInstance().getCookie(url) != null }
        assertTrue(CookieManager.getInstance().getCookie(url).startsWith(".AspNetCore.Identity.Application=cert-"))
        val web = shadowOf((home.current as GeneralBrowserFragment).baseViewBinding.webView1)
        assertEquals(url, web.lastLoadedUrl)
        // The WebView's last load must carry the session's authorization value as the
        // Authorization header.
        assertEquals(Member.getInstance().authorization, web.lastAdditionalHttpHeaders["Authorization"])
    }
}
