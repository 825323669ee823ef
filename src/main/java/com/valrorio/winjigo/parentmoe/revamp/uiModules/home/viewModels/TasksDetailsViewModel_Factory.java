/*
 * Builds TasksDetailsViewModel objects for Dagger from three providers: a SavedStateHandle and two
 * use cases, one for materials and one for surveys. get() resolves the three providers in
 * constructor order and hands the values to newInstance, which calls the constructor. create is a
 * static equivalent of the constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import androidx.lifecycle.SavedStateHandle;

import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetMaterialsUseCase;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetSurveysUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TasksDetailsViewModel_Factory implements Factory<TasksDetailsViewModel> {
  // The SavedStateHandle comes through a provider like the use cases, so this factory never reads
  // or writes saved state itself; it only passes the handle on.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider;

  private final Provider<GetSurveysUseCase> getSurveysUseCaseProvider;

  public TasksDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider,
      Provider<GetSurveysUseCase> getSurveysUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getMaterialsUseCaseProvider = getMaterialsUseCaseProvider;
    this.getSurveysUseCaseProvider = getSurveysUseCaseProvider;
  }

  @Override
  public TasksDetailsViewModel get() {
    // Resolves the handle first, then materials, then surveys, matching the constructor's
    // parameter order; every call returns a new view model.
    return newInstance(savedStateHandleProvider.get(), getMaterialsUseCaseProvider.get(), getSurveysUseCaseProvider.get());
  }

  public static TasksDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetMaterialsUseCase> getMaterialsUseCaseProvider,
      Provider<GetSurveysUseCase> getSurveysUseCaseProvider) {
    return new TasksDetailsViewModel_Factory(savedStateHandleProvider, getMaterialsUseCaseProvider, getSurveysUseCaseProvider);
  }

  public static TasksDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      GetMaterialsUseCase getMaterialsUseCase, GetSurveysUseCase getSurveysUseCase) {
    return new TasksDetailsViewModel(savedStateHandle, getMaterialsUseCase, getSurveysUseCase);
  }
}
