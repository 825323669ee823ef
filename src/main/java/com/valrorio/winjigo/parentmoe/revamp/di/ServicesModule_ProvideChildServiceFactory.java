/*
 * Supplies a ChildService built from a Retrofit obtained through the stored provider. Construction
 * is delegated to ServicesModule.INSTANCE.provideChildService, and the static variant accepts a
 * Retrofit directly.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideChildServiceFactory implements Factory<ChildService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideChildServiceFactory(Provider<Retrofit> retrofitProvider) {
    // Only the provider is kept, so creating the factory does not build any Retrofit or service.
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChildService get() {
    return provideChildService(retrofitProvider.get());
  }

  public static ServicesModule_ProvideChildServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideChildServiceFactory(retrofitProvider);
  }

  public static ChildService provideChildService(Retrofit retrofit) {
    // A null service from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        ServicesModule.INSTANCE.provideChildService(retrofit));
  }
}
