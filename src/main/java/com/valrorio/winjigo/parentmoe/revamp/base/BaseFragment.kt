/*
 * Base for fragments that inflate a data-binding layout chosen by the subclass and share common UI
 * helpers. onCreate initializes Firebase, registers the fragment on the default EventBus and runs
 * initializeViewModel. onCreateView inflates the layout and stores it in baseViewBinding, and
 * onViewCreated then runs initView and subscribeObservers, in that order. onDestroy unregisters
 * the fragment from the bus. The remaining methods wrap snackbars anchored on the subclass's view,
 * toasts, keyboard hiding, external intents, push-token handling and restarts through login or
 * splash.
 */
package com.valrorio.winjigo.parentmoe.revamp.base

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.domain.interactors.events.DummyEvent
import com.valrorio.winjigo.parentmoe.fcm.MyFirebaseMessagingService
import com.valrorio.winjigo.parentmoe.presention.ui.activities.LoginActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SplashActivity
import com.valrorio.winjigo.parentmoe.presention.ui.custom.CustomConfirmDialog
import com.valrorio.winjigo.parentmoe.utils.DefaultLocaleHelper

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseFragment<VM : IBaseViewModel, VB : ViewDataBinding> : Fragment() {

    @LayoutRes
    protected abstract fun getContentView(): Int
    var viewModel: VM? = null
        protected set

    /**
     * Set in onCreateView; because it is lateinit, reading it before that point throws.
     */
    lateinit var baseViewBinding: VB

    /**
     * The anchor for every snackbar shown by the helpers below.
     */
    protected abstract fun getSnackBarAnchorView(): View

    /**
     * Specific Views Initialization
     */

    protected abstract fun initView()

    /**
     * subscribe Specific ViewModels Observers to LiveData
     */
    protected open fun subscribeObservers() {

    }


    /**
     * Initialize Specific ViewModels
     */
    protected open fun initializeViewModel() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializes Firebase with the application context before any subclass setup runs.
        FirebaseApp.initializeApp(MyApplication.getInstance())
        EventBus.getDefault().register(this)
        initializeViewModel()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        baseViewBinding =
                DataBindingUtil.inflate(
                        inflater, getContentView(), container, false)
        return baseViewBinding.root
    }

    /**
     * Pairs with the register call in onCreate; without it, the bus would keep holding a destroyed
     * fragment and delivering events to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any no-limits layout flag left on the shared activity window, so this fragment
        // lays out within the window's normal bounds.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        initView()
        // Called after initView, so observers can write to views that are already set up.
        subscribeObservers()
    }
    @Subscribe
    open fun onEvent(event: DummyEvent?) {}

    open fun getCurrentLanguage(): String? {
        return DefaultLocaleHelper.getInstance(requireContext()).getCurrentLocale()
    }

    open fun isStudentCodeValid(code: String?): Boolean {
        // Code must start with WN_ and contain no spaces

        if (code == null) return false
        // Examples: "WN_123" is valid, "WN_ 12" fails on the space, and "wn_123" fails because the
        // prefix check is case-sensitive.
        return if (code.contains(" ")) {
            false
        } else {
            code.startsWith("WN_")
        }
    }

    /**
     * Does nothing when no view has focus, and any exception from the lookup or the call is
     * swallowed.
     */
    open fun hideKeyboard() {
        try {
            if (activity?.currentFocus != null) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
            }
        } catch (e: Exception) {
        }
    }

    open fun showRetrySnackBar(message: String?, clickListener: View.OnClickListener?): Snackbar? {
        // The message must be non-null, since the !! throws otherwise; clickListener runs when the
        // user taps the retry action.
        val snackbar = Snackbar.make(getSnackBarAnchorView(), message!!, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.label_retry, clickListener)
        snackbar.show()
        return snackbar
    }

    open fun showConnectionSnackBar(clickListener: View.OnClickListener?): Snackbar? {
        val snackbar = Snackbar.make(getSnackBarAnchorView(), R.string.msg_error_connection, Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.label_retry, clickListener)
        snackbar.show()
        return snackbar
    }

    /**
     * The message here is a string resource id, not text.
     */
    open fun showInfoSnackBar(message: Int): Snackbar? {
        val snackbar = Snackbar.make(getSnackBarAnchorView(), message, Snackbar.LENGTH_LONG)
        snackbar.show()
        return snackbar
    }

    protected open fun showToastLong(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
    }

    protected open fun showToastShort(msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The duration is passed straight to the toast, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    open fun showToastMessage(message: String, duration: Int) {
        val inflater = layoutInflater
        // custom_toast_container is the root of custom_toast. When the host activity holds none,
        // the lookup returns null and the toast's own layout is inflated on its own.
        val layout: View = inflater.inflate(
                R.layout.custom_toast,
                activity?.findViewById<View>(R.id.custom_toast_container) as ViewGroup?
        )
        val text: TextView = layout.findViewById(R.id.text)
        text.text = message
        val toast = Toast(context)
        // Centered vertically with no offset, instead of the toast's default position.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.setDuration(duration)
        toast.setView(layout)
        toast.show()
    }


    /**
     * The context argument is used only to build the login intent; the dialog itself is tied to
     * the host activity.
     */
    open fun showLoginDialog(context: Context?) {
        // On confirm, the push token's deletion is started and user data cleared, then login starts
        // in a fresh task.
        val dialog = CustomConfirmDialog(requireActivity(), R.string.title_dialog_login, R.string.dialog_msg_auth) {
            unregisterGCM()
            Member.getInstance().removeUserData()
            val intent = Intent(context, LoginActivity::class.java)
            // Clearing the task removes the current back stack, so Back cannot return to screens
            // of the signed-out user.
            intent.flags =Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        dialog.show()
    }


    open fun unregisterGCM() {
        // Deleting blocks, and is refused on the main thread, so it runs on its own thread.
        Thread {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: IOException) {
            }
        }.start()
    }

    open fun sendEmail(emailAddress: String) {
        val uriText = "mailto:$emailAddress"
        // ACTION_SENDTO with a mailto URI limits the choice to email apps, and when none is
        // installed the short toast is shown instead.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(uriText)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToastShort(getString(R.string.msg_no_email_clients))
        }
    }

    open fun registerPushNotifications() {
        // A new service instance is created only to call register with the host activity.
        val myFirebaseMessagingService = MyFirebaseMessagingService()
        myFirebaseMessagingService.register(activity)
    }


    open fun loadUrl(url: String?) {
        // Any failure, such as a null URL or no app able to open it, ends in the general error
        // toast.
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            showToastShort(getString(R.string.msg_general_error))
        }
    }


    /**
     * Uses the dialog's focused view, because a dialog has its own window, separate from the
     * activity's.
     */
    open fun hideKeyboard(dialog: Dialog) {
        try {
            if (dialog.currentFocus != null) {
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(dialog.currentFocus!!.windowToken, 0)
            }
        } catch (e: Exception) {
        }
    }

    open fun playAnimation(views: List<View>, animationId: Int, startOffset: Int, duration: Int): Animation? {
        // Delegates to the host when it is a BaseActivity; with any other host the result is null
        // and nothing plays.
        return (activity as? BaseActivity<*, *>)?.playAnimation(views, animationId, startOffset, duration)
    }


    /**
     * Clears the current task and starts the app again from the splash screen.
     */
    open fun restartApp() {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TASK or  Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
