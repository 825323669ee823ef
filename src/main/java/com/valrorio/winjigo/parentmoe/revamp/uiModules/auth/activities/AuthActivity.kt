/*
 * Sign-in host screen built on BaseActivity with the generic BaseViewModel, supplying only its
 * layout resource and the view that snackbars anchor to.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.activities

import android.view.View

import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.ActivityAuthBinding
import com.valrorio.winjigo.parentmoe.revamp.base.BaseActivity
import com.valrorio.winjigo.parentmoe.revamp.base.BaseViewModel

class AuthActivity : BaseActivity<BaseViewModel, ActivityAuthBinding>() {
    override fun getSnackBarAnchorView(): View = baseViewBinding.root

    override fun getContentView(): Int = R.layout.activity_auth

    /**
     * Nothing is initialised here, so the screen's behaviour comes from its layout and from
     * BaseActivity.
     */
    override fun initView() {
    }

}
