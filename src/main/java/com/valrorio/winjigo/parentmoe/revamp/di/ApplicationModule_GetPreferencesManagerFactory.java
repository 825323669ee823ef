/*
 * Supplies a PreferenceManager to the injection graph. get() asks the stored provider for a
 * SharedPreferences and passes it to ApplicationModule.INSTANCE.getPreferencesManager. The static
 * getPreferencesManager lets a caller that already holds a SharedPreferences skip the provider.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import android.content.SharedPreferences;

import com.valrorio.winjigo.parentmoe.revamp.local.prefs.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetPreferencesManagerFactory implements Factory<PreferenceManager> {
  /**
   * The constructor only stores this provider. It is queried inside get(), so whether each call
   * sees a new SharedPreferences depends on the provider supplied.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_GetPreferencesManagerFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferenceManager get() {
    return getPreferencesManager(sharedPreferencesProvider.get());
  }

  public static ApplicationModule_GetPreferencesManagerFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_GetPreferencesManagerFactory(sharedPreferencesProvider);
  }

  public static PreferenceManager getPreferencesManager(SharedPreferences sharedPreferences) {
    // A null result from the module method throws NullPointerException here instead of reaching
    // any injection site.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.getPreferencesManager(sharedPreferences));
  }
}
