/*
 * Hands out an AttendanceRepository built around an AttendanceService. get() pulls the service
 * from its provider and passes it to RepositoriesModules.INSTANCE.provideAttendanceRepository. The
 * static method accepts an existing service and bypasses the provider.
 */
package com.valrorio.winjigo.parentmoe.revamp.di;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceRepository;
import com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance.AttendanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModules_ProvideAttendanceRepositoryFactory
    implements Factory<AttendanceRepository> {
  private final Provider<AttendanceService> serviceProvider;

  public RepositoriesModules_ProvideAttendanceRepositoryFactory(
      Provider<AttendanceService> serviceProvider) {
    // The service is stored as a provider and not resolved. Building this factory does not create
    // an AttendanceService.
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AttendanceRepository get() {
    return provideAttendanceRepository(serviceProvider.get());
  }

  public static RepositoriesModules_ProvideAttendanceRepositoryFactory create(
      Provider<AttendanceService> serviceProvider) {
    return new RepositoriesModules_ProvideAttendanceRepositoryFactory(serviceProvider);
  }

  public static AttendanceRepository provideAttendanceRepository(AttendanceService service) {
    // A null repository from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(
        RepositoriesModules.INSTANCE.provideAttendanceRepository(service));
  }
}
