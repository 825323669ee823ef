package com.valrorio.winjigo.parentmoe.revamp.uiModules

import androidx.lifecycle.ViewModelProvider
import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.activities.AuthActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.fragments.forget.ForgetPasswordFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.fragments.social.SocialLoginFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.GeneralBrowserViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class HiltAndAuthTest {

    @Test
    fun authActivityOpensUnderTheHiltApplication() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertTrue(activity.window.decorView.isShown)
        for (fragment in listOf(ForgetPasswordFragment(), SocialLoginFragment())) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            assertTrue(fragment.requireView().isShown)
        }
    }

    @Test
    fun hiltViewModelsComeFromTheGeneratedComponent() {
        val server = StubServer.start()
        try {
            TestSession.signIn(server)
            val home = Robolectric.buildActivity(HomeNavActivity::class.java).setup().get()
            assertNotNull(ViewModelProvider(home)[GeneralBrowserViewModel::class.java])
            TestSession.signOut()
        } finally {
            server.stop()
        }
    }
}
