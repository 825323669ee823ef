/*
 * Hands out a MaterialsRepository. get() obtains a MaterialsService from its provider and
 * delegates to RepositoriesModules.INSTANCE.provideMaterialsRepository. The static method lets
 * code that already has a service reach the same module method without a provider.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsRepository;
import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModules_ProvideMaterialsRepositoryFactory
    implements Factory<MaterialsRepository> {
  private final Provider<MaterialsService> serviceProvider;

  public RepositoriesModules_ProvideMaterialsRepositoryFactory(
      Provider<MaterialsService> serviceProvider) {
    // The provider is stored unresolved. Constructing the factory does not require a
    // MaterialsService to be available yet.
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MaterialsRepository get() {
    return provideMaterialsRepository(serviceProvider.get());
  }

  public static RepositoriesModules_ProvideMaterialsRepositoryFactory create(
      Provider<MaterialsService> serviceProvider) {
    return new RepositoriesModules_ProvideMaterialsRepositoryFactory(serviceProvider);
  }

  public static MaterialsRepository provideMaterialsRepository(MaterialsService service) {
    // Null from the module is converted into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModules.INSTANCE.provideMaterialsRepository(service));
  }
}
