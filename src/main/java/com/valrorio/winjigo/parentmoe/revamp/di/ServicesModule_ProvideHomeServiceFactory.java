/*
 * Supplies a CoursesService to Dagger. get() asks the stored provider for a Retrofit and hands it
 * to ServicesModule.INSTANCE.provideHomeService.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideHomeServiceFactory implements Factory<CoursesService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideHomeServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoursesService get() {
    // Nothing is kept between calls, so each call resolves Retrofit and invokes the module method
    // again.
    return provideHomeService(retrofitProvider.get());
  }

  public static ServicesModule_ProvideHomeServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideHomeServiceFactory(retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this directly. A null from the module becomes a
   * NullPointerException here.
   */
  public static CoursesService provideHomeService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServicesModule.INSTANCE.provideHomeService(retrofit));
  }
}
