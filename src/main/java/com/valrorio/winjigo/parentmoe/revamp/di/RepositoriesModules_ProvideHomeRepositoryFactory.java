/*
 * Supplies a CoursesRepository built from a CoursesService. The service is fetched from the
 * provider and passed to RepositoriesModules.INSTANCE.provideHomeRepository, so the method name
 * differs from the returned type.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesRepository;
import com.valrorio.winjigo.parentmoe.revamp.network.repo.home.CoursesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModules_ProvideHomeRepositoryFactory
    implements Factory<CoursesRepository> {
  private final Provider<CoursesService> serviceProvider;

  public RepositoriesModules_ProvideHomeRepositoryFactory(
      Provider<CoursesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CoursesRepository get() {
    // Each call resolves the service again and rebuilds the repository through the module.
    return provideHomeRepository(serviceProvider.get());
  }

  public static RepositoriesModules_ProvideHomeRepositoryFactory create(
      Provider<CoursesService> serviceProvider) {
    return new RepositoriesModules_ProvideHomeRepositoryFactory(serviceProvider);
  }

  public static CoursesRepository provideHomeRepository(CoursesService service) {
    // A null return from the module triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModules.INSTANCE.provideHomeRepository(service));
  }
}
