package com.valrorio.winjigo.parentmoe.revamp.local.prefs

import android.content.SharedPreferences

/**
 * Wraps the app's SharedPreferences for injection.
 */
class PreferenceManager(private val sharedPreferences: SharedPreferences)
