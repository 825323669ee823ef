/*
 * Pairs two dashboard display modes with integer flags, zero and one.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers

enum class DashboardMaterialsDisplayMode(val flag:Int) {
    LISTING(0),
    COUNT(1)
}
