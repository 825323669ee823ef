/*
 * Provides a base for data-bound screens: onCreate builds baseViewBinding from getContentView,
 * registers with EventBus, fixes orientation and locale, then calls initView and subscribeLiveData
 * in that order. While the screen is resumed and the app configuration enables in-app
 * notifications, an exact alarm to NotificationsReceiver is kept set 30 s ahead.
 * AnnouncementsCounterEvent re-arms it, and onPause cancels it; the shouldScheduleAlarm flag links
 * these. A delayed user-guide sequence keeps only guides whose targets are visible and shows a
 * skip popup over getSnackBarAnchorView. The remaining members are shared helpers for snackbars,
 * toasts, opening files, sign-out dialogs, keyboards and urgent announcements.
 */
package com.valrorio.winjigo.parentmoe.revamp.base

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.AnimRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.domain.interactors.events.AnnouncementsCounterEvent
import com.valrorio.winjigo.parentmoe.domain.interactors.events.DummyEvent
import com.valrorio.winjigo.parentmoe.domain.interactors.events.UrgentAnnouncementsEvent
import com.valrorio.winjigo.parentmoe.fcm.MyFirebaseMessagingService
import com.valrorio.winjigo.parentmoe.presention.ui.activities.LoginActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.NotificationsReceiver
import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomConfirmDialog
import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomHTMLDialog
import com.valrorio.winjigo.parentmoe.presention.ui.dialog.ProgressDialogFragment
import com.valrorio.winjigo.parentmoe.presention.ui.fragments.UrgentAnnouncementsBottomFragment
import com.valrorio.winjigo.parentmoe.utils.ConstantsKeys
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper
import com.valrorio.winjigo.parentmoe.utils.PreferencesManager
import com.valrorio.winjigo.parentmoe.utils.Utils
import com.valrorio.winjigo.parentmoe.utils.help.Guide
import com.valrorio.winjigo.parentmoe.utils.help.GuideUtils
import com.valrorio.winjigo.parentmoe.utils.help.UserGuideManager
import java.io.File
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * baseViewModel is never assigned here, so a subclass must set it no later than initView for
 * subscribeLiveData and onDestroy to reach it; left null, both skip it.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewDataBinding> : AppCompatActivity() {

 /**
  * Created in onCreate; startUserGuide(delay) and onDestroy dereference it with !!, so they need
  * onCreate to have run.
  */
 protected var handler: Handler? = null
 /**
  * Assigned in onCreate before initView, so subclasses may use it from initView on; reading it
  * earlier throws UninitializedPropertyAccessException.
  */
 lateinit var baseViewBinding: VB
 protected var baseViewModel: VM? = null
 /**
  * Request code for both the scheduling and the cancelling PendingIntent; with the same receiver
  * intent and flags the two match, which is what lets AlarmManager.cancel remove the scheduled
  * alarm.
  */
 val REQUEST_NOTIFICATIONS = 301
 /**
  * One runnable is reused, so a repost first removes the pending one and at most one guide start
  * waits at a time.
  */
 protected var runnable: Runnable? = null
 /**
  * True after startNotificationsService and false after stopNotificationsService;
  * scheduleNotificationServiceAlarm returns early when false, so events arriving after onPause set
  * no alarm.
  */
 private var shouldScheduleAlarm = true
 /** The exact-alarm settings page opens once for this screen, not on each resume after a refusal. */
 private var exactAlarmAsked = false
 /**
  * Passed with the screen class to getGuides; null unless a subclass sets it.
  */
 protected var bundle: Map<String, Boolean>?=null
 /**
  * Holds the skip button shown during a guide; showPopupView dismisses any previous one before
  * replacing it.
  */
 protected var skipPopupWindow: PopupWindow? = null

 override fun attachBaseContext(newBase: Context?) {
  // newBase!! throws if the system passes null; the locale-adjusted context is attached instead of
  // the original one.
  super.attachBaseContext(DefaultLocaleHelper.getInstance(newBase!!).onAttach())
 }

 protected abstract fun initView()
 protected abstract fun getContentView(): Int
 protected abstract fun getSnackBarAnchorView(): View
 override fun onCreate(savedInstanceState: Bundle?) {
  super.onCreate(savedInstanceState)
  // Runs first so the binding exists before initView and the observers use it.
  baseViewBinding = DataBindingUtil.setContentView(this, getContentView())

  FirebaseApp.initializeApp(com.valrorio.winjigo.parentmoe.MyApplication.getInstance())
  EventBus.getDefault().register(this)
  // Phones are locked to portrait; tablets follow the sensor and user settings, per the isTablet
  // resource.
  requestedOrientation = if (isTablet) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  changeLocale()
  handler = Handler()

  initView()
  subscribeLiveData()
 }

 protected open fun checkViewUserGuide() {
  // The guide starts only for screen classes the current UserGuideManager supports, after the
  // default 1000 ms delay.
  if (UserGuideManager.getCurrentManager().isScreenSupported(this.javaClass)) startUserGuide()
 }

 protected open fun startUserGuide() {
  startUserGuide(1000L)
 }
 /**
  * Example: calls at 0 ms and at 400 ms with delay 1000 remove the first post, so the guide starts
  * once, at about 1400 ms.
  */
 protected open fun startUserGuide(delay: Long) {
  if (runnable == null) {
   runnable = Runnable { this@BaseActivity.startUserGuide(this@BaseActivity) }
  } else handler!!.removeCallbacks(runnable!!)
  handler!!.postDelayed(runnable!!, delay)
 }

 protected open fun startUserGuide(activity: Activity) {
  val userGuideManager = UserGuideManager.getCurrentManager()
  // The screen is marked as displayed before any guide is dropped, so it counts as shown even when
  // every target is hidden.
  val guides = userGuideManager.getGuides(this.javaClass,bundle)
  userGuideManager.setScreenAlreadyDisplayed(this.javaClass.simpleName)
  // drop guides whose target view is missing or hidden
  var i = 0
  // removeAt(i--) followed by ++i re-checks the same index. Example: for [A, B, C] with B hidden,
  // i=1 removes B and returns to 1, so C, now at index 1, is still checked.
  while (i < guides.size) {
   val guide: Guide = guides[i]
   val targetView = findViewById<View?>(guide.targetId)
   if (targetView == null || !targetView.isShown) {
    guides.removeAt(i--)
   }
   ++i
  }
  // When the sequence ends, the skip popup is dismissed and the field cleared, so the next guide
  // builds a fresh popup.
  GuideUtils.getCurrentUtils().showGuide(guides, activity) {
   GuideUtils.getCurrentUtils().finishSequence(activity)
   skipPopupWindow?.let {
    it.dismiss()
    skipPopupWindow = null
   }
  }
  // The skip button appears at the same moment the guide starts, not when it ends.
  showPopupView()
 }
  open fun showPopupView() {
   val context = this
   val inflater = LayoutInflater.from(context)
   val generatedView = inflater.inflate(R.layout.rounded_skip_button_layout, null)
   if (skipPopupWindow != null) skipPopupWindow!!.dismiss()
   skipPopupWindow = PopupWindow(context)
   skipPopupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
   // Neither focusable nor outside-touchable, so the popup takes no keyboard focus and touches
   // outside it reach the guide and views underneath.
   skipPopupWindow!!.isFocusable = false
   skipPopupWindow!!.isOutsideTouchable = false
   // A 64dp square whose rounded look comes from the inflated layout on a transparent background.
   skipPopupWindow!!.width = resources.getDimension(R.dimen.dimens_64dp).toInt()
   skipPopupWindow!!.height = resources.getDimension(R.dimen.dimens_64dp).toInt()
   skipPopupWindow!!.animationStyle = R.style.checkBoxStyle
   skipPopupWindow!!.contentView = generatedView
   // Skip ends the sequence and hides the popup but keeps the field set, unlike the completion
   // callback; the next showPopupView dismisses that window again and replaces it.
   generatedView.setOnClickListener {
    GuideUtils.getCurrentUtils().finishSequence(context)
    skipPopupWindow?.dismiss()
   }
   // Centred in the window of the anchor view, so that view must already be attached for the popup
   // to show.
   skipPopupWindow!!.showAtLocation(getSnackBarAnchorView(), Gravity.CENTER, 0, 0)
 }

 override fun onResume() {
  super.onResume()
  // configurations may be null until loaded; then no alarm is set for this resume.
  val configurations = MyApplication.getInstance().configurations
  if (configurations != null
   && configurations.isNotificationEnabled
   && configurations.isInAppNotificationEnabled
   && isNotificationServiceEnabled()) {
   startNotificationsService(this)
  }
 }

 override fun onPause() {
  super.onPause()
  // The same four conditions as onResume, so the alarm is cancelled only under the conditions in
  // which it was started.
  val configurations = MyApplication.getInstance().configurations
  if (configurations != null
   && configurations.isNotificationEnabled
   && configurations.isInAppNotificationEnabled
   && isNotificationServiceEnabled()) {
   stopNotificationsService(this)
  }
 }

 /**
  * Overriding to false turns off both the alarm scheduling in onResume and onPause and the
  * urgent-announcement sheet.
  */
 protected open fun isNotificationServiceEnabled(): Boolean = true

 protected open fun subscribeLiveData() {
  baseViewModel?.let {
   // The observers have empty bodies, so values are received while the activity is started but no
   // dialog appears; an override has to supply that reaction.
   it.errorDialog?.observe(this) { v -> }
  }
  baseViewModel?.let {
   it.successDialog?.observe(this) { v -> }
  }
 }

 override fun onDestroy() {
  super.onDestroy()
  EventBus.getDefault().unregister(this)
  // Removes a guide start still waiting on the handler, so it cannot run after destruction.
  if (runnable != null) handler!!.removeCallbacks(runnable!!)
  baseViewModel?.onDestroy()
 }

 protected open val isTablet: Boolean
  protected get() = resources.getBoolean(R.bool.isTablet)
 open val currentLanguage: String
  get() = DefaultLocaleHelper.getInstance(this).currentLocale

 open fun changeLocale() {}
 /**
  * Returns true only on SUCCESS; otherwise it shows Google's resolution dialog when the error is
  * user-resolvable and returns false either way.
  */
 open fun isGooglePlayServicesAvailable(activity: Activity): Boolean {
  val googleApiAvailability = GoogleApiAvailability.getInstance()
  val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
  if (status != ConnectionResult.SUCCESS) {
   if (googleApiAvailability.isUserResolvableError(status)) {
    googleApiAvailability.getErrorDialog(activity, status, 2404).show()
   }
   return false
  }
  return true
 }

 open fun showSnackBar(
  view: View?,
  @StringRes message: Int,
  @StringRes actionId: Int,
  clickListener: View.OnClickListener?
 ): Snackbar {
  // view!! throws NullPointerException for a null view instead of showing nothing.
  val snackbar = Snackbar.make(
   view!!,
   message,
   Snackbar.LENGTH_LONG
  )
  snackbar.setAction(actionId, clickListener)
  snackbar.show()
  return snackbar
 }

 open fun showSnackBar(
  @StringRes msg: Int,
  @StringRes actionId: Int,
  clickListener: View.OnClickListener?
 ): Snackbar {
  val snackbar =
   Snackbar.make(getSnackBarAnchorView(), msg, Snackbar.LENGTH_LONG)
  snackbar.setAction(actionId, clickListener)
  snackbar.show()
  return snackbar
 }

 open fun showRetrySnackBar(
  msg: String?,
  clickListener: View.OnClickListener?
 ): Snackbar {
  // msg!! throws on null; the action label is always the retry string.
  val snackbar =
   Snackbar.make(getSnackBarAnchorView(), msg!!, Snackbar.LENGTH_LONG)
  snackbar.setAction(R.string.label_retry, clickListener)
  snackbar.show()
  return snackbar
 }

 open fun showConnectionSnackBar(clickListener: View.OnClickListener?): Snackbar {
  val snackbar =
   Snackbar.make(
    getSnackBarAnchorView(),
    R.string.msg_error_connection,
    Snackbar.LENGTH_LONG
   )
  snackbar.setAction(R.string.label_retry, clickListener)
  snackbar.show()
  return snackbar
 }

 open fun showInfoSnackBar(@StringRes msg: Int): Snackbar {
  val snackbar =
   Snackbar.make(getSnackBarAnchorView(), msg, Snackbar.LENGTH_LONG)
  snackbar.show()
  return snackbar
 }

 /**
  * A null msg throws through msg!!; the int overload avoids that by taking a resource id.
  */
 open fun showInfoSnackBar(msg: String?): Snackbar {
  val snackbar =
   Snackbar.make(getSnackBarAnchorView(), msg!!, Snackbar.LENGTH_LONG)
  snackbar.show()
  return snackbar
 }

 protected open fun showToastLong(msg: String?) {
  Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
 }

 protected open fun showToastShort(msg: String?) {
  Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
 }

 /**
  * custom_toast_container is the root of custom_toast. When the current layout holds none, the
  * lookup returns null and the toast's own layout is inflated on its own.
  */
 open fun showToastMessage(message: String?, duration: Int) {
  val inflater = layoutInflater
  val layout = inflater.inflate(
   R.layout.custom_toast,
   findViewById<View>(R.id.custom_toast_container) as ViewGroup?
  )
  // custom_toast must hold a TextView with id text; otherwise findViewById returns null and the
  // next line throws.
  val text = layout.findViewById<TextView>(R.id.text)
  text.text = message
  val toast = Toast(applicationContext)
  toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
  toast.duration = duration
  toast.view = layout
  toast.show()
 }

 /**
  * Null or empty path shows the error toast without building an intent.
  */
 open fun openFileUsingIntentWithType(filePath: String?, type: String?, fileURL: String?) {
  if (filePath == null || filePath.isEmpty()) {
   showToastShort(getString(R.string.error_open_file))
   return
  }
  try {
   val file = File(filePath)
   // The authority packageName + ".fileprovider" must match a provider declared for this package;
   // a file outside its configured paths throws IllegalArgumentException, which the final catch
   // turns into the error toast.
   val contentUri = FileProvider.getUriForFile(
    this,
    packageName + ".fileprovider",
    file
   )

   val openFileIntent = Intent(Intent.ACTION_VIEW)
    .setDataAndType(contentUri, type)
    .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
   startActivity(openFileIntent)
  } catch (e: ActivityNotFoundException) {
   // no local viewer: fall back to the online Office viewer for the remote file
   if (fileURL != null && !fileURL.isEmpty()) {
    // The fallback runs only when no activity handles the type and a remote URL exists; the URL is
    // encoded to travel as a single query parameter.
    val encodedFileURL = Utils.getFullEncodedFullUrl(fileURL)
    val intent = Intent(Intent.ACTION_VIEW).setData(
     Uri.parse("https://view.officeapps.live.com/op/embed.aspx?src=$encodedFileURL")
    )
      .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(intent)
   } else {
    showToastShort(getString(R.string.error_open_file))
   }
  } catch (e: Exception) {
   showToastShort(getString(R.string.error_open_file))
  }
 }

 open fun openFileUsingIntent(filePath: String?, fileURL: String?) {
  // The MIME type is inferred from the path; the intent then resolves by URI and that type.
  val type = Utils.getMimeType(filePath)
  openFileUsingIntentWithType(filePath, type, fileURL)
 }

 open fun openAppOnGooglePlay() {
  // With no store app installed the request is dropped with no message.
  val uri = Uri.parse("market://details?id=$packageName")
  val intent = Intent(Intent.ACTION_VIEW, uri)
  try {
   startActivity(intent)
  } catch (ex: ActivityNotFoundException) {
  }
 }

 open fun showHtmlInDialog(title: String?, html: String?) {
  CustomHTMLDialog(this, title, html).show()
 }

 /**
  * The push token's deletion is started and stored user data cleared before LoginActivity starts. NEW_TASK
  * together with CLEAR_TASK empties the back stack, so Back cannot return to a signed-in screen.
  */
 open fun showLoginDialog(context: Context?) {
  // title_dialog_login and dialog_msg_auth label this dialog; the context argument is used only to
  // build the LoginActivity intent.
  CustomConfirmDialog(this, R.string.title_dialog_login, R.string.dialog_msg_auth, object : CustomConfirmDialog.CustomAlertDialogListener {
   override fun onConfirmationClicked() {
    unregisterGCM()
    Member.getInstance().removeUserData()
    val intent = Intent(context, LoginActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
   }

  }).show()
 }

 /**
  * The same sign-out steps as the dialogs, run at once with no confirmation and with this activity
  * as the intent's context.
  */
 protected open fun logout() {
  unregisterGCM()
  Member.getInstance().removeUserData()
  val intent = Intent(this, LoginActivity::class.java)
  intent.flags =
   Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
  startActivity(intent)
 }

 open fun showExpireDialog(context: Context?) {
  // Performs the same sign-out as showLoginDialog, but the dialog carries the license-expired
  // message.
  CustomConfirmDialog(this, R.string.alert, R.string.dialog_msg_license_expired, object : CustomConfirmDialog.CustomAlertDialogListener {
   override fun onConfirmationClicked() {
    unregisterGCM()
    Member.getInstance().removeUserData()
    val intent = Intent(context, LoginActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
   }

  }).show()
 }

 open fun showDeactivatedDialog(context: Context?) {
  // Performs the same sign-out as showLoginDialog, but the dialog carries the user-deactivated
  // message.
  CustomConfirmDialog(this, R.string.alert, R.string.dialog_msg_user_deactivated, object : CustomConfirmDialog.CustomAlertDialogListener {
   override fun onConfirmationClicked() {
    unregisterGCM()
    Member.getInstance().removeUserData()
    val intent = Intent(context, LoginActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
   }

  }).show()
 }

 open fun showUpdateDialog(context: Context?) {
  val alertDialog = CustomConfirmDialog(
   this,
   R.string.dialog_title_update,
   R.string.msg_dialog_update_force,
   object : CustomConfirmDialog.CustomAlertDialogListener {
    override fun onConfirmationClicked() {
     openAppOnGooglePlay()
     finish()
    }
   })

  // Not cancelable, so Back and outside taps leave it open; confirming opens the store listing and
  // finishes this activity.
  alertDialog.setCancelable(false)
  alertDialog.show()
 }

 open fun setRevealAnim(view: View) {
  // The centre in the view's own coordinates, as createCircularReveal takes it.
  val cx = view.width / 2
  val cy = view.height / 2
  // Example: a 200x100 view gives centre (100, 50) and radius 200, which exceeds the corner
  // distance of about 112, so the whole view is revealed.
  val finalRadius = Math.max(view.width, view.height).toFloat()
  try {
   // createCircularReveal throws when the view is detached; the catch then leaves the view shown
   // without animation.
   val circularReveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
   circularReveal.duration = 800
   circularReveal.start()
  } catch (e: Exception) {
   // MISSING CIRCLE ANIM
  }
 }

 open fun playAnimation(
    views: List<View>,
    @AnimRes animationId: Int,
    startOffset: Int,
    duration: Int
 ): Animation {
  // One Animation instance is shared by all views, so they play in step with the same offset and
  // duration; it is returned for listeners or cancelling.
  val shotAnimation =
   AnimationUtils.loadAnimation(this, animationId)
  shotAnimation.startOffset = startOffset.toLong()
  shotAnimation.duration = duration.toLong()
  for (v in views) v.startAnimation(shotAnimation)
  return shotAnimation
 }

 /**
  * Deleting the instance id blocks, and is refused on the main thread, so it runs on its own
  * thread. IOException is ignored, so logout continues even when this fails.
  */
 open fun unregisterGCM() {
  Thread {
   try {
    FirebaseInstanceId.getInstance().deleteInstanceId()
   } catch (ignored: IOException) {}
  }.start()
 }

 open fun registerPushNotifications() {
  // Registration is delegated to MyFirebaseMessagingService.register with this activity as
  // context.
  val firebaseMessagingService = MyFirebaseMessagingService()
  firebaseMessagingService.register(this)
 }

 /**
  * Examples: "WN_12" is valid; "WN 12", "wn_12" and null are not, since the prefix check is
  * case-sensitive and any space fails.
  */
 open fun isStudentCodeValid(code: String?): Boolean =
  if (code == null) false
  else if (code.contains(" ")) false
  else code.startsWith("WN_")

 open fun hideKeyboard() {
  try {
   // With no focused view nothing is hidden; any exception from the system service is swallowed.
   if (currentFocus != null) {
    val imm =
     getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
   }
  } catch (e: Exception) {
  }
 }

 open fun hideKeyboard(dialog: Dialog) {
  try {
   // Uses the dialog's focused view, because a dialog has its own window separate from the
   // activity's.
   if (dialog.currentFocus != null) {
    val imm =
     getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(dialog.currentFocus?.windowToken, 0)
   }
  } catch (e: Exception) {
  }
 }

 open fun makeSkypeCall(skypeNo: String?) {
  // Tries the skype: URI, then the store app listing, then the store web page, moving on each time
  // no activity handles the intent; a null or empty number only shows a toast.
  if (skypeNo != null && skypeNo.isNotEmpty()) {
   val myIntent = Intent(Intent.ACTION_VIEW)
   myIntent.data = Uri.parse("skype:$skypeNo")
   try {
    startActivity(myIntent)
   } catch (e: ActivityNotFoundException) {
    try {
     startActivity(
      Intent(
       Intent.ACTION_VIEW,
       Uri.parse("market://details?id=com.skype.raider")
      )
     )
    } catch (e1: ActivityNotFoundException) {
     startActivity(
      Intent(
       Intent.ACTION_VIEW,
       Uri.parse("https://play.google.com/store/apps/details?id=com.skype.raider")
      )
     )
    }
   }
  } else showToastShort(getString(R.string.msg_empty_skype))
 }

 open fun sendEmail(email: String) {
  val uri = "mailto:$email"
  val intent = Intent(Intent.ACTION_SENDTO)
  intent.data = Uri.parse(uri)
  try {
   // Started for a result under ConstantsKeys.SEND_EMAIL, so the outcome reaches onActivityResult
   // with that code.
   startActivityForResult(intent, ConstantsKeys.SEND_EMAIL)
  } catch (e: ActivityNotFoundException) {
   showToastShort(getString(R.string.msg_no_email_clients))
  }
 }

 override fun onRequestPermissionsResult(
   requestCode: Int,
   permissions: Array<String>,
   grantResults: IntArray) {
  super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  // Forwards the result to each top-level fragment of this activity's manager; child fragments
  // nested inside them are not reached from here.
  for (fragment in supportFragmentManager.fragments) if (fragment != null) fragment.onRequestPermissionsResult(
   requestCode,
   permissions,
   grantResults
  )
 }

 open fun startNotificationsService(context: Context) {
  Log.d("notification", "Called -----------")
  // The flag is set before scheduling, since scheduleNotificationServiceAlarm does nothing while
  // it is false.
  shouldScheduleAlarm = true
  scheduleNotificationServiceAlarm(context)
 }

 open fun stopNotificationsService(context: Context) {
  // Cleared first, so counter events after this call do not re-arm the alarm just cancelled.
  shouldScheduleAlarm = false
  val notificationReceiverIntent = Intent(context, NotificationsReceiver::class.java)
  val notificationReceiverPendingIntent = PendingIntent.getBroadcast(
   context,
   REQUEST_NOTIFICATIONS,
   notificationReceiverIntent,
   PendingIntent.FLAG_IMMUTABLE
  )
  val alarmManager =
   context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
  alarmManager.cancel(notificationReceiverPendingIntent)
 }

 /**
  * Sets a single alarm; repetition comes from later calls, through onResume or each
  * AnnouncementsCounterEvent, each replacing the matching pending alarm.
  */
 private fun scheduleNotificationServiceAlarm(context: Context) {
  if (!shouldScheduleAlarm) return
  val notificationReceiverIntent = Intent(context, NotificationsReceiver::class.java)
  val alarmManager =
   context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
  val notificationReceiverPendingIntent = PendingIntent.getBroadcast(
   context,
   REQUEST_NOTIFICATIONS,
   notificationReceiverIntent,
   PendingIntent.FLAG_IMMUTABLE
  )
  // from Android 12 exact alarms need the user's permission; ask for it once if missing
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
   // RTC uses wall-clock time and does not wake a sleeping device; allow-while-idle still lets it
   // fire in idle mode.
   if (alarmManager.canScheduleExactAlarms()) {
    alarmManager.setExactAndAllowWhileIdle(
     AlarmManager.RTC,
     nextAlarmTimeInMillis,
     notificationReceiverPendingIntent
    )
   } else if (!exactAlarmAsked) {
       // Marked before opening settings, so later resumes and events while permission is refused
       // set no alarm and do not reopen the page.
       exactAlarmAsked = true
       context.startActivity( Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
   }
  } else {
   // Below Android 12 the alarm is set without a permission check.
   alarmManager.setExactAndAllowWhileIdle(
    AlarmManager.RTC,
    nextAlarmTimeInMillis,
    notificationReceiverPendingIntent
   )
  }
 }

 // Each alarm is set one interval (30 s) after the moment it is scheduled.
 private val nextAlarmTimeInMillis get() = System.currentTimeMillis() + 30 * 1000L
 protected open fun forceHideKeyBoard() {
  // Applies to the window from now on, so the keyboard stays hidden until another mode is set.
  window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
 }

 /**
  * Each counter event re-arms the alarm 30 s from now.
  */
 @Subscribe(threadMode = ThreadMode.MAIN)
 open fun onAnnouncementsCounterEvent(event: AnnouncementsCounterEvent?) {
  // Runs on the main thread; between stop and start the flag makes this a no-op.
  Log.d("Notification Alarm: ", "Notification count event")
  scheduleNotificationServiceAlarm(this)
 }

 /**
  * Delivered on the main thread; the sheet shows only for non-empty lists and when the screen
  * allows it.
  */
 @Subscribe(threadMode = ThreadMode.MAIN)
 open fun onUrgentAnnouncementsEvent(urgentAnnouncementsEvent: UrgentAnnouncementsEvent) {
  if (!isNotificationServiceEnabled() || !canShowUrgentAnnouncements()) {
   return
  }
  val announcementItemList = urgentAnnouncementsEvent.announcementItems
  val urgentAnnouncementsBottomFragment =
   UrgentAnnouncementsBottomFragment.getInstance(announcementItemList)
  // A fragment already attached to a manager is not shown again.
  if (urgentAnnouncementsBottomFragment.isAdded) {
   return
  }
  if (announcementItemList != null && !announcementItemList.isEmpty() && !urgentAnnouncementsBottomFragment.isVisible) {
   urgentAnnouncementsBottomFragment.show(supportFragmentManager, UrgentAnnouncementsBottomFragment.TAG)
   // The date is stored only when the sheet is actually shown, so skipped events leave the saved
   // date unchanged.
   PreferencesManager.getInstance()
    .put("LAST_URGENT_ANNOUNCEMENT_DATE", urgentAnnouncementsEvent.lastUrgentDate)
  }
 }

 /**
  * Overriding to false stops this screen from showing urgent announcements while leaving the alarm
  * unaffected.
  */
 protected open fun canShowUrgentAnnouncements(): Boolean = true
 protected open fun showProgressDialog() {
  // Show and hide both go through this activity's support fragment manager, so they act on the
  // same dialog.
  ProgressDialogFragment.show(supportFragmentManager)
 }

 protected open fun hideProgressDialog() {
  ProgressDialogFragment.hide(supportFragmentManager)
 }

 /**
  * An empty subscriber using EventBus's default posting thread; DummyEvent posts reach it and have
  * no effect.
  */
 @Subscribe()
 open fun onEvent(dummyEvent: DummyEvent?) {
 }
}
