/*
 * Produces a GeneralBrowserRepository from a GeneralBrowserService. get() resolves the service
 * through the stored provider and passes it to
 * RepositoriesModules.INSTANCE.provideGeneralBrowserRepository. No instance is cached, so every
 * get() repeats both steps.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserRepository;
import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModules_ProvideGeneralBrowserRepositoryFactory
    implements Factory<GeneralBrowserRepository> {
  private final Provider<GeneralBrowserService> serviceProvider;

  public RepositoriesModules_ProvideGeneralBrowserRepositoryFactory(
      Provider<GeneralBrowserService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GeneralBrowserRepository get() {
    return provideGeneralBrowserRepository(serviceProvider.get());
  }

  public static RepositoriesModules_ProvideGeneralBrowserRepositoryFactory create(
      Provider<GeneralBrowserService> serviceProvider) {
    // Creates a new factory per call. Scoping of the repository, if any, is applied outside this
    // class.
    return new RepositoriesModules_ProvideGeneralBrowserRepositoryFactory(serviceProvider);
  }

  public static GeneralBrowserRepository provideGeneralBrowserRepository(
      GeneralBrowserService service) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModules.INSTANCE.provideGeneralBrowserRepository(service));
  }
}
