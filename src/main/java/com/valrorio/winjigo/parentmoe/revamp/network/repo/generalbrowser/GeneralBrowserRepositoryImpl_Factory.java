/*
 * Builds GeneralBrowserRepositoryImpl instances for Dagger. get() asks the stored provider for a
 * GeneralBrowserService and passes it to the repository constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralBrowserRepositoryImpl_Factory implements Factory<GeneralBrowserRepositoryImpl> {
    /**
     * Kept unresolved so the service, which needs a Retrofit upstream, is created only when a
     * repository is actually requested.
     */
    private final Provider<GeneralBrowserService> apiServiceProvider;

    public GeneralBrowserRepositoryImpl_Factory(Provider<GeneralBrowserService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public GeneralBrowserRepositoryImpl get() {
        // No result is kept, so each call yields a new repository built around whatever service
        // the provider returns.
        return newInstance(apiServiceProvider.get());
    }

    public static GeneralBrowserRepositoryImpl_Factory create(Provider<GeneralBrowserService> apiServiceProvider) {
        return new GeneralBrowserRepositoryImpl_Factory(apiServiceProvider);
    }

    public static GeneralBrowserRepositoryImpl newInstance(GeneralBrowserService apiService) {
        return new GeneralBrowserRepositoryImpl(apiService);
    }
}
