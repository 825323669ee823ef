/*
 * Supplies app-wide singletons for local settings: one SharedPreferences file opened from the
 * application context, and a PreferenceManager built on it, for which Hilt first calls
 * getSharedPreferences.
 */
package com.valrorio.winjigo.parentmoe.revamp.di

import android.content.Context
import android.content.SharedPreferences
import com.valrorio.winjigo.parentmoe.revamp.local.prefs.PreferenceManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    @Provides
    @Singleton
    fun getPreferencesManager(sharedPreferences: SharedPreferences): PreferenceManager = PreferenceManager(sharedPreferences)

    @Provides
    @Singleton
    fun getSharedPreferences(@ApplicationContext context: Context): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE; renaming the file would open a different, empty one, so
        // saved values would no longer be found.
        return context.getSharedPreferences("com.valrorio.winjigo.parent_ejs.pref",0)
    }

}
