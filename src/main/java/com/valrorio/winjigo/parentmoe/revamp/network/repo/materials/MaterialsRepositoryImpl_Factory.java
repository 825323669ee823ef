/*
 * Builds MaterialsRepositoryImpl instances for Dagger. get() takes a MaterialsService from the
 * stored provider and passes it to the repository constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.materials;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialsRepositoryImpl_Factory implements Factory<MaterialsRepositoryImpl> {
    private final Provider<MaterialsService> serviceProvider;

    public MaterialsRepositoryImpl_Factory(Provider<MaterialsService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public MaterialsRepositoryImpl get() {
        // The service is resolved and a new repository built on every call.
        return newInstance(serviceProvider.get());
    }

    public static MaterialsRepositoryImpl_Factory create(Provider<MaterialsService> serviceProvider) {
        return new MaterialsRepositoryImpl_Factory(serviceProvider);
    }

    /**
     * Direct construction for callers that already have a MaterialsService, bypassing the
     * provider.
     */
    public static MaterialsRepositoryImpl newInstance(MaterialsService service) {
        return new MaterialsRepositoryImpl(service);
    }
}
