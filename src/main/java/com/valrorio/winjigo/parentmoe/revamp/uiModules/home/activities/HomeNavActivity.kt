package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController

import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.ActivityHomeNavBinding
import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.MyChatUploadHandler
import com.valrorio.winjigo.parentmoe.domain.interactors.events.AnnouncementSeenEvent
import com.valrorio.winjigo.parentmoe.domain.interactors.events.AnnouncementsCounterEvent
import com.valrorio.winjigo.parentmoe.domain.interactors.events.NotificationsEvent
import com.valrorio.winjigo.parentmoe.domain.models.details.ParentDetails
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationItem
import com.valrorio.winjigo.parentmoe.revamp.base.BaseViewModel
import com.valrorio.winjigo.parentmoe.utils.NotificationRouter
import com.valrorio.winjigo.parentmoe.utils.help.GuideUtils

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sdk.chat.core.session.ChatSDK
import sdk.chat.core.utils.AppBackgroundMonitor

@AndroidEntryPoint
class HomeNavActivity : Hilt_HomeNavActivity<BaseViewModel,ActivityHomeNavBinding>() {

    lateinit var navController: NavController
    lateinit var navHost: NavHostFragment
    private var isNewsFeedEnabled: Boolean = false
    private var isMessagingEnabled: Boolean = false
    private var doubleBackToExitPressedOnce = false
    private var redirectionUrl: String? = null
    private var fromFCM: String? = null
    lateinit var bottomNavDestinationIds: HashSet<Int>
    private var userInfo: ParentDetails? = null
    private var notificationUnreadCount = 0
    private var announcementsUnseenCount = 0
    private var canShowUrgentAnnouncementsDialog = true
    override fun getContentView(): Int = R.layout.activity_home_nav
    override fun initView() {
        // Order matters: this fills bottomNavDestinationIds and initNavHost sets navController,
        // and both are lateinit values read by the two setup calls that follow.
        handleChatActivation()
        initNavHost()
        setUpBottomNavigationWithController()
        setUpVisibilityBottomNavigation()
        if (intent != null) {
            redirectionUrl = intent.getStringExtra("redirectionURL")
            fromFCM = intent.getStringExtra("FCM")
        }
        // The extras must be read first, since the redirection does nothing while fromFCM is null.
        handleNewsFeedRedirection()
        requestNotificationPermission()
        checkViewUserGuide()
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices are never
        // asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 5 is what a permission-result callback would match on.
                ActivityCompat.requestPermissions(
                    this, arrayOf(POST_NOTIFICATIONS),
                    5
                )
            }
        }
    }

    private fun handleChatActivation() {
        // When parentDetails is null, messaging stays disabled.
        if (Member.parentDetails != null) {

            isMessagingEnabled =
                Member.parentDetails.isEnableChatBetweenTeacherAndParent || Member.parentDetails
                    .isEnableChatBetweenTeacherAndLearner
        }
        // The updates tab is kept only when all four flags are true; without parent details it goes.
        val isAnnouncementsEnabled =
            MyApplication.getInstance().configurations!!.isNotificationEnabled && MyApplication.getInstance()
                .configurations!!.isInAppNotificationEnabled && Member.parentDetails != null && Member.parentDetails
                .isAnnouncmentsEnabled && MyApplication.getInstance().configurations!!.isAnnouncementEnabled
        if (isMessagingEnabled) {
            bottomNavDestinationIds = hashSetOf(
                R.id.dashboardFragment,
                R.id.spacesFragment,
                R.id.chatThreadsFragment,
                R.id.updatesFragment,
                R.id.moreFragment
            )
            activateChat()
        } else {
            bottomNavDestinationIds = hashSetOf(
                R.id.dashboardFragment,
                R.id.spacesFragment,
                R.id.updatesFragment,
                R.id.moreFragment
            )
        }
        // The menu item and the destination set are trimmed together so that tab visibility and
        // the bar's items agree.
        if (!isAnnouncementsEnabled) {
            baseViewBinding.navigationBottom.menu.removeItem(R.id.updatesFragment)
            bottomNavDestinationIds.remove(R.id.updatesFragment)
        }
        if (!isMessagingEnabled) {
            baseViewBinding.navigationBottom.menu.removeItem(R.id.chatThreadsFragment)
            // In the non-messaging branch the set never held this id, so only the menu removal
            // changes anything.
            bottomNavDestinationIds.remove(R.id.chatThreadsFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redirects only for extras not handled yet, such as those onNewIntent stored.
        handleNewsFeedRedirection()
    }

    override fun onRestart() {
        super.onRestart()
        handleNewsFeedRedirection()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Only the extras are stored here; the redirection happens in the onResume that
            // follows.
            redirectionUrl = intent.getStringExtra("redirectionURL")
            fromFCM = intent.getStringExtra("FCM")
        }
    }

    // Only acts when the screen was opened from a push notification
    private fun handleNewsFeedRedirection() {
        if (fromFCM != null) {
            // The literal "empty" is treated like a missing URL and opens the updates tab.
            if (redirectionUrl != null && redirectionUrl != "empty") {
                val item: NotificationItem = NotificationItem()
                item.setAppsRedirectionURL(redirectionUrl)
                // The type is derived from the URL just set; a null type or "none" falls back to
                // the updates tab.
                if (item.notificationRedirectionType != null && item.notificationRedirectionType != "none") {
                    if (item.notificationRedirectionType == "messaging") {
                        // Setting selectedItemId on a bar bound to the nav controller navigates
                        // just as a tap would.
                        baseViewBinding.navigationBottom.selectedItemId = R.id.chatThreadsFragment
                    } else {
                        NotificationRouter.navigate(item, this)
                    }
                } else {
                    baseViewBinding.navigationBottom.selectedItemId = R.id.updatesFragment
                }
            } else {
                baseViewBinding.navigationBottom.selectedItemId = R.id.updatesFragment
            }
            // Handled once, so a later resume does not redirect again.
            fromFCM = null
        }
    }

    fun handleToolbarTitle(selected: Int) {
        // There is no case for dashboardFragment because the app bar is hidden on that tab.
        setSupportActionBar(baseViewBinding.homeToolbar)
        // Set through the action bar, so the window title that onPostCreate applies does not
        // replace a title chosen during onCreate (a push redirection).
        when (selected) {
            R.id.chatThreadsFragment -> supportActionBar?.title =
                getString(R.string.tab_title_messaging)
            R.id.moreFragment -> supportActionBar?.title =
                getString(R.string.tab_title_more)
            R.id.spacesFragment -> supportActionBar?.title =
                getString(R.string.spaces)
            R.id.updatesFragment -> supportActionBar?.title =
                getString(R.string.tab_title_newsfeed)
        }
    }

    override fun getSnackBarAnchorView(): View {
        return baseViewBinding.root
    }

    private fun initNavHost() {
        navHost =
            supportFragmentManager.findFragmentById(R.id.home_fragment) as NavHostFragment
        navController = navHost.navController
    }

    private fun activateChat() {
        // Any failure is only logged, and the messaging tab chosen earlier stays in the bar.
        try {
            ChatSDK.shared().activate(this)
            AppBackgroundMonitor.shared().enabled = false
            AppBackgroundMonitor.shared().onAppForeground()
            ChatSDK.a().upload = MyChatUploadHandler(this@HomeNavActivity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpVisibilityBottomNavigation() {
        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            if (bottomNavDestinationIds.contains(destination.id)) {
                baseViewBinding.navigationBottom.visibility = View.VISIBLE
                if (destination.id == R.id.dashboardFragment) {
                    baseViewBinding.homeAppBar.visibility = View.GONE
                } else {
                    baseViewBinding.homeAppBar.visibility = View.VISIBLE
                    handleToolbarTitle(destination.id)
                }
            } else {
                baseViewBinding.navigationBottom.visibility = View.GONE
            }
        }
    }

    private fun setUpBottomNavigationWithController() {
        baseViewBinding.navigationBottom.background = null
        NavigationUI.setupWithNavController(baseViewBinding.navigationBottom, navController)
        baseViewBinding.navigationBottom.setupWithNavController(navController)
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun startUserGuide(delayMillis: Long) {
        // The flag has to be in bundle before super starts the guide.
        bundle = HashMap<String, Boolean>().also {
            it["KEY_IS_ANNOUNCEMENTS_ENABLED"] = Member.getInstance()
                .loadUserInfo()
                .isAnnouncmentsEnabled
        }
        super.startUserGuide(delayMillis)
    }

    /**
     * Delivered on the main thread because the handler updates the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationsEvent(event: NotificationsEvent) {
        Log.d("notification", "Tab Updated!")
        notificationUnreadCount = event.notificationsCount
        updateUnreadCounts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnnouncementCounterEvent(event: AnnouncementsCounterEvent) {
        Log.d("notification", "Tab Updated!")
        announcementsUnseenCount = event.announcementsCount
        updateUnreadCounts()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This ends any guide sequence still running for this activity.
        GuideUtils.getCurrentUtils().finishSequence(this)
    }

    fun updateBadgeView(count: Int) {
        // clearNumber keeps the badge but drops its number.
        if (count > 0) {
            baseViewBinding.navigationBottom.getOrCreateBadge(R.id.chatThreadsFragment)
                .number = count
        } else {
            baseViewBinding.navigationBottom.getOrCreateBadge(R.id.chatThreadsFragment)
                .clearNumber()
        }
    }

    private fun updateUnreadCounts() {
        if (notificationUnreadCount > 0 || announcementsUnseenCount > 0) {
            // For example, 3 unread notifications plus 2 unseen announcements shows a badge of 5.
            val unreadCount = notificationUnreadCount + announcementsUnseenCount
            baseViewBinding.navigationBottom.getOrCreateBadge(R.id.updatesFragment)
                .number = unreadCount
        } else {
            baseViewBinding.navigationBottom.getOrCreateBadge(R.id.updatesFragment)
                .clearNumber()
        }
    }


    /**
     * There is no threadMode, so this runs on the posting thread; the decremented count comes back
     * through onAnnouncementCounterEvent, for example 4 becomes 3.
     */
    @Subscribe
    fun onAnnouncementSeenEvent(announcementSeenEvent: AnnouncementSeenEvent?) {
        EventBus.getDefault().post(AnnouncementsCounterEvent(announcementsUnseenCount - 1))
    }

    override fun canShowUrgentAnnouncements(): Boolean {
        // This defaults to true and changes only through setCanShowUrgentAnnouncements.
        return canShowUrgentAnnouncementsDialog
    }

    fun setCanShowUrgentAnnouncements(value: Boolean) {
        this.canShowUrgentAnnouncementsDialog = value
    }
}
