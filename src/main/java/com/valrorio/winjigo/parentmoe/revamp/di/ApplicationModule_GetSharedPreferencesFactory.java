/*
 * Supplies SharedPreferences by taking a Context from its provider and handing it to
 * ApplicationModule.INSTANCE.getSharedPreferences. The static variant accepts a Context directly
 * for callers that already have one.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_GetSharedPreferencesFactory(Provider<Context> contextProvider) {
    // The Context is not resolved here. Building the factory therefore needs no Context to exist
    // yet.
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return getSharedPreferences(contextProvider.get());
  }

  public static ApplicationModule_GetSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_GetSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences getSharedPreferences(Context context) {
    // A null return from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.getSharedPreferences(context));
  }
}
