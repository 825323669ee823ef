/*
 * Compares BuildConfig.FLAVOR with one flavor name, so the check is true only in moePrivate
 * builds.
 */
package com.valrorio.winjigo.parentmoe.revamp.utils.initialize

import com.valrorio.winjigo.parentmoe.BuildConfig

/**
 * Answers which product flavor this build is.
 */
object FlavorsChecks {
    fun isAppMoePrivate(): Boolean = BuildConfig.FLAVOR == "moePrivate"
}
