/*
 * Supplies an ExternalLinksRepository by asking its provider for an ExternalLinksService and
 * passing that service to RepositoriesModules.INSTANCE.provideExternalLinksRepository. The static
 * provide method performs the same delegation for a caller that already holds the service.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksRepository;
import com.valrorio.winjigo.parentmoe.revamp.network.repo.external_links.ExternalLinksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModules_ProvideExternalLinksRepositoryFactory
    implements Factory<ExternalLinksRepository> {
  private final Provider<ExternalLinksService> serviceProvider;

  public RepositoriesModules_ProvideExternalLinksRepositoryFactory(
      Provider<ExternalLinksService> serviceProvider) {
    // Only the provider is kept. The service itself is requested lazily, once per get() call.
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ExternalLinksRepository get() {
    return provideExternalLinksRepository(serviceProvider.get());
  }

  public static RepositoriesModules_ProvideExternalLinksRepositoryFactory create(
      Provider<ExternalLinksService> serviceProvider) {
    return new RepositoriesModules_ProvideExternalLinksRepositoryFactory(serviceProvider);
  }

  public static ExternalLinksRepository provideExternalLinksRepository(
      ExternalLinksService service) {
    // A null repository from the module is rejected with NullPointerException before it can be
    // injected.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModules.INSTANCE.provideExternalLinksRepository(service));
  }
}
