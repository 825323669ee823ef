/*
 * Runs ChatSdkInteractorImpl against ChatSDK under Robolectric, with a Recorder that implements
 * the screens' callbacks. The Recorder logs each callback as a line of text and keeps the found
 * user, the created thread and the last unread count. Each interactor call is followed by idle(),
 * so callbacks posted to the main looper arrive before the next step. The steps depend on their
 * order: login must fail before registration, the teacher must be registered before the second
 * search finds them, and the thread needs that found user.
 */
package com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk

import android.os.Looper
import android.view.View
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.chat.core.dao.Thread
import sdk.chat.core.dao.User
import sdk.chat.core.session.ChatSDK
import sdk.chat.core.types.AccountDetails

/**
 * The chat chain as the app's screens drive it: a parent's first sign-in fails, so the parent
 * registers; the teacher is searched, registered and found; a thread is made and the teacher's
 * messages show as unread for the parent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSdkInteractorTest {

    /**
     * total starts at -1, so a count that was never delivered can be told apart from a count of
     * zero.
     */
    private class Recorder : ChatSdkInteractor.ChatSdkCallbackStates {
        val events = mutableListOf<String>()
        var user: User? = null
        var thread: Thread? = null
        var total = -1
        /**
         * Logs whether the found user has an entityID; the test expects false before the teacher
         * registers and true afterwards.
         */
        override fun onSearchUserSuccess(email: String, user: User) { this.user = user; events += "found $email ${user.entityID != null}" }
        override fun onRegistrationComplete(email: String) { events += "registered $email" }
        override fun onLoginComplete() { events += "login" }
        /**
         * The cast makes the test fail with ClassCastException if login fails for any reason other
         * than a FirebaseAuthInvalidUserException.
         */
        override fun onLoginFailed(throwable: Throwable) { events += "login failed ${(throwable as FirebaseAuthInvalidUserException).errorCode}" }
        override fun onUserDataUpdated(email: String) { events += "updated $email" }
        override fun onChatThreadCreated(thread: Thread) { this.thread = thread }
        override fun onTotalNewMsgsReturned(msgCount: Int) { total = msgCount }
        override fun success(data: Any?) {}
        override fun unAuthorized() {}
        override fun failure(error: String, onClickListener: View.OnClickListener?) { events += "failure $error" }
        override fun showProgress() {}
        override fun hideProgress() {}
    }

    /**
     * The password is derived from the email as "W", then its first five characters, then
     * "_school123"; an address starting with "parent" gives "Wparen_school123".
     */
    private fun account(email: String) = AccountDetails().apply { username = email; password = "W" + email.take(5) + "_school123" }

    /**
     * Runs every task already due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun parentRegistersFindsTheTeacherAndCountsUnreadMessages() {
        val interactor = ChatSdkInteractorImpl(RuntimeEnvironment.getApplication())
        val cb = Recorder()
        val parent = account("parent@school.org")
        val teacher = account("teacher@school.org")

        interactor.loginUser(parent, cb); idle()
        interactor.registerUser(parent, "Pat Parent", null, cb); idle()
        interactor.loginUser(parent, cb); idle()
        // The search uses a capitalised address while the teacher registers in lower case; the
        // expected events show that the match ignores case and that the query is reported as it
        // was given.
        interactor.searchUser("Teacher@school.org", cb); idle()
        interactor.registerUser(teacher, "Tess Teacher", "https://pics.example/tess.png", cb); idle()
        interactor.searchUser("Teacher@school.org", cb); idle()
        assertEquals(listOf(
                "login failed ERROR_USER_NOT_FOUND", "registered parent@school.org", "login",
                "found Teacher@school.org false", "registered teacher@school.org", "found Teacher@school.org true"), cb.events)
        assertEquals("parent@school.org", ChatSDK.currentUser().email)

        // The first argument is null; the thread is made between the current user, the parent, and
        // the teacher the second search found.
        interactor.createChatThread(null, ChatSDK.currentUser(), cb.user!!, cb); idle()
        val thread = cb.thread!!
        assertEquals(listOf("Pat Parent", "Tess Teacher"), thread.users.map { it.name })

        // The teacher answers from their own device.
        ChatSDK.auth().authenticate(teacher).blockingAwait()
        ChatSDK.thread().sendMessageWithText("Hello", thread).blockingAwait()
        ChatSDK.thread().sendMessageWithText("Homework is due Monday", thread).blockingAwait()
        // Logging the parent back in makes the teacher's two messages count as unread for the
        // current user.
        interactor.loginUser(parent, cb); idle()
        interactor.getTotalNewMsgs(cb); idle()
        assertEquals(2, cb.total)

        // After markRead, the expected count drops from 2 to 0.
        thread.markRead()
        interactor.getTotalNewMsgs(cb); idle()
        assertEquals(0, cb.total)

        interactor.logOut { cb.events += "logged out" }; idle()
        assertEquals("logged out", cb.events.last())
        assertNull(ChatSDK.currentUser())
        // Logging out clears the current user but leaves the thread in the local database.
        assertNotNull(ChatSDK.db().fetchThreadWithEntityID(thread.entityID))
    }
}
