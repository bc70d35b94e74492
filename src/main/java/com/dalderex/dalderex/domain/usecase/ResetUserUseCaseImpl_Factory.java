/*
 * Builds ResetUserUseCaseImpl objects for Dagger from one CommonAuthRepository, held behind a
 * provider that is resolved anew on each get call and then handed to newInstance, the only spot
 * here that calls the constructor.
 */
package com.dalderex.dalderex.domain.usecase;

import com.dalderex.dalderex.domain.repository.CommonAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ResetUserUseCaseImpl_Factory implements Factory<ResetUserUseCaseImpl> {
  private final Provider<CommonAuthRepository> commonAuthRepositoryProvider;

  public ResetUserUseCaseImpl_Factory(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    this.commonAuthRepositoryProvider = commonAuthRepositoryProvider;
  }

  @Override
  public ResetUserUseCaseImpl get() {
    return newInstance(commonAuthRepositoryProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider, so the stored
   * field has Dagger's Provider type whichever overload is used.
   */
  public static ResetUserUseCaseImpl_Factory create(
      javax.inject.Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    return new ResetUserUseCaseImpl_Factory(Providers.asDaggerProvider(commonAuthRepositoryProvider));
  }

  public static ResetUserUseCaseImpl_Factory create(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    return new ResetUserUseCaseImpl_Factory(commonAuthRepositoryProvider);
  }

  public static ResetUserUseCaseImpl newInstance(CommonAuthRepository commonAuthRepository) {
    return new ResetUserUseCaseImpl(commonAuthRepository);
  }
}
