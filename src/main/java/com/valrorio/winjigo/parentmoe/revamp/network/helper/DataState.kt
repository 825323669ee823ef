/*
 * Wraps a network call's progress, a status with its message, or a payload, so observers branch on
 * the subclass that arrives.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.helper

import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler

sealed class DataState<out T> {

    /**
     * progressBarState stays Idle unless Loading is passed.
     */
    data class Loading<out T>(val progressBarState: ProgressBarState = ProgressBarState.Idle) :DataState<T>()

    data class Response<out T>(
        val responseCode : ResponseCodeHandler,
        val message : String
    ) :DataState<T>()
    /**
     * data defaults to null, so a Data state may carry no payload.
     */
    data class Data<out T>(val data: T? = null) :DataState<T>()



}
