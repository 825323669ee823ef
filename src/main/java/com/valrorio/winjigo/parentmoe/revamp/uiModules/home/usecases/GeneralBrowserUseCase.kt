/*
 * Fetches cookies from the repository as a cold flow on the IO dispatcher. It reports progress
 * first, then emits either the first matching identity cookie as Data or a Response carrying a
 * status and message.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.usecases

import com.valrorio.winjigo.parentmoe.revamp.network.ErrorCode
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.network.helper.DataState
import com.valrorio.winjigo.parentmoe.revamp.network.helper.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GeneralBrowserUseCase @Inject constructor(
    private val repo: GeneralBrowserRepository
) {
    fun fetchCookiesUseCaseFlow(): Flow<DataState<String>> = flow {
        try {
            emit(DataState.Loading(ProgressBarState.Loading))
            val response = repo.fetchCookies()
            // Maps the raw HTTP code to a ResponseCodeHandler value; anything other than
            // SUCCESSFUL ends the flow with a Response named after that code.
            val code = ErrorCode.getCodeStatus(response.code())
            // Idle is emitted before any outcome, so a progress indicator stops whichever branch
            // follows.
            emit(DataState.Loading(ProgressBarState.Idle))
            if (code != ResponseCodeHandler.SUCCESSFUL) {
                emit(DataState.Response(responseCode = code, message = code.name))
                return@flow
            }

            // Only the first set-cookie header starting with the identity name is used. Its value
            // is cut at the first semicolon, dropping the attributes: "name=abc; path=/" becomes
            // "name=abc".
            response.headers().values("set-cookie").forEach {
                if (it.startsWith(".AspNetCore.Identity.Application")) {
                    emit(DataState.Data(data = it.substringBefore(";")))
                    return@flow
                }
            }
            // no certificate cookie was found in the response: a response without data
            emit(DataState.Response(responseCode = code, message = "Certificate Isn't Found"))
        } catch (e: Exception) {
            e.printStackTrace()
            // Idle is emitted again because the exception may be thrown before the earlier Idle
            // emission; if it came later, collectors see Idle twice.
            emit(DataState.Loading(ProgressBarState.Idle))
            // A null exception message becomes the text "null" through toString.
            emit(DataState.Response(responseCode = ResponseCodeHandler.SERVER_ERROR, message = e.message.toString()))
        }
    }.flowOn(Dispatchers.IO)
}
