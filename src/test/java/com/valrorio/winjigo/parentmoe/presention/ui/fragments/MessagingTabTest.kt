/*
 * Drives the home screen's messaging tab, the member picker, the chat screen and the course
 * screen's chat button under Robolectric, against the server held by the class rule and the chat
 * SDK. Each test signs in to the app session first, then logs out of both the chat and the session
 * afterwards. Chat data is seeded by signing in to the chat as a teacher, writing, then logging
 * out, so every seeding step ends with no chat user and the tab must sign the parent in again.
 * Chat work finishes off the main thread, so the tests poll with await, which keeps running the
 * main looper until a condition holds or ten seconds pass. Rows are read by forcing a fixed-size
 * measure and layout, so that every adapter position has a bound holder.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.iid.FirebaseInstanceId
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.TestSession
import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.utils.ChatSdkManager
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CourseDetailsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.MessagingJoinActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.MyChatActivity
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity
import com.valrorio.winjigo.parentmoe.utils.AppConstants
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import sdk.chat.core.dao.Thread
import sdk.chat.core.dao.User
import sdk.chat.core.session.ChatSDK
import com.valrorio.winjigo.parentmoe.StubServerRule
import stubserver.StubServer

/**
 * J25: the messaging tab on the in-memory chat service. The chat service lives as long as the test
 * process, so each test works with its own teachers and looks only at their threads.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingTabTest {

    /**
     * One server serves every test in the class, so the reset in signIn is what keeps state
     * written by one test from reaching the next.
     */
    companion object {
        @get:ClassRule @JvmStatic
        val stubServer = StubServerRule()
        private val server get() = stubServer.server
    }

    @Before
    fun signIn() {
        // Reset runs before sign-in, so the session is created on a fresh server store.
        server.reset()
        TestSession.signIn(server)
    }

    @After
    fun signOut() {
        // blockingAwait holds the test until the chat logout completes, and it runs before the
        // session ends, so the next test starts with no chat user.
        ChatSDK.auth().logout().blockingAwait()
        TestSession.signOut()
    }

    /**
     * Runs every task now queued on the paused main looper, which is how posted UI work and
     * observer callbacks get delivered here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls the condition, running the main looper between checks with a 5 ms sleep so chat work
     * on other threads can progress. After ten seconds of wall-clock time, check fails with "no "
     * plus the label, for example "no threads".
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "no $what" }
            idle()
            java.lang.Thread.sleep(5)
        }
    }

    /** Signs in to the chat as this person, with the password Utils derives, making the account on first use. */
    private fun chatAs(email: String, name: String): User {
        val details = ChatSdkManager.getCurrentInstance().getAccountDetails(email)
        // fetchUserWithEmail reads the chat SDK's local store, so an account registered by an
        // earlier test in the same process is reused rather than registered twice.
        if (ChatSDK.db().fetchUserWithEmail(email) == null) ChatSDK.auth().register(details).blockingGet()
        ChatSDK.auth().authenticate(details).blockingAwait()
        // The name is set on the local user after authentication; rows in the threads list show
        // this name, and that is what the tests match on.
        return ChatSDK.currentUser().also { it.name = name }
    }

    private fun chatAsParent() = chatAs(TestSession.USERNAME, "Mona Haddad")

    /** A teacher writes to the parent from their own device. */
    private fun teacherWrites(email: String, name: String, vararg texts: String): Thread {
        // The parent is signed in first, so the parent's user exists locally and can be passed to
        // createThread as the other member.
        val parent = chatAsParent()
        chatAs(email, name)
        val thread = ChatSDK.thread().createThread(null, parent).blockingGet()
        // With no texts, as for the third teacher in the first test, the thread is created but
        // holds no message.
        for (text in texts) ChatSDK.thread().sendMessageWithText(text, thread).blockingAwait()
        // Logging out leaves no chat user, so the tab under test has to sign the parent in itself,
        // which openMessagingTab waits for.
        ChatSDK.auth().logout().blockingAwait()
        java.lang.Thread.sleep(5)
        // A short real sleep, then one simulated second on the main looper, lets delayed callbacks
        // from the writes run before any screen is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return thread
    }

    private fun openMessagingTab(): ActivityController<HomeNavActivity> {
        // setup() takes the activity through create, start, resume and visible; the bottom
        // navigation item is then selected as a tap would select it.
        val controller = Robolectric.buildActivity(HomeNavActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.navigation_bottom).selectedItemId = R.id.chatThreadsFragment
        idle()
        // Opening the tab must authenticate the chat as the session's parent; the wait fails after
        // ten seconds if a different user, or none, is signed in.
        await("chat sign-in") { ChatSDK.currentUser()?.email == TestSession.USERNAME }
        return controller
    }

    /**
     * single throws unless exactly one ChatThreadsFragment is among the nav host's children, so
     * this also checks that the tab is showing.
     */
    private fun threadsList(home: HomeNavActivity) =
        home.navHost.childFragmentManager.fragments.single { it is ChatThreadsFragment }.requireView().findViewById<RecyclerView>(R.id.dialogsList)

    /**
     * A missing badge, or one without a number, counts as 0, so callers can compare counts from
     * before and after.
     */
    private fun unreadBadge(home: HomeNavActivity) =
        home.findViewById<BottomNavigationView>(R.id.navigation_bottom).getBadge(R.id.chatThreadsFragment)?.takeIf { it.hasNumber() }?.number ?: 0

    private fun rows(list: RecyclerView): List<View> {
        // RecyclerView binds only the rows that fit, so the list gets an exact 1080 by 5000 pixel
        // size and is laid out before holders are fetched. A row below that height would have a
        // null holder and fail on the !!.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun threadsWithMessagesAreListedNewestFirstAfterSignIn() {
        // The second thread is written later, so it must come first; the third teacher sends no
        // text, so that thread must not be listed at all.
        teacherWrites("rana.saleh@winjigo.test", "Rana Saleh", "Welcome to Mathematics")
        teacherWrites("khaled.nasser@winjigo.test", "Khaled Nasser", "Science fair on Friday")
        teacherWrites("sara.odeh@winjigo.test", "Sara Odeh")

        val list = threadsList(openMessagingTab().get())
        // The wait uses >= 2 because the chat service outlives each test, so older threads may
        // also be listed; only the two newest rows are checked.
        await("threads") { list.adapter!!.itemCount >= 2 }
        val rows = rows(list)
        assertEquals(listOf("Khaled Nasser", "Rana Saleh"), rows.take(2).map { it.text(R.id.dialogName) })
        // The bubble reads 1 because the parent has not opened the thread, which holds one
        // message.
        assertEquals(listOf("Science fair on Friday", "1"), listOf(rows[0].text(R.id.dialogLastMessage), rows[0].text(R.id.dialogUnreadBubble)))
        assertTrue(rows.none { it.text(R.id.dialogName) == "Sara Odeh" })
    }

    @Test
    fun newChatWithAMemberThenAMessageAndTheUnreadBadge() {
        val homeController = openMessagingTab()
        val home = homeController.get()
        val unreadBefore = unreadBadge(home)
        // The toolbar's search action starts the member picker for a result. The started intent is
        // kept, so the picker can be built from it and its result handed back to home.
        home.findViewById<Toolbar>(R.id.home_toolbar).menu.performIdentifierAction(R.id.action_search_chat, 0)
        val pick = shadowOf(home).nextStartedActivityForResult
        val join = Robolectric.buildActivity(MessagingJoinActivity::class.java, pick.intent).setup().get()
        val members = join.findViewById<RecyclerView>(R.id.membersList)
        // Five members are listed before filtering; typing the search text narrows them to one,
        // and that row is clicked to pick it.
        await("members") { members.adapter!!.itemCount == 5 }
        join.findViewById<EditText>(R.id.searchMembers).setText("huda")
        await("search") { members.adapter!!.itemCount == 1 }
        rows(members).single().performClick()
        // Picking a member finishes the picker. Robolectric does not route results between
        // separately built activities, so the picker's result intent is passed to home by hand.
        assertTrue(join.isFinishing)
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(join).resultIntent)

        // The chat screen may be started only after asynchronous work, so the wait peeks without
        // consuming; the next line then takes the intent to build MyChatActivity.
        await("chat screen") { shadowOf(home).peekNextStartedActivity()?.component?.className == MyChatActivity::class.java.name }
        val chatController = Robolectric.buildActivity(MyChatActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val chat = chatController.get()
        chat.findViewById<EditText>(R.id.messageInput).setText("Hello Ms. Karim")
        chat.findViewById<View>(R.id.sendMessage).performClick()
        idle()
        // single: the new thread must hold only the message just sent.
        val sent = rows(chat.findViewById(R.id.messagesList)).single()
        assertEquals("Hello Ms. Karim", sent.text(R.id.messageText))
        // The chat screen's intent carries the thread under "thread-entity-id"; its members must
        // be exactly the parent and the picked member.
        val thread = ChatSDK.db().fetchThreadWithEntityID(chat.intent.getStringExtra("thread-entity-id"))
        assertEquals(setOf(TestSession.USERNAME, "huda.karim@winjigo.test"), thread.users.map { it.email }.toSet())
        // The chat screen is torn down before home is stopped.
        chatController.pause().stop().destroy()

        // The teacher answers while the parent is away from the app; back in it, the badge counts the answer.
        homeController.pause().stop()
        // The chat user is switched to the member and back to the parent only while home is
        // stopped. The badge must then be exactly one above the count read before the new chat.
        chatAs("huda.karim@winjigo.test", "Huda Karim")
        ChatSDK.thread().sendMessageWithText("Welcome!", thread).blockingAwait()
        chatAsParent()
        homeController.restart().start().resume()
        await("unread badge") { unreadBadge(home) == unreadBefore + 1 }
    }

    @Test
    fun eachVisitStoresTheDevicesCurrentPushTokenForTheChat() {
        // Reads the stored token straight from the in-memory map of the FirebaseDatabase for the
        // "Chat_App" app, through its private values field. The key is the chat root path, then
        // fcm_tokens, then the current chat user id.
        fun storedToken(): Any? {
            val database = FirebaseDatabase.getInstance(FirebaseApp.getInstance("Chat_App"))
            val values = FirebaseDatabase::class.java.getDeclaredField("values").apply { isAccessible = true }.get(database) as Map<*, *>
            return values["${AppConstants.CHAT_ROOT_PATH}/fcm_tokens/${ChatSDK.currentUserID()}"]
        }
        openMessagingTab()
        // The stored value is compared with the device token as read at each poll.
        await("the token") { storedToken() == FirebaseInstanceId.getInstance().token }
        // The device's token changes; the tab opened again (as after a new sign-in) stores the new one.
        java.lang.Thread { FirebaseInstanceId.getInstance().deleteInstanceId() }.apply { start(); join() }
        openMessagingTab()
        await("the new token") { storedToken() == FirebaseInstanceId.getInstance().token }
    }

    @Test
    fun longPressDeletesAThread() {
        // The thread is kept so that its removal can be checked in the chat SDK's thread list, not
        // only on screen.
        val thread = teacherWrites("khaled.nasser@winjigo.test", "Khaled Nasser", "Please sign the trip form")
        val list = threadsList(openMessagingTab().get())
        await("thread") { rows(list).any { it.text(R.id.dialogName) == "Khaled Nasser" } }
        // A long press opens a confirmation dialog, and its positive button confirms the delete.
        rows(list).single { it.text(R.id.dialogName) == "Khaled Nasser" }.performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(rows(list).none { it.text(R.id.dialogName) == "Khaled Nasser" })
        // The thread must also be gone from the chat SDK's own list, so the delete did not only
        // hide the row.
        assertFalse(ChatSDK.thread().threads.blockingGet().contains(thread))
    }

    @Test
    fun courseDetailsChatWithTeacherOpensTheThread() {
        // Signing in and out once makes sure the parent's chat account exists, and leaves no chat
        // user before the course screen signs in itself.
        chatAsParent()
        ChatSDK.auth().logout().blockingAwait()
        // Opens the course screen for student 502 and course 202; the wait needs the chat button
        // shown and a chat user signed in before the click.
        val details = Robolectric.buildActivity(CourseDetailsActivity::class.java,
                Intent().putExtra("STUDENT_ID_KEY", 502).putExtra("COURSE_ID_KEY", 202)).setup().get()
        val chatButton = details.findViewById<View>(R.id.chatWithTeacher)
        await("course info") { chatButton.visibility == View.VISIBLE && ChatSDK.currentUser() != null }
        chatButton.performClick()
        await("chat screen") { shadowOf(details).peekNextStartedActivity()?.component?.className == MyChatActivity::class.java.name }
        // The thread handed to the chat screen must have exactly the parent and the course's
        // teacher as members.
        val thread = ChatSDK.db().fetchThreadWithEntityID(shadowOf(details).nextStartedActivity.getStringExtra("thread-entity-id"))
        assertEquals(setOf(TestSession.USERNAME, "yousef.amin@winjigo.test"), thread.users.map { it.email }.toSet())
    }
}
