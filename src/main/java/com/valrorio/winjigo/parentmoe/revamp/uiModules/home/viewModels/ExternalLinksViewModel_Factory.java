/*
 * Creates ExternalLinksViewModel instances for Dagger from a single ExternalLinkUrlUseCase
 * provider. get() resolves the provider and passes the use case to newInstance, which calls the
 * constructor directly; create is a static equivalent of the constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.ExternalLinkUrlUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalLinksViewModel_Factory implements Factory<ExternalLinksViewModel> {
  private final Provider<ExternalLinkUrlUseCase> externalLinkUrlUseCaseProvider;

  public ExternalLinksViewModel_Factory(
      Provider<ExternalLinkUrlUseCase> externalLinkUrlUseCaseProvider) {
    this.externalLinkUrlUseCaseProvider = externalLinkUrlUseCaseProvider;
  }

  @Override
  public ExternalLinksViewModel get() {
    // The provider is resolved on every call, and every call returns a new view model.
    return newInstance(externalLinkUrlUseCaseProvider.get());
  }

  public static ExternalLinksViewModel_Factory create(
      Provider<ExternalLinkUrlUseCase> externalLinkUrlUseCaseProvider) {
    return new ExternalLinksViewModel_Factory(externalLinkUrlUseCaseProvider);
  }

  public static ExternalLinksViewModel newInstance(
      ExternalLinkUrlUseCase externalLinkUrlUseCase) {
    return new ExternalLinksViewModel(externalLinkUrlUseCase);
  }
}
