/*
 * Gives each of three dashboard containers a fixed integer id.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers

enum class DashboardMaterialsContainer(val studentMaterialId:Int) {
    ACTIVITIES(0),
    MATERIALS(1),
    SURVEYS(2)
}
