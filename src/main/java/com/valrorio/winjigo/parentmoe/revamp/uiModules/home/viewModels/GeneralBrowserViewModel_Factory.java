/*
 * Produces GeneralBrowserViewModel objects for Dagger: the factory keeps one GeneralBrowserUseCase
 * provider, and get() resolves it and forwards the use case through newInstance to the
 * constructor; create builds a factory the same way the constructor does.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.usecases.GeneralBrowserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GeneralBrowserViewModel_Factory implements Factory<GeneralBrowserViewModel> {
  private final Provider<GeneralBrowserUseCase> generalBrowserUseCaseProvider;

  public GeneralBrowserViewModel_Factory(
      Provider<GeneralBrowserUseCase> generalBrowserUseCaseProvider) {
    this.generalBrowserUseCaseProvider = generalBrowserUseCaseProvider;
  }

  @Override
  public GeneralBrowserViewModel get() {
    // A fresh view model is built on every call, with the use case fetched anew from the provider
    // each time.
    return newInstance(generalBrowserUseCaseProvider.get());
  }

  public static GeneralBrowserViewModel_Factory create(
      Provider<GeneralBrowserUseCase> generalBrowserUseCaseProvider) {
    return new GeneralBrowserViewModel_Factory(generalBrowserUseCaseProvider);
  }

  public static GeneralBrowserViewModel newInstance(GeneralBrowserUseCase generalBrowserUseCase) {
    return new GeneralBrowserViewModel(generalBrowserUseCase);
  }
}
