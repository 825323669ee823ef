/*
 * Hands the GeneralBrowserViewModel key string to Dagger through a single lazily created factory.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeneralBrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeneralBrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module ever returns null, so a
    // null never lands in the key set.
    return Preconditions.checkNotNullFromProvides(GeneralBrowserViewModel_HiltModules.KeyModule.provide());
  }

  // Loaded only when create() first reads INSTANCE; the JVM's class initialisation makes that
  // one-time creation thread-safe.
  private static final class InstanceHolder {
    private static final GeneralBrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralBrowserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
