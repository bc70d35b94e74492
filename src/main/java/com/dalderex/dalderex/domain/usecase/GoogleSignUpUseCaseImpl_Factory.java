/*
 * Builds GoogleSignUpUseCaseImpl from a CommonAuthRepository and a PeriodicJobHandler. Each is
 * fetched from its provider whenever get() runs, and the factory itself only stores the two
 * providers.
 */
package com.dalderex.dalderex.domain.usecase;

import com.dalderex.dalderex.data.periodicjob.PeriodicJobHandler;
import com.dalderex.dalderex.domain.repository.CommonAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleSignUpUseCaseImpl_Factory implements Factory<GoogleSignUpUseCaseImpl> {
  /**
   * The declared type is the general CommonAuthRepository, so the field name does not limit which
   * implementation the provider returns.
   */
  private final Provider<CommonAuthRepository> firebaseAuthRepositoryProvider;

  private final Provider<PeriodicJobHandler> periodicJobHandlerProvider;

  public GoogleSignUpUseCaseImpl_Factory(
      Provider<CommonAuthRepository> firebaseAuthRepositoryProvider,
      Provider<PeriodicJobHandler> periodicJobHandlerProvider) {
    this.firebaseAuthRepositoryProvider = firebaseAuthRepositoryProvider;
    this.periodicJobHandlerProvider = periodicJobHandlerProvider;
  }

  @Override
  public GoogleSignUpUseCaseImpl get() {
    // The repository is resolved before the job handler, in the same order as the constructor
    // parameters.
    return newInstance(firebaseAuthRepositoryProvider.get(), periodicJobHandlerProvider.get());
  }

  public static GoogleSignUpUseCaseImpl_Factory create(
      Provider<CommonAuthRepository> firebaseAuthRepositoryProvider,
      Provider<PeriodicJobHandler> periodicJobHandlerProvider) {
    return new GoogleSignUpUseCaseImpl_Factory(firebaseAuthRepositoryProvider, periodicJobHandlerProvider);
  }

  /**
   * This is the static path for callers that already hold both instances; no null check is applied
   * to either.
   */
  public static GoogleSignUpUseCaseImpl newInstance(CommonAuthRepository firebaseAuthRepository,
      PeriodicJobHandler periodicJobHandler) {
    return new GoogleSignUpUseCaseImpl(firebaseAuthRepository, periodicJobHandler);
  }
}
