/*
 * Keys and patterns shared by the date picker's fragment result: REQUEST_KEY names the result, and
 * the SELECTED_DATE keys name its three bundle entries.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils

object DateTimePickerConstant {

    const val REQUEST_KEY = "REQUEST_KEY"

    const val SELECTED_DATE_FULL = "SELECTED_DATE_FULL"
    const val SELECTED_DATE = "SELECTED_DATE"
    /**
     * The stored string differs from the constant's name, so readers must use the constant.
     */
    const val SELECTED_DATE_DISPLAY = "SELECTED_TEXT"

    const val REQUEST_TIME_KEY = "REQUEST_TIME_KEY"
    const val SELECTED_MINUTES = "SELECTED_MINUTES"
    const val SELECTED_HOUR = "SELECTED_HOUR"
    const val SELECTED_TIME = "SELECTED_TIME"

    const val FULL_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val DISPLAY_DATE_FORMAT = "EEE dd MMM"

    const val EGY_TIME_ZONE = "GMT+2"
}
