/*
 * Builds PeriodicJobHandlerImpl from a RefreshTokenUseCase and a GetUserInfoUseCase, each fetched
 * from its provider at the moment get() runs. create() wraps the two providers, and newInstance()
 * is the constructor call that both paths share.
 */
package com.dalderex.dalderex.data.periodicjob;

import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;
import com.dalderex.dalderex.domain.usecase.RefreshTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeriodicJobHandlerImpl_Factory implements Factory<PeriodicJobHandlerImpl> {
  private final Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  public PeriodicJobHandlerImpl_Factory(
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider) {
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
  }

  @Override
  public PeriodicJobHandlerImpl get() {
    // Arguments are positional, so the refresh-token use case must come first to match the
    // PeriodicJobHandlerImpl constructor.
    return newInstance(refreshTokenUseCaseProvider.get(), getUserInfoUseCaseProvider.get());
  }

  public static PeriodicJobHandlerImpl_Factory create(
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider) {
    return new PeriodicJobHandlerImpl_Factory(refreshTokenUseCaseProvider, getUserInfoUseCaseProvider);
  }

  /**
   * Usable directly when both use cases are already at hand, bypassing the providers.
   */
  public static PeriodicJobHandlerImpl newInstance(RefreshTokenUseCase refreshTokenUseCase,
      GetUserInfoUseCase getUserInfoUseCase) {
    return new PeriodicJobHandlerImpl(refreshTokenUseCase, getUserInfoUseCase);
  }
}
