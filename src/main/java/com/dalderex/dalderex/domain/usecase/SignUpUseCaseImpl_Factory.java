/*
 * Builds SignUpUseCaseImpl objects for Dagger; get resolves the stored CommonAuthRepository
 * provider on every call and passes the result to newInstance, so each request yields a new use
 * case while sharing of the repository is up to its provider.
 */
package com.dalderex.dalderex.domain.usecase;

import com.dalderex.dalderex.domain.repository.CommonAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignUpUseCaseImpl_Factory implements Factory<SignUpUseCaseImpl> {
  private final Provider<CommonAuthRepository> commonAuthRepositoryProvider;

  public SignUpUseCaseImpl_Factory(Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    this.commonAuthRepositoryProvider = commonAuthRepositoryProvider;
  }

  @Override
  public SignUpUseCaseImpl get() {
    return newInstance(commonAuthRepositoryProvider.get());
  }

  public static SignUpUseCaseImpl_Factory create(
      javax.inject.Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    return new SignUpUseCaseImpl_Factory(Providers.asDaggerProvider(commonAuthRepositoryProvider));
  }

  /**
   * Takes Dagger's Provider type directly and stores it without wrapping.
   */
  public static SignUpUseCaseImpl_Factory create(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    return new SignUpUseCaseImpl_Factory(commonAuthRepositoryProvider);
  }

  public static SignUpUseCaseImpl newInstance(CommonAuthRepository commonAuthRepository) {
    return new SignUpUseCaseImpl(commonAuthRepository);
  }
}
