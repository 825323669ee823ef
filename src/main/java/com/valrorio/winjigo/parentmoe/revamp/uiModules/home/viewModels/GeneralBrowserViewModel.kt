package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels

import androidx.lifecycle.viewModelScope
import com.valrorio.winjigo.parentmoe.revamp.base.BaseViewModel
import com.valrorio.winjigo.parentmoe.revamp.network.helper.DataState
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.usecases.GeneralBrowserUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GeneralBrowserViewModel
@Inject constructor(
    private val generalBrowserUseCase: GeneralBrowserUseCase
) : BaseViewModel(), IGeneralBrowserViewModel {

    override val certificateCookie = MutableStateFlow(String())

    // Each call starts a new collection. Only Data states, which carry a found cookie, replace
    // certificateCookie. Loading, error and no-certificate states keep the old value.
    override fun certificateLogin() {
        generalBrowserUseCase.fetchCookiesUseCaseFlow().onEach {
            println("ck called twice $it")
            if (it is DataState.Data) {
                println("ck return")
                certificateCookie.value = it.data!!
            }
        }.launchIn(viewModelScope)
    }
}
