/*
 * Hands out the String from DashboardViewModel_HiltModules.KeyModule.provide through Dagger's
 * Factory interface. get, the static provide and the single instance returned by create all lead
 * to that one module call.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the one shared instance. The factory holds no state, so one instance can
    // serve every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so get and provide never return
    // null.
    return Preconditions.checkNotNullFromProvides(DashboardViewModel_HiltModules.KeyModule.provide());
  }

  // The holder is initialised on the first create() call. JVM class initialisation runs once, so
  // concurrent callers all get the same INSTANCE.
  private static final class InstanceHolder {
    private static final DashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
