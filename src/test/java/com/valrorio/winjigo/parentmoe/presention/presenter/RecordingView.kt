package com.valrorio.winjigo.parentmoe.presention.presenter

import android.os.Looper
import android.view.View
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.BehaviourResponse
import com.valrorio.winjigo.parentmoe.domain.models.courses.Courses
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.domain.models.roundbasicinfo.RoundBasicInfo
import com.valrorio.winjigo.parentmoe.presention.ui.views.BehaviourView
import com.valrorio.winjigo.parentmoe.presention.ui.views.ChildrenView
import com.valrorio.winjigo.parentmoe.presention.ui.views.HomeFragmentView
import com.valrorio.winjigo.parentmoe.presention.ui.views.LoginView
import com.valrorio.winjigo.parentmoe.presention.ui.views.MoreView
import com.valrorio.winjigo.parentmoe.presention.ui.views.RoundBasicInfoView
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteStatus
import org.robolectric.Shadows.shadowOf

/** Stands for the legacy screens: records each call a presenter makes on its view, with its argument. */
class RecordingView : ChildrenView, HomeFragmentView, RoundBasicInfoView, BehaviourView, LoginView, MoreView {
    val calls = mutableListOf<Pair<String, Any?>>()

    private fun record(name: String, value: Any? = null) {
        calls += name to value
    }

    /** The names of the calls, progress left out. */
    val names get() = calls.map { it.first }.filter { it != "showProgress" && it != "hideProgress" }

    /** The argument of the latest call of that name. */
    @Suppress("UNCHECKED_CAST")
    fun <T> last(name: String): T = calls.last { it.first == name }.second as T

    /** Runs the main looper (where the answers are delivered) until the view has had `name` called. */
    fun await(name: String): RecordingView {
        val deadline = System.currentTimeMillis() + 10_000
        while (calls.none { it.first == name }) {
            check(System.currentTimeMillis() < deadline) { "no $name; the view got $calls" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        check(calls.count { it.first == "showProgress" } == calls.count { it.first == "hideProgress" }) { "progress left showing: $calls" }
        return this
    }

    override fun showError(msg: String, onClickListener: View.OnClickListener?) = record("showError", msg)
    override fun showConnectionError(onClickListener: View.OnClickListener?) = record("showConnectionError")
    override fun showProgress() = record("showProgress")
    override fun hideProgress() = record("hideProgress")
    override fun unAuthorized() = record("unAuthorized")

    override fun refreshChildrenList(items: ArrayList<Child>) = record("refreshChildrenList", items)
    override fun deleteChildFromList(child: Child) = record("deleteChildFromList", child)
    override fun addChildToList(child: Child) = record("addChildToList", child)
    override fun refreshMyCoursesList(courses: Courses) = record("refreshMyCoursesList", courses)
    override fun onRefreshRoundBasicInfo(roundBasicInfo: RoundBasicInfo) = record("onRefreshRoundBasicInfo", roundBasicInfo)
    override fun onLoadBehavioursCompleted(response: BehaviourResponse) = record("onLoadBehavioursCompleted", response)
    override fun onLoadMoreBehavioursCompleted(response: BehaviourResponse) = record("onLoadMoreBehavioursCompleted", response)

    override fun onLoginSuccess() = record("onLoginSuccess")
    override fun onLoginFailed(msg: String) = record("onLoginFailed", msg)

    override fun removeImagePath() = record("removeImagePath")
    override fun goToLogin() = record("goToLogin")
    override fun onLoadUserInfo() = record("onLoadUserInfo")
    override fun onChangeLanguageSuccess() = record("onChangeLanguageSuccess")
    override fun switchToCurrentLang() = record("switchToCurrentLang")
    override fun onUserDeactivated(isSuccess: DeleteStatus) = record("onUserDeactivated", isSuccess)
    override fun getPaymentUrl() = record("getPaymentUrl")
    override fun clearCacheSuccess() = record("clearCacheSuccess")
    override fun clearCacheFail() = record("clearCacheFail")
    override fun changePNState(pnState: Boolean) = record("changePNState", pnState)
}
