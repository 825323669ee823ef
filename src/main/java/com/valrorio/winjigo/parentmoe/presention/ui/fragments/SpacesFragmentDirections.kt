/*
 * Gives the spaces screen a typed NavDirections for its one navigation-graph action, which leads
 * to the dashboard and carries no arguments.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valrorio.winjigo.parentmoe.R

class SpacesFragmentDirections private constructor() {
    companion object {
        fun actionSpacesFragmentToDashboardFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_spacesFragment_to_dashboardFragment)
    }
}
