/*
 * Produces SignInOneTimeUseCaseImpl objects for Dagger from a CommonAuthRepository and a
 * PreferencesRepository. The factory stores one provider per dependency; get resolves them, auth
 * repository first, and passes both to newInstance, which calls the constructor, so every get
 * gives a new use case.
 */
package com.dalderex.dalderex.domain.usecase;

import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.domain.repository.CommonAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignInOneTimeUseCaseImpl_Factory implements Factory<SignInOneTimeUseCaseImpl> {
  private final Provider<CommonAuthRepository> commonAuthRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * Stores the providers without calling them, so constructing the factory touches neither
   * repository.
   */
  public SignInOneTimeUseCaseImpl_Factory(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.commonAuthRepositoryProvider = commonAuthRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public SignInOneTimeUseCaseImpl get() {
    return newInstance(commonAuthRepositoryProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * Adapter overload: both javax.inject providers go through Providers.asDaggerProvider before
   * reaching the constructor.
   */
  public static SignInOneTimeUseCaseImpl_Factory create(
      javax.inject.Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SignInOneTimeUseCaseImpl_Factory(Providers.asDaggerProvider(commonAuthRepositoryProvider), Providers.asDaggerProvider(preferencesRepositoryProvider));
  }

  public static SignInOneTimeUseCaseImpl_Factory create(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new SignInOneTimeUseCaseImpl_Factory(commonAuthRepositoryProvider, preferencesRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold both repositories.
   */
  public static SignInOneTimeUseCaseImpl newInstance(
      CommonAuthRepository commonAuthRepository,
      PreferencesRepository preferencesRepository) {
    return new SignInOneTimeUseCaseImpl(commonAuthRepository, preferencesRepository);
  }
}
