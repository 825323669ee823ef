/*
 * Creates an AttendanceService from a Retrofit taken from the stored provider, delegating to
 * ServicesModule.INSTANCE.provideAttendanceService. Which Retrofit configuration is used is
 * decided by whatever provider is passed in, not by this class.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServicesModule_ProvideAttendanceServiceFactory
    implements Factory<AttendanceService> {
  private final Provider<Retrofit> retrofitProvider;

  public ServicesModule_ProvideAttendanceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AttendanceService get() {
    // The Retrofit is resolved lazily on each call, so the constructor never touches network
    // setup.
    return provideAttendanceService(retrofitProvider.get());
  }

  public static ServicesModule_ProvideAttendanceServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ServicesModule_ProvideAttendanceServiceFactory(retrofitProvider);
  }

  public static AttendanceService provideAttendanceService(Retrofit retrofit) {
    // A null service from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        ServicesModule.INSTANCE.provideAttendanceService(retrofit));
  }
}
