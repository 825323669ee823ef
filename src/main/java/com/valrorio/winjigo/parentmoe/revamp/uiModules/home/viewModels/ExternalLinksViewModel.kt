/*
 * Exposes the URL resolved for an external link as a state flow that starts as an empty string.
 * Each fetch call launches a new collection of the use case flow in viewModelScope. Only Data
 * states overwrite the value, so loading or error states keep the last URL.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels

import androidx.lifecycle.viewModelScope
import com.valrorio.winjigo.parentmoe.revamp.base.BaseViewModel
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.ExternalLinkUrlUseCase
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ExternalLinksViewModel
@Inject constructor(
    private val externalLinkUrlUseCase: ExternalLinkUrlUseCase
) : BaseViewModel(), IExternalLinksViewModel {

    override val externalLinkUrl = MutableStateFlow(String())

    override fun fetchExternalLinkUrl(link: ExternalLinkKTX) {
        externalLinkUrlUseCase(link).onEach {
            if (it is DataState.Data) {
                // The non-null assertion throws if a Data state carries null.
                externalLinkUrl.value = it.data!!
            }
        }.launchIn(viewModelScope)
    }
}
