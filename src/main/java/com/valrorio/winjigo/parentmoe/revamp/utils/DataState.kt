/*
 * Result wrapper for loading flows: Data carries an optional payload and extra info, Error a
 * response code and message, and Loading a progress bar state that defaults to Idle.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler

sealed class DataState<out T> {
    data class Data<out T>(val data: T? = null, val otherInfo: Any? = null) : DataState<T>()
    data class Error<out T>(val responseCode: ResponseCodeHandler, val message: String) : DataState<T>()
    data class Loading<out T>(val progressBarState: ProgressBarState = ProgressBarState.Idle) :
        DataState<T>()
}
