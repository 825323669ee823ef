/*
 * Hooks GeneralBrowserViewModel into Hilt's view model map. BindsModule registers the view model
 * under its fully qualified class name, and KeyModule publishes that name in the key set, so both
 * strings must match exactly.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeneralBrowserViewModel_HiltModules {
  private GeneralBrowserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.GeneralBrowserViewModel")
    public abstract ViewModel binds(GeneralBrowserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey value on the binds method above.
      return "com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.GeneralBrowserViewModel";
    }
  }
}
