/*
 * Registers TasksDetailsViewModel with Hilt: BindsModule places it in the HiltViewModelMap keyed
 * by its fully qualified class name, and KeyModule adds the same name to the key set, so the two
 * strings must stay in step.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TasksDetailsViewModel_HiltModules {
  private TasksDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.TasksDetailsViewModel")
    public abstract ViewModel binds(TasksDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Identical to the @StringKey on the binds method; if the two differ, the key set and the
      // map disagree.
      return "com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.TasksDetailsViewModel";
    }
  }
}
