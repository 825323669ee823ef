/*
 * Builds CoursesRepositoryImpl instances for Dagger. get() resolves a CoursesService from the
 * stored provider and passes it to the repository constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.home;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoursesRepositoryImpl_Factory implements Factory<CoursesRepositoryImpl> {
  private final Provider<CoursesService> apiServiceProvider;

  public CoursesRepositoryImpl_Factory(Provider<CoursesService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CoursesRepositoryImpl get() {
    // Each call produces a fresh repository; nothing is cached in this factory.
    return newInstance(apiServiceProvider.get());
  }

  public static CoursesRepositoryImpl_Factory create(
      Provider<CoursesService> apiServiceProvider) {
    return new CoursesRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Builds the repository from a CoursesService the caller already holds.
   */
  public static CoursesRepositoryImpl newInstance(CoursesService apiService) {
    return new CoursesRepositoryImpl(apiService);
  }
}
