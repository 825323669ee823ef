/*
 * Builds a TimetableRepository around a TimetableService. The service is resolved from the
 * provider at get() time and handed to RepositoriesModules.INSTANCE.provideTimetableRepository.
 * The static variant skips the provider for callers that already hold the service.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableRepository;
import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModules_ProvideTimetableRepositoryFactory
    implements Factory<TimetableRepository> {
  private final Provider<TimetableService> serviceProvider;

  public RepositoriesModules_ProvideTimetableRepositoryFactory(
      Provider<TimetableService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TimetableRepository get() {
    // No caching happens here: the provider is queried and the module invoked on every call.
    return provideTimetableRepository(serviceProvider.get());
  }

  public static RepositoriesModules_ProvideTimetableRepositoryFactory create(
      Provider<TimetableService> serviceProvider) {
    return new RepositoriesModules_ProvideTimetableRepositoryFactory(serviceProvider);
  }

  public static TimetableRepository provideTimetableRepository(TimetableService service) {
    // Rejects a null repository with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModules.INSTANCE.provideTimetableRepository(service));
  }
}
