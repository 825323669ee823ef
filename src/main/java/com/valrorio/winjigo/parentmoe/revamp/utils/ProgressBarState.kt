/*
 * Two fixed states for a progress indicator: Loading and Idle.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

/**
 * The states are singleton objects, so match them with "is" or "==".
 */
sealed class ProgressBarState {
    object Loading : ProgressBarState()
    object Idle : ProgressBarState()
}
