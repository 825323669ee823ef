/*
 * Empty ViewModel that ForgetPasswordFragment obtains through ViewModelProvider; it holds no
 * state.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.fragments.forget

import androidx.lifecycle.ViewModel

class ForgetPasswordViewModel: ViewModel() {


}
