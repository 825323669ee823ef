/*
 * Builds BehaviorRepositoryImpl instances for Dagger. It takes a BehaviorService from the stored
 * provider and passes it to the repository constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.behavior;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BehaviorRepositoryImpl_Factory implements Factory<BehaviorRepositoryImpl> {
    /**
     * Resolved only inside get(), once per call, never at construction time.
     */
    private final Provider<BehaviorService> serviceProvider;

    public BehaviorRepositoryImpl_Factory(Provider<BehaviorService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public BehaviorRepositoryImpl get() {
        return newInstance(serviceProvider.get());
    }

    public static BehaviorRepositoryImpl_Factory create(Provider<BehaviorService> serviceProvider) {
        return new BehaviorRepositoryImpl_Factory(serviceProvider);
    }

    /**
     * Static path for callers that already have a BehaviorService; it skips the provider entirely.
     */
    public static BehaviorRepositoryImpl newInstance(BehaviorService service) {
        return new BehaviorRepositoryImpl(service);
    }
}
