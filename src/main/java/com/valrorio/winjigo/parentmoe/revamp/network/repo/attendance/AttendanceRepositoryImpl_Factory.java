/*
 * Builds AttendanceRepositoryImpl instances for Dagger. It resolves an AttendanceService from the
 * stored provider and passes it to the repository constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.attendance;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceRepositoryImpl_Factory implements Factory<AttendanceRepositoryImpl> {
    private final Provider<AttendanceService> serviceProvider;

    public AttendanceRepositoryImpl_Factory(Provider<AttendanceService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public AttendanceRepositoryImpl get() {
        // Nothing is cached, so every call resolves the service and constructs a new repository.
        return newInstance(serviceProvider.get());
    }

    public static AttendanceRepositoryImpl_Factory create(Provider<AttendanceService> serviceProvider) {
        return new AttendanceRepositoryImpl_Factory(serviceProvider);
    }

    /**
     * Lets code that already holds a service build the repository without going through a
     * provider.
     */
    public static AttendanceRepositoryImpl newInstance(AttendanceService service) {
        return new AttendanceRepositoryImpl(service);
    }
}
