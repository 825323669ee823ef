/*
 * Base ViewModel with two LiveData channels, one for success dialog text and one for error dialog
 * text, plus an overridable cleanup hook.
 */
package com.valrorio.winjigo.parentmoe.revamp.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseViewModel  : ViewModel()  {
    var successDialog = MutableLiveData<String>()
    var errorDialog = MutableLiveData<String>()

    open fun onDestroy() {}
}
