/*
 * Defines the three hex color strings that the status enums reference.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers

enum class MaterialStatusColors (val color:String) {
    GREEN("#64be23"),
    RED("#e34723"),
    YELLOW("#FFD659")
}
