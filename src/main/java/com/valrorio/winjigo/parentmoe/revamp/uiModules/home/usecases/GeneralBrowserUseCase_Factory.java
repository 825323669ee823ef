/*
 * Builds GeneralBrowserUseCase objects for Dagger: get() pulls a GeneralBrowserRepository from the
 * stored provider and hands it to newInstance, which passes it straight to the use case
 * constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.usecases;

import com.valrorio.winjigo.parentmoe.revamp.network.repo.generalbrowser.GeneralBrowserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeneralBrowserUseCase_Factory implements Factory<GeneralBrowserUseCase> {
  private final Provider<GeneralBrowserRepository> repoProvider;

  public GeneralBrowserUseCase_Factory(Provider<GeneralBrowserRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GeneralBrowserUseCase get() {
    // The provider is asked again on every call, so whether the repository is shared depends on
    // how its binding is scoped, not on this factory.
    return newInstance(repoProvider.get());
  }

  public static GeneralBrowserUseCase_Factory create(
      Provider<GeneralBrowserRepository> repoProvider) {
    return new GeneralBrowserUseCase_Factory(repoProvider);
  }

  public static GeneralBrowserUseCase newInstance(GeneralBrowserRepository repo) {
    return new GeneralBrowserUseCase(repo);
  }
}
