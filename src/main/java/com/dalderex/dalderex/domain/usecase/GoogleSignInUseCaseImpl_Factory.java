/*
 * Builds GoogleSignInUseCaseImpl objects for Dagger from a GoogleAuthRepositoryImpl and a
 * PreferencesRepository. The factory keeps one provider for each, resolves them in get, and passes
 * the values to newInstance, which calls the constructor.
 */
package com.dalderex.dalderex.domain.usecase;

import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.data.repository.GoogleAuthRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GoogleSignInUseCaseImpl_Factory implements Factory<GoogleSignInUseCaseImpl> {
  private final Provider<GoogleAuthRepositoryImpl> googleAuthRepositoryImplProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public GoogleSignInUseCaseImpl_Factory(
      Provider<GoogleAuthRepositoryImpl> googleAuthRepositoryImplProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.googleAuthRepositoryImplProvider = googleAuthRepositoryImplProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public GoogleSignInUseCaseImpl get() {
    // Providers are resolved on each call, so whether the two repositories are shared between use
    // cases depends on how those providers behave, not on this factory.
    return newInstance(googleAuthRepositoryImplProvider.get(), preferencesRepositoryProvider.get());
  }

  /**
   * Wraps both javax.inject providers with Providers.asDaggerProvider, keeping their order, before
   * storing them.
   */
  public static GoogleSignInUseCaseImpl_Factory create(
      javax.inject.Provider<GoogleAuthRepositoryImpl> googleAuthRepositoryImplProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new GoogleSignInUseCaseImpl_Factory(Providers.asDaggerProvider(googleAuthRepositoryImplProvider), Providers.asDaggerProvider(preferencesRepositoryProvider));
  }

  public static GoogleSignInUseCaseImpl_Factory create(
      Provider<GoogleAuthRepositoryImpl> googleAuthRepositoryImplProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new GoogleSignInUseCaseImpl_Factory(googleAuthRepositoryImplProvider, preferencesRepositoryProvider);
  }

  /**
   * Lets generated code construct the use case directly when it already holds both values,
   * skipping the providers.
   */
  public static GoogleSignInUseCaseImpl newInstance(
      GoogleAuthRepositoryImpl googleAuthRepositoryImpl,
      PreferencesRepository preferencesRepository) {
    return new GoogleSignInUseCaseImpl(googleAuthRepositoryImpl, preferencesRepository);
  }
}
