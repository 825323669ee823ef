/*
 * Builds the NavDirections for the navigation actions that leave the dashboard. One goes to the
 * children screen with no arguments, and two pack their arguments into a Bundle for the task
 * details and general browser screens. The private constructor and private data classes make the
 * companion factory functions the only way to create these directions, and each returns the
 * NavDirections interface.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valrorio.winjigo.parentmoe.R

class DashboardFragmentDirections private constructor() {
    /**
     * As a data class, two instances built from the same four values compare equal and share a
     * hash code.
     */
    private data class ActionDashboardFragmentToTasksDetailsFragment(
        val taskType: Int,
        val childID: Int,
        val startDate: Long,
        val endDate: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_dashboardFragment_to_tasksDetailsFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The Bundle keys are the argument names the destination reads back, so renaming one
            // here breaks that lookup.
            result.putInt("taskType", this.taskType)
            result.putInt("childID", this.childID)
            result.putLong("startDate", this.startDate)
            result.putLong("endDate", this.endDate)
            return result
        }
    }
    private data class ActionDashboardFragmentToGeneralBrowserFragment(
        val keyUrl: String?,
        val titleKey: String,
        val isExternalLinksType: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_dashboardFragment_to_generalBrowserFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // keyUrl may be null, and putString stores the null under the key rather than leaving
            // the key out.
            result.putString("keyUrl", this.keyUrl)
            result.putString("titleKey", this.titleKey)
            result.putBoolean("isExternalLinksType", this.isExternalLinksType)
            return result
        }
    }

    companion object {
        fun actionDashboardFragmentToChildrenFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_dashboardFragment_to_childrenFragment)

        fun actionDashboardFragmentToTasksDetailsFragment(
            taskType: Int,
            childID: Int,
            startDate: Long,
            endDate: Long
        ): NavDirections =
            ActionDashboardFragmentToTasksDetailsFragment(taskType, childID, startDate, endDate)

        fun actionDashboardFragmentToGeneralBrowserFragment(
            keyUrl: String?,
            titleKey: String,
            isExternalLinksType: Boolean = false
        ): NavDirections =
            ActionDashboardFragmentToGeneralBrowserFragment(keyUrl, titleKey, isExternalLinksType)
    }
}
