/*
 * Supplies DaldeRexProtocolChecker objects to the dependency graph; its single input is the
 * GetUserInfoUseCase type that also feeds ProfileViewModel. The component creates this factory
 * once via create and calls get() for each checker it needs. newInstance is the lone constructor
 * call to update if the checker's inputs change.
 */
package com.dalderex.dalderex.ui.screens.protocol;

import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Returns a new DaldeRexProtocolChecker on each get(). GetUserInfoUseCase is fetched from its
 * provider at that moment.
 */
public final class DaldeRexProtocolChecker_Factory implements Factory<DaldeRexProtocolChecker> {
  private final Provider<GetUserInfoUseCase> getUserInfoProvider;

  public DaldeRexProtocolChecker_Factory(Provider<GetUserInfoUseCase> getUserInfoProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
  }

  @Override
  public DaldeRexProtocolChecker get() {
    return newInstance(getUserInfoProvider.get());
  }

  public static DaldeRexProtocolChecker_Factory create(
      Provider<GetUserInfoUseCase> getUserInfoProvider) {
    return new DaldeRexProtocolChecker_Factory(getUserInfoProvider);
  }

  public static DaldeRexProtocolChecker_Factory create(
      javax.inject.Provider<GetUserInfoUseCase> getUserInfoProvider) {
    // Adapts a javax.inject provider with Providers.asDaggerProvider before storing it.
    return new DaldeRexProtocolChecker_Factory(Providers.asDaggerProvider(getUserInfoProvider));
  }

  public static DaldeRexProtocolChecker newInstance(GetUserInfoUseCase getUserInfoUseCase) {
    return new DaldeRexProtocolChecker(getUserInfoUseCase);
  }
}
