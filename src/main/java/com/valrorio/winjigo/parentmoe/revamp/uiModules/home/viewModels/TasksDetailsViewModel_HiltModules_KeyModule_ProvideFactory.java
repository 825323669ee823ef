/*
 * Exposes the TasksDetailsViewModel key string to Dagger through one factory instance that is
 * created on first use.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TasksDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TasksDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method is turned into an immediate NullPointerException rather than
    // an entry in the key set.
    return Preconditions.checkNotNullFromProvides(TasksDetailsViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built when create() first touches this holder, which makes initialisation lazy and
  // thread-safe.
  private static final class InstanceHolder {
    private static final TasksDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TasksDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
