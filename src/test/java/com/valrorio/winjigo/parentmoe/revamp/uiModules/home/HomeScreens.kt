/*
 * Base for the home tests: it starts a StubServer per test instance, signs in against it before
 * building HomeNavActivity, and offers helpers for polling and for reading what is shown. waitFor
 * alternates main-looper idling with real sleeps, since server answers arrive off the main thread.
 * current, dashboard(), started() and texts() read the state the tests assert on. Subclasses must
 * call signOutAndStop after each test to end the session and stop the server.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.DashboardFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/** Opening the home screen against the stand-in server, and reading what it shows. */
open class HomeScreens {
    /**
     * JUnit 4 creates a new instance for each test method, so this initializer gives every test
     * its own server.
     */
    val server: StubServer = StubServer.start()

    fun signOutAndStop() {
        TestSession.signOut()
        server.stop()
    }

    /** Runs the main looper until [check] holds, giving the network calls time to answer. */
    fun waitFor(what: String, check: () -> Boolean) {
        // 100 tries with a 50 ms sleep give about five seconds before the wait fails.
        repeat(100) {
            // Idling first delivers the callbacks posted by answers that have arrived, so check()
            // sees them.
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
        fail("Timed out waiting for $what")
    }

    /** The last home opened, to take it through the lifecycle as a device does. */
    lateinit var homeController: ActivityController<HomeNavActivity>

    fun openHome(intent: Intent? = null): HomeNavActivity {
        // Signing in comes before the activity is built, so the activity is created with a
        // signed-in session.
        TestSession.signIn(server)
        homeController = if (intent == null) Robolectric.buildActivity(HomeNavActivity::class.java)
        else Robolectric.buildActivity(HomeNavActivity::class.java, intent)
        // setup() takes the activity through create, start, post-create, resume and visible.
        return homeController.setup().get()
    }

    /**
     * The nav host's primary navigation fragment is the one at the current destination.
     */
    val HomeNavActivity.current get() = navHost.childFragmentManager.primaryNavigationFragment

    /** The dashboard once the children, the courses and the counts have arrived. */
    fun HomeNavActivity.dashboard(): DashboardFragment {
        waitFor("the dashboard") {
            (current as? DashboardFragment)?.run {
                baseViewBinding.childProfile.text.isNotEmpty() && baseViewBinding.rvCourses.childCount > 0 &&
                    baseViewBinding.tasksRv.childCount == 3
            } == true
        }
        return current as DashboardFragment
    }

    /** The screens [activity] started so far (and no longer pending). */
    fun started(activity: Activity): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /** The texts shown under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // Hidden subtrees add nothing, so GONE loaders and empty states never show up in the
        // lists.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and EditTexts are TextViews, so their text is included.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
