/*
 * Turns a BehaviorService obtained from a provider into a BehaviorRepository through
 * RepositoriesModules.INSTANCE.provideBehaviorRepository. Each get() asks the provider again, so
 * whether the service or repository is shared is decided by the provider and module, not here.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior.BehaviorRepository;
import com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior.BehaviorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModules_ProvideBehaviorRepositoryFactory
    implements Factory<BehaviorRepository> {
  private final Provider<BehaviorService> serviceProvider;

  public RepositoriesModules_ProvideBehaviorRepositoryFactory(
      Provider<BehaviorService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BehaviorRepository get() {
    return provideBehaviorRepository(serviceProvider.get());
  }

  public static RepositoriesModules_ProvideBehaviorRepositoryFactory create(
      Provider<BehaviorService> serviceProvider) {
    // Returns a fresh factory for each call and only keeps the supplied provider.
    return new RepositoriesModules_ProvideBehaviorRepositoryFactory(serviceProvider);
  }

  public static BehaviorRepository provideBehaviorRepository(BehaviorService service) {
    // Null results from the module fail fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModules.INSTANCE.provideBehaviorRepository(service));
  }
}
