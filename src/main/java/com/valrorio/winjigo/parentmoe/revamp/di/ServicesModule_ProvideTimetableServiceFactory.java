/*
 * Supplies a TimetableService to Dagger. get() resolves a Retrofit from the stored provider and
 * forwards it to ServicesModule.INSTANCE.provideTimetableService, whose result must not be null.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable.TimetableService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideTimetableServiceFactory implements Factory<TimetableService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideTimetableServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TimetableService get() {
    // This factory keeps no copy of the result. Each call resolves Retrofit again and calls the
    // module method again.
    return provideTimetableService(retrofitProvider.get());
  }

  public static ServicesModule_ProvideTimetableServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideTimetableServiceFactory(retrofitProvider);
  }

  public static TimetableService provideTimetableService(Retrofit retrofit) {
    // Fails with a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ServicesModule.INSTANCE.provideTimetableService(retrofit));
  }
}
