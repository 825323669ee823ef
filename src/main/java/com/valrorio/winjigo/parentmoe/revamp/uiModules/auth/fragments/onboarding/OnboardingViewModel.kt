package com.valrorio.winjigo.parentmoe.revamp.uiModules.auth.fragments.onboarding

import androidx.lifecycle.ViewModel

/**
 * Holds no state; the default ViewModelProvider factory can build it because the constructor takes
 * no arguments.
 */
class OnboardingViewModel : ViewModel() {
}
