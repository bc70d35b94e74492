/*
 * Supplies SignInUseCaseImpl objects to Dagger from four dependencies: a CommonAuthRepository, a
 * GetUserInfoUseCase, a PreferencesRepository and a UserPrefRepository. One dependency is typed as
 * GetUserInfoUseCase rather than GetUserInfoUseCaseImpl, so whatever binding the graph supplies
 * for that type is used. get resolves all four providers and passes them to newInstance in
 * constructor order.
 */
package com.dalderex.dalderex.domain.usecase;

import com.privenex.domain.repo.PreferencesRepository;
import com.privenex.domain.repo.UserPrefRepository;
import com.dalderex.dalderex.domain.repository.CommonAuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignInUseCaseImpl_Factory implements Factory<SignInUseCaseImpl> {
  private final Provider<CommonAuthRepository> commonAuthRepositoryProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * userPreferencesRepositoryProvider holds a UserPrefRepository, a separate dependency from
   * preferencesRepositoryProvider, and the two must not be swapped when editing the argument
   * lists.
   */
  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  public SignInUseCaseImpl_Factory(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider) {
    this.commonAuthRepositoryProvider = commonAuthRepositoryProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public SignInUseCaseImpl get() {
    // Each call resolves the four providers left to right; if getUserInfoUseCaseProvider builds a
    // new use case each time, every sign-in use case gets its own copy.
    return newInstance(commonAuthRepositoryProvider.get(), getUserInfoUseCaseProvider.get(), preferencesRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  /**
   * Wraps all four javax.inject providers with Providers.asDaggerProvider in the same positions
   * before storing them.
   */
  public static SignInUseCaseImpl_Factory create(
      javax.inject.Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      javax.inject.Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<UserPrefRepository> userPreferencesRepositoryProvider) {
    return new SignInUseCaseImpl_Factory(Providers.asDaggerProvider(commonAuthRepositoryProvider), Providers.asDaggerProvider(getUserInfoUseCaseProvider), Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(userPreferencesRepositoryProvider));
  }

  public static SignInUseCaseImpl_Factory create(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider) {
    return new SignInUseCaseImpl_Factory(commonAuthRepositoryProvider, getUserInfoUseCaseProvider, preferencesRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * The parameter order here mirrors the SignInUseCaseImpl constructor, and get relies on that
   * same order.
   */
  public static SignInUseCaseImpl newInstance(CommonAuthRepository commonAuthRepository,
      GetUserInfoUseCase getUserInfoUseCase, PreferencesRepository preferencesRepository,
      UserPrefRepository userPreferencesRepository) {
    return new SignInUseCaseImpl(commonAuthRepository, getUserInfoUseCase, preferencesRepository, userPreferencesRepository);
  }
}
