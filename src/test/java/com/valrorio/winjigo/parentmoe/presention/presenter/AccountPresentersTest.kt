package com.valrorio.winjigo.parentmoe.presention.presenter

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.presention.presenter.login.LoginPresenterImpl
import com.valrorio.winjigo.parentmoe.presention.presenter.more.MorePresenterImpl
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.response.DeleteStatus
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/** Sign-in (LoginPresenterImpl) and the account work of the More screen (MorePresenterImpl) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountPresentersTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    private val context get() = RuntimeEnvironment.getApplication()
    private val view = RecordingView()

    @Before
    fun resetServer() = server.reset()

    @After
    fun signOut() {
        if (Member.parentDetails != null) TestSession.signOut()
    }

    private fun signedInMore(): MorePresenterImpl {
        TestSession.signIn(server)
        return MorePresenterImpl(view, context)
    }

    @Test
    fun goodCredentialsSaveTheSession() {
        LoginPresenterImpl(view, context).login(" ${TestSession.USERNAME} ", TestSession.PASSWORD)
        view.await("onLoginSuccess")
        val member = Member.getInstance()
        assertTrue(member.isLogin)
        assertTrue(member.authorization.startsWith("Bearer "))
        assertEquals("Mona Haddad", member.loadUserInfo().basicProfileInfo.fullName)
        assertEquals(4, member.loadUserInfo().roleId)
        assertTrue(member.loadConfigData().pushNotifications)
        assertEquals(2, MyApplication.getInstance().myChildren.size)
    }

    @Test
    fun anEmptyFieldIsRefusedBeforeAnyCall() {
        LoginPresenterImpl(view, context).login(TestSession.USERNAME, "")
        assertEquals(listOf("onLoginFailed"), view.calls.map { it.first })
        assertEquals(context.getString(R.string.msg_empty_login_fields), view.last("onLoginFailed"))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        LoginPresenterImpl(view, context).login(TestSession.USERNAME, "wrong")
        assertEquals(context.getString(R.string.msg_invalid_login), view.await("onLoginFailed").last("onLoginFailed"))
        assertNull(Member.getInstance().authorization)
        assertFalse(Member.getInstance().isLogin)
    }

    @Test
    fun signOutUnregistersPushAndClearsTheSession() {
        val presenter = signedInMore()
        Member.getInstance().savePNToken("device-token-1")
        presenter.subscribePN()
        view.await("changePNState")

        presenter.signOut()
        view.await("goToLogin")
        assertEquals(emptyMap<String, Any>(), server.store().registrations())
        assertNull(Member.getInstance().authorization)
        assertNull(Member.getInstance().loadGUID())
    }

    @Test
    fun pushSubscriptionRegistersThisDevice() {
        val presenter = signedInMore()
        Member.getInstance().savePNToken("device-token-1")
        presenter.subscribePN()
        assertEquals(true, view.await("changePNState").last("changePNState"))

        val registration = server.store().registrations()[Member.getInstance().loadGUID()]!!
        assertEquals(TestSession.USERNAME, registration["SubscriberUsername"].asString)
        assertEquals("device-token-1", registration.getAsJsonObject("Installation")["PushChannel"].asString)
        assertTrue(Member.getInstance().isSubscribedToPN)
    }

    @Test
    fun deactivationIsReported() {
        signedInMore().deactivateUser()
        val status = view.await("onUserDeactivated").last<DeleteStatus>("onUserDeactivated")
        assertEquals(true, status.isDeleted)
        assertEquals(TestSession.USERNAME, server.store().deactivation()["Email"].asString)
    }

    @Test
    fun deactivationFailuresAreReported() {
        val presenter = signedInMore()
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(StubServer.BASE_URL_PROPERTY, "http://localhost:$closedPort/")
        try {
            presenter.deactivateUser()
            assertEquals(context.getString(R.string.msg_error_connection), view.await("showError").last("showError"))
        } finally {
            System.setProperty(StubServer.BASE_URL_PROPERTY, server.baseUrl())
        }

        presenter.deactivateUser()
        view.await("onUserDeactivated")
        view.calls.clear()
        presenter.deactivateUser() // the account is gone: the server refuses
        assertEquals(context.getString(R.string.msg_general_error), view.await("showError").last("showError"))
        assertEquals(listOf("showError"), view.names)
    }
}
