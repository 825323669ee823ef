/*
 * Dashboard period choices; DateUtils switches on each index value.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

enum class DASHBOARD_DATE_TYPES(val index: Int) {
    Tomorrow(0),
    Weekly(1),
    Monthly(2),
    Yearly(3);
}
