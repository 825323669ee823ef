/*
 * Builds ChildsRepositoryImpl instances for Dagger. Each get() resolves a ChildService from the
 * stored provider and hands it to the repository constructor.
 */
package com.valrorio.winjigo.parentmoe.revamp.network.repo.childs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildsRepositoryImpl_Factory implements Factory<ChildsRepositoryImpl> {
  private final Provider<ChildService> childServiceProvider;

  public ChildsRepositoryImpl_Factory(Provider<ChildService> childServiceProvider) {
    this.childServiceProvider = childServiceProvider;
  }

  @Override
  public ChildsRepositoryImpl get() {
    // A new repository is created on every call; this factory keeps no instance.
    return newInstance(childServiceProvider.get());
  }

  public static ChildsRepositoryImpl_Factory create(Provider<ChildService> childServiceProvider) {
    return new ChildsRepositoryImpl_Factory(childServiceProvider);
  }

  /**
   * Builds the repository directly from a ChildService that is already in hand.
   */
  public static ChildsRepositoryImpl newInstance(ChildService childService) {
    return new ChildsRepositoryImpl(childService);
  }
}
