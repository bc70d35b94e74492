/*
 * Produces RefreshTokenUseCaseImpl, whose only dependency is a CommonAuthRepository taken from the
 * stored provider on each get().
 */
package com.dalderex.dalderex.domain.usecase;

import com.dalderex.dalderex.domain.repository.CommonAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshTokenUseCaseImpl_Factory implements Factory<RefreshTokenUseCaseImpl> {
  private final Provider<CommonAuthRepository> commonAuthRepositoryProvider;

  public RefreshTokenUseCaseImpl_Factory(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    this.commonAuthRepositoryProvider = commonAuthRepositoryProvider;
  }

  @Override
  public RefreshTokenUseCaseImpl get() {
    return newInstance(commonAuthRepositoryProvider.get());
  }

  public static RefreshTokenUseCaseImpl_Factory create(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    return new RefreshTokenUseCaseImpl_Factory(commonAuthRepositoryProvider);
  }

  /**
   * The repository goes straight to the constructor; whether get() shares one repository across
   * use cases depends on the binding behind the provider.
   */
  public static RefreshTokenUseCaseImpl newInstance(
      CommonAuthRepository commonAuthRepository) {
    return new RefreshTokenUseCaseImpl(commonAuthRepository);
  }
}
