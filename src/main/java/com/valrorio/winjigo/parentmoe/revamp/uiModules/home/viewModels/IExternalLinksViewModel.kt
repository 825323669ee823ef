/*
 * Contract for resolving an external link to a URL, which is exposed as a mutable state flow that
 * callers can also write.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels

import com.valrorio.winjigo.parentmoe.revamp.base.IBaseViewModel
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import kotlinx.coroutines.flow.MutableStateFlow

interface IExternalLinksViewModel : IBaseViewModel {
    fun fetchExternalLinkUrl(link: ExternalLinkKTX)
    val externalLinkUrl: MutableStateFlow<String>
}
