/*
 * Shows the page named by the navigation arguments in a WebView, first as a plain load and then
 * again whenever a certificate cookie arrives. initView sets up the WebView and the cookie
 * manager, loads the page, then starts getCertificateCookie. That method asks the view model to
 * log in and collects its cookie flow, storing each identity cookie for the target URL and
 * reloading. loadWebView chooses between a load carrying an Authorization header and a plain load.
 * Each finished page rebuilds the options menu, whose back and forward items step through the
 * WebView history.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.FragmentGeneralBrowserBinding
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.GeneralBrowserViewModel
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.IGeneralBrowserViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap

@AndroidEntryPoint
class GeneralBrowserFragment :
    Hilt_GeneralBrowserFragment<IGeneralBrowserViewModel, FragmentGeneralBrowserBinding>() {
    private val TAG = "GeneralBrowserFragment"

    private val args: GeneralBrowserFragmentArgs by navArgs()
    val url: String = ""
    val titleKey: String = ""
    private lateinit var cookieManager: CookieManager
    var isExternalLinks: Boolean = false
    var cookie: String = ""
    override fun getContentView(): Int {
        return R.layout.fragment_general_browser
    }

    override fun getSnackBarAnchorView(): View {
        return baseViewBinding.root
    }

    override fun initView() {
        if (args != null) {
            Log.d(TAG, "initView: args not equal null")
        }
        // The back and forward items, enabled anew on each page load.
        setHasOptionsMenu(true)
        // JavaScript is switched on so scripted pages work, and zoom controls are enabled on the
        // same settings object.
        baseViewBinding.webView1.settings.javaScriptEnabled = true
        baseViewBinding.webView1.settings.builtInZoomControls = true
        baseViewBinding.webView1.webViewClient = object : WebViewClient() {

            // The WebView is shown only here, once some page has finished loading.
            override fun onPageFinished(view: WebView, url: String) {
                baseViewBinding.webView1.visibility = View.VISIBLE
                requireActivity().invalidateOptionsMenu()

                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning false lets the WebView load every link itself rather than passing it
                // to another app.
                return false
            }

            // The older string overload also returns false, so link handling is the same on
            // platform versions that call only this form.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return false
            }
        }
        // Must be assigned before loadWebView, which reads the lateinit cookieManager and would
        // throw if it were still unset.
        cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // This first load happens before any cookie has arrived, so the page is shown without the
        // identity cookie until the collector below reloads it.
        loadWebView()

        getCertificateCookie()
    }

    private fun getCertificateCookie() {
        // The safe call means nothing is requested if viewModel is still null.
        viewModel?.certificateLogin()

        // launchWhenStarted pauses collection while the fragment is below STARTED and ends it with
        // the lifecycle, so reloads only happen while the screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel?.certificateCookie?.also {
                it.collect { retrievedCookie ->
                    // Only a real identity cookie, not the "Certificate Isn't Found" text.
                    if (retrievedCookie.startsWith(".AspNetCore.Identity.Application")) {
                        cookie = retrievedCookie
                        // The cookie is stored for keyUrl so the reload sends it; with a null
                        // keyUrl nothing is stored, and loadWebView then shows the error snackbar
                        // instead.
                        args.keyUrl?.let { cookieManager.setCookie(it, cookie) }
                        loadWebView()
                    }
                }
            }
        }
    }

    fun loadWebView() {
        cookieManager.setAcceptThirdPartyCookies(baseViewBinding.webView1, true)

        // A null or empty keyUrl, for example "", ends in the error snackbar and loads nothing.
        if (args.keyUrl == null || args.keyUrl!!.isEmpty())
            showInfoSnackBar(R.string.msg_general_error)
        else {
            if (args.isExternalLinksType) {
                // The Authorization value from Member goes in this header map, so it travels only
                // with the request made by this loadUrl call.
                val headerMap: MutableMap<String, String> = HashMap()

                val authorization: String = Member.getInstance().getAuthorization()
                headerMap["Authorization"] = authorization

                baseViewBinding.webView1.loadUrl(args.keyUrl!!, headerMap)
            } else {
                baseViewBinding.webView1.loadUrl(args.keyUrl!!)

            }
        }
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this).get(GeneralBrowserViewModel::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item is consumed without further action, so the superclass never sees it.
            android.R.id.home ->
                true
            R.id.action_next -> {
                baseViewBinding.webView1.goForward()
                true
            }
            R.id.action_prev -> {

                baseViewBinding.webView1.goBack()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_web_nav, menu)
        // The enabled states are read at inflation time, from the WebView history as it stands
        // when the menu is built.
        menu.findItem(R.id.action_next).isEnabled = baseViewBinding.webView1.canGoForward()
        menu.findItem(R.id.action_prev).isEnabled = baseViewBinding.webView1.canGoBack()
    }
}
