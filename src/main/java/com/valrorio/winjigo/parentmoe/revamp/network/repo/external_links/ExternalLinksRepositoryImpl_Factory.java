/*
 * Builds ExternalLinksRepositoryImpl instances for Dagger. get() resolves an ExternalLinksService
 * from the stored provider and passes it to the repository constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalLinksRepositoryImpl_Factory implements Factory<ExternalLinksRepositoryImpl> {
  private final Provider<ExternalLinksService> apiServiceProvider;

  public ExternalLinksRepositoryImpl_Factory(Provider<ExternalLinksService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ExternalLinksRepositoryImpl get() {
    // Each call resolves the service again and returns a separate repository object.
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Does the same as the constructor. The Provider is stored unresolved, so no service is
   * requested here.
   */
  public static ExternalLinksRepositoryImpl_Factory create(
      Provider<ExternalLinksService> apiServiceProvider) {
    return new ExternalLinksRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ExternalLinksRepositoryImpl newInstance(ExternalLinksService apiService) {
    return new ExternalLinksRepositoryImpl(apiService);
  }
}
