/*
 * Checks under Robolectric that the running application is MyApplication, and that the auth
 * activity opens and shows. It then adds the forget-password and social login fragments one after
 * the other, each over the content view, and checks that each of them shows.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules

import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.activities.AuthActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.fragments.forget.ForgetPasswordFragment
import com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.fragments.social.SocialLoginFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HiltAndAuthTest {

    @Test
    fun authActivityOpensUnderTheHiltApplication() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertTrue(activity.window.decorView.isShown)
        for (fragment in listOf(ForgetPasswordFragment(), SocialLoginFragment())) {
            // commitNow adds each fragment synchronously, so requireView works right after it and
            // throws if the fragment made no view.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            assertTrue(fragment.requireView().isShown)
        }
    }
}
