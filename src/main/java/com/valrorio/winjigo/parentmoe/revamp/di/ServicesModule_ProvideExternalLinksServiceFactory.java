/*
 * Creates an ExternalLinksService from a Retrofit supplied by the stored provider, using
 * ServicesModule.INSTANCE.provideExternalLinksService. The Retrofit configuration, including its
 * base URL, comes entirely from that provider's source.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideExternalLinksServiceFactory
    implements Factory<ExternalLinksService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideExternalLinksServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExternalLinksService get() {
    // Resolution is deferred to this call, and nothing is cached between calls.
    return provideExternalLinksService(retrofitProvider.get());
  }

  public static ServicesModule_ProvideExternalLinksServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideExternalLinksServiceFactory(retrofitProvider);
  }

  public static ExternalLinksService provideExternalLinksService(Retrofit retrofit) {
    // Rejects a null service from the module with NullPointerException before it is injected
    // anywhere.
    return Preconditions.checkNotNullFromProvides(
        ServicesModule.INSTANCE.provideExternalLinksService(retrofit));
  }
}
