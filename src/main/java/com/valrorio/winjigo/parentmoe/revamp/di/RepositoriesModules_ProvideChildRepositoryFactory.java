/*
 * Builds a ChildsRepository around a ChildService resolved from the stored provider. Construction
 * is delegated to RepositoriesModules.INSTANCE.provideChildRepository, and the static method
 * serves callers that already hold a service.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildService;
import com.valrorio.winjigo.parentmoe.revamp.network.repo.childs.ChildsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModules_ProvideChildRepositoryFactory
    implements Factory<ChildsRepository> {
  private final Provider<ChildService> serviceProvider;

  public RepositoriesModules_ProvideChildRepositoryFactory(
      Provider<ChildService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChildsRepository get() {
    // The service is resolved here on demand, not in the constructor. Creating the factory
    // therefore never triggers creation of a ChildService.
    return provideChildRepository(serviceProvider.get());
  }

  public static RepositoriesModules_ProvideChildRepositoryFactory create(
      Provider<ChildService> serviceProvider) {
    return new RepositoriesModules_ProvideChildRepositoryFactory(serviceProvider);
  }

  public static ChildsRepository provideChildRepository(ChildService service) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModules.INSTANCE.provideChildRepository(service));
  }
}
