/*
 * Gives the one navigation action from the updates screen to the dashboard; the action carries no
 * arguments.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valrorio.winjigo.parentmoe.R

/**
 * The private constructor leaves the companion as the only way to reach the action.
 */
class UpdatesFragmentDirections private constructor() {
    companion object {
        fun actionUpdatesFragmentToDashboardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_updatesFragment_to_dashboardFragment)
    }
}
