/*
 * Assembles a DashboardViewModel from eight use cases for Dagger and Hilt. The factory holds one
 * provider per use case, set once through the constructor or the static create method. get()
 * resolves all eight providers and passes the results by position to newInstance, which forwards
 * them unchanged to the DashboardViewModel constructor. newInstance also lets a caller that
 * already holds the use cases build the view model without any providers.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels;

import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.AddChildUseCase;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.AttendanceSummaryUseCase;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.BehaviorSummaryUseCase;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.CoursesUseCase;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.ExternalLinksUseCase;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.FetchChildsUseCase;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.GetMaterialsCountUseCase;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.usecases.TimeTableUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  // There is one provider per constructor dependency, and the fields are final, so the sources of
  // the use cases are fixed for the factory's whole life.
  private final Provider<CoursesUseCase> coursesUseCaseProvider;

  private final Provider<AddChildUseCase> addChildUseCaseProvider;

  private final Provider<ExternalLinksUseCase> externalLinksUseCaseProvider;

  private final Provider<TimeTableUseCase> timeTableUseCaseProvider;

  private final Provider<FetchChildsUseCase> fetchChildsUseCaseProvider;

  private final Provider<AttendanceSummaryUseCase> attendanceSummaryUseCaseProvider;

  private final Provider<BehaviorSummaryUseCase> behaviorSummaryUseCaseProvider;

  private final Provider<GetMaterialsCountUseCase> getMaterialsCountUseCaseProvider;

  // Stores the providers without calling any of them, so no use case is created until get() runs.
  public DashboardViewModel_Factory(Provider<CoursesUseCase> coursesUseCaseProvider,
      Provider<AddChildUseCase> addChildUseCaseProvider,
      Provider<ExternalLinksUseCase> externalLinksUseCaseProvider,
      Provider<TimeTableUseCase> timeTableUseCaseProvider,
      Provider<FetchChildsUseCase> fetchChildsUseCaseProvider,
      Provider<AttendanceSummaryUseCase> attendanceSummaryUseCaseProvider,
      Provider<BehaviorSummaryUseCase> behaviorSummaryUseCaseProvider,
      Provider<GetMaterialsCountUseCase> getMaterialsCountUseCaseProvider) {
    this.coursesUseCaseProvider = coursesUseCaseProvider;
    this.addChildUseCaseProvider = addChildUseCaseProvider;
    this.externalLinksUseCaseProvider = externalLinksUseCaseProvider;
    this.timeTableUseCaseProvider = timeTableUseCaseProvider;
    this.fetchChildsUseCaseProvider = fetchChildsUseCaseProvider;
    this.attendanceSummaryUseCaseProvider = attendanceSummaryUseCaseProvider;
    this.behaviorSummaryUseCaseProvider = behaviorSummaryUseCaseProvider;
    this.getMaterialsCountUseCaseProvider = getMaterialsCountUseCaseProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Resolves the providers left to right in the constructor's parameter order, courses first and
    // materials count last. Each call returns a new view model and asks every provider again, so
    // any reuse of use case objects comes from the bindings' scopes, not from this factory.
    return newInstance(coursesUseCaseProvider.get(), addChildUseCaseProvider.get(), externalLinksUseCaseProvider.get(), timeTableUseCaseProvider.get(), fetchChildsUseCaseProvider.get(), attendanceSummaryUseCaseProvider.get(), behaviorSummaryUseCaseProvider.get(), getMaterialsCountUseCaseProvider.get());
  }

  // Static entry point that mirrors the constructor argument for argument; it adds no checks or
  // caching and returns a new factory on every call.
  public static DashboardViewModel_Factory create(Provider<CoursesUseCase> coursesUseCaseProvider,
      Provider<AddChildUseCase> addChildUseCaseProvider,
      Provider<ExternalLinksUseCase> externalLinksUseCaseProvider,
      Provider<TimeTableUseCase> timeTableUseCaseProvider,
      Provider<FetchChildsUseCase> fetchChildsUseCaseProvider,
      Provider<AttendanceSummaryUseCase> attendanceSummaryUseCaseProvider,
      Provider<BehaviorSummaryUseCase> behaviorSummaryUseCaseProvider,
      Provider<GetMaterialsCountUseCase> getMaterialsCountUseCaseProvider) {
    return new DashboardViewModel_Factory(coursesUseCaseProvider, addChildUseCaseProvider, externalLinksUseCaseProvider, timeTableUseCaseProvider, fetchChildsUseCaseProvider, attendanceSummaryUseCaseProvider, behaviorSummaryUseCaseProvider, getMaterialsCountUseCaseProvider);
  }

  // Builds the view model directly from use cases that are already resolved, bypassing the
  // providers; the arguments reach the constructor in the same order they arrive here.
  public static DashboardViewModel newInstance(CoursesUseCase coursesUseCase,
      AddChildUseCase addChildUseCase, ExternalLinksUseCase externalLinksUseCase,
      TimeTableUseCase timeTableUseCase, FetchChildsUseCase fetchChildsUseCase,
      AttendanceSummaryUseCase attendanceSummaryUseCase,
      BehaviorSummaryUseCase behaviorSummaryUseCase,
      GetMaterialsCountUseCase getMaterialsCountUseCase) {
    return new DashboardViewModel(coursesUseCase, addChildUseCase, externalLinksUseCase, timeTableUseCase, fetchChildsUseCase, attendanceSummaryUseCase, behaviorSummaryUseCase, getMaterialsCountUseCase);
  }
}
