/*
 * Builds TimetableRepositoryImpl instances for Dagger. get() resolves a TimetableService from the
 * stored provider and passes it to the repository constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.timetable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimetableRepositoryImpl_Factory implements Factory<TimetableRepositoryImpl> {
    private final Provider<TimetableService> apiServiceProvider;

    public TimetableRepositoryImpl_Factory(Provider<TimetableService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public TimetableRepositoryImpl get() {
        // Nothing is stored between calls, so each call resolves the service and returns a new
        // repository.
        return newInstance(apiServiceProvider.get());
    }

    /**
     * Does the same as the constructor. The Provider is held, not resolved, until get() runs.
     */
    public static TimetableRepositoryImpl_Factory create(Provider<TimetableService> apiServiceProvider) {
        return new TimetableRepositoryImpl_Factory(apiServiceProvider);
    }

    public static TimetableRepositoryImpl newInstance(TimetableService apiService) {
        return new TimetableRepositoryImpl(apiService);
    }
}
