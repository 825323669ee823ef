/*
 * Makes ExternalLinksViewModel findable by Hilt: the abstract BindsModule maps the class name to
 * the view model in the HiltViewModelMap, and KeyModule contributes the same name to the key set.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExternalLinksViewModel_HiltModules {
  private ExternalLinksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.ExternalLinksViewModel")
    public abstract ViewModel binds(ExternalLinksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.ExternalLinksViewModel";
    }
  }
}
