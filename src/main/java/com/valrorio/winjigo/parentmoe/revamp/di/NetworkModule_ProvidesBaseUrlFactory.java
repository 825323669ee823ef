/*
 * Supplies the base URL string from NetworkModule.INSTANCE.providesBaseUrl and throws
 * NullPointerException if that value is null.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return providesBaseUrl();
  }

  public static NetworkModule_ProvidesBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String providesBaseUrl() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesBaseUrl());
  }

  /**
   * Holder class: the single stateless instance is created when create() first touches
   * InstanceHolder. Class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesBaseUrlFactory INSTANCE =
        new NetworkModule_ProvidesBaseUrlFactory();
  }
}
