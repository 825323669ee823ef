package com.valrorio.winjigo.parentmoe.revamp.utils

import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler

/**
 * Data allows a null payload; a Loading built with no argument reports ProgressBarState.Idle.
 */
sealed class DataState<T> {
    data class Data<T>(val data: T? = null, val otherInfo: Any? = null) : DataState<T>()
    data class Error<T>(val exception: ResponseCodeHandler, val message: String) : DataState<T>()
    data class Loading<T>(val progressBarState: ProgressBarState = ProgressBarState.Idle) :
        DataState<T>()
}
