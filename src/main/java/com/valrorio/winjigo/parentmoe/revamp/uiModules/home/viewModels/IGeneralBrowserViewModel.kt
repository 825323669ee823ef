/*
 * Contract for a certificate login whose resulting cookie is published through a mutable state
 * flow.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels

import com.valrorio.winjigo.parentmoe.revamp.base.IBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

interface IGeneralBrowserViewModel : IBaseViewModel {
    fun certificateLogin()
    val certificateCookie: MutableStateFlow<String>
}
