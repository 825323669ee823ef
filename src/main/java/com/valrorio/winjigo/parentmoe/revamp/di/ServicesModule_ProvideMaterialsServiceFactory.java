/*
 * Supplies a MaterialsService to Dagger. get() pulls a Retrofit from the stored provider, passes
 * it to ServicesModule.INSTANCE.provideMaterialsService, and null-checks the result.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.materials.MaterialsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideMaterialsServiceFactory implements Factory<MaterialsService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideMaterialsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MaterialsService get() {
    return provideMaterialsService(retrofitProvider.get());
  }

  /**
   * Does the same as the constructor. The Provider is only stored, so the Retrofit binding is not
   * touched until get() is called.
   */
  public static ServicesModule_ProvideMaterialsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideMaterialsServiceFactory(retrofitProvider);
  }

  public static MaterialsService provideMaterialsService(Retrofit retrofit) {
    // Throws a NullPointerException instead of returning a null service when the module method
    // yields null.
    return Preconditions.checkNotNullFromProvides(ServicesModule.INSTANCE.provideMaterialsService(retrofit));
  }
}
