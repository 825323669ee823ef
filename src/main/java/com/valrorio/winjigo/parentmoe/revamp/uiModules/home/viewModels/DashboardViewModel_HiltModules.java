/*
 * Registers DashboardViewModel for Hilt's view model lookup. BindsModule puts the view model into
 * the HiltViewModelMap under its fully qualified class name, and KeyModule adds that same name to
 * the key set, so the two strings have to stay identical.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.DashboardViewModel")
    public abstract ViewModel binds(DashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Matches the @StringKey on the binds method character for character.
      return "com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.DashboardViewModel";
    }
  }
}
