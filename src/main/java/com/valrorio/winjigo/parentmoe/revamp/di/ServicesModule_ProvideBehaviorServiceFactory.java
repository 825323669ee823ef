/*
 * Produces a BehaviorService by taking a Retrofit from its provider and passing it to
 * ServicesModule.INSTANCE.provideBehaviorService. The static method does the same for a caller
 * that already holds a Retrofit instance.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior.BehaviorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideBehaviorServiceFactory
    implements Factory<BehaviorService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideBehaviorServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BehaviorService get() {
    // Each call asks the provider for a Retrofit again, so instances are shared only if the
    // provider shares them.
    return provideBehaviorService(retrofitProvider.get());
  }

  public static ServicesModule_ProvideBehaviorServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideBehaviorServiceFactory(retrofitProvider);
  }

  public static BehaviorService provideBehaviorService(Retrofit retrofit) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(
        ServicesModule.INSTANCE.provideBehaviorService(retrofit));
  }
}
