/*
 * Dagger factory that supplies the Converter.Factory from NetworkModule.INSTANCE. It takes no
 * inputs, so a single instance is shared through InstanceHolder. Each get() still calls the module
 * again, and any reuse of the converter is left to the component's scoping.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class NetworkModule_ProvidesConverterFactoryFactory implements Factory<Converter.Factory> {
  @Override
  public Converter.Factory get() {
    return providesConverterFactory();
  }

  public static NetworkModule_ProvidesConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Converter.Factory providesConverterFactory() {
    // checkNotNullFromProvides throws if the module returns null, because the binding is not
    // marked nullable.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesConverterFactory());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_ProvidesConverterFactoryFactory INSTANCE =
        new NetworkModule_ProvidesConverterFactoryFactory();
  }
}
