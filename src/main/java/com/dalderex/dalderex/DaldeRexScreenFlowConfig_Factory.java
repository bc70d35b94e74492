/*
 * Makes a DaldeRexScreenFlowConfig from a GetUserInfoUseCase read from a provider, with create
 * overloads for either provider type and newInstance for direct construction.
 */
package com.dalderex.dalderex;

import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a new DaldeRexScreenFlowConfig on every get(). Any scoping comes from the code that wraps
 * this factory.
 */
public final class DaldeRexScreenFlowConfig_Factory implements Factory<DaldeRexScreenFlowConfig> {
  private final Provider<GetUserInfoUseCase> userInfoUseCaseProvider;

  public DaldeRexScreenFlowConfig_Factory(Provider<GetUserInfoUseCase> userInfoUseCaseProvider) {
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
  }

  /**
   * Calls the provider on each get(), so whether the use case is shared follows that provider's
   * scoping.
   */
  @Override
  public DaldeRexScreenFlowConfig get() {
    return newInstance(userInfoUseCaseProvider.get());
  }

  /**
   * Wraps a javax.inject provider; the next overload takes Dagger's type unchanged.
   */
  public static DaldeRexScreenFlowConfig_Factory create(
      javax.inject.Provider<GetUserInfoUseCase> userInfoUseCaseProvider) {
    return new DaldeRexScreenFlowConfig_Factory(Providers.asDaggerProvider(userInfoUseCaseProvider));
  }

  public static DaldeRexScreenFlowConfig_Factory create(
      Provider<GetUserInfoUseCase> userInfoUseCaseProvider) {
    return new DaldeRexScreenFlowConfig_Factory(userInfoUseCaseProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already hold the use case.
   */
  public static DaldeRexScreenFlowConfig newInstance(GetUserInfoUseCase userInfoUseCase) {
    return new DaldeRexScreenFlowConfig(userInfoUseCase);
  }
}
