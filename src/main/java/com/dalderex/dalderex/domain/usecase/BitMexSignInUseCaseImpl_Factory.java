/*
 * Assembles BitMexSignInUseCaseImpl from five dependencies: the auth repository, a
 * GetUserInfoUseCase, the periodic job handler and two preference repositories. One provider is
 * held per dependency. On each get(), all five are resolved in constructor order and then passed
 * to newInstance. GetUserInfoUseCase is an interface type, so the implementation supplied is
 * decided by the provider passed to create(), not by this class.
 */
package com.dalderex.dalderex.domain.usecase;

import com.privenex.domain.repo.PreferencesRepository;
import com.privenex.domain.repo.UserPrefRepository;
import com.dalderex.dalderex.data.periodicjob.PeriodicJobHandler;
import com.dalderex.dalderex.domain.repository.CommonAuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitMexSignInUseCaseImpl_Factory implements Factory<BitMexSignInUseCaseImpl> {
  private final Provider<CommonAuthRepository> commonAuthRepositoryProvider;

  /**
   * This provider is typed as the GetUserInfoUseCase interface rather than a concrete use case, so
   * the sign-in use case depends only on that contract.
   */
  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<PeriodicJobHandler> periodicJobHandlerProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * This provider fills the fifth constructor argument, typed UserPrefRepository, which is
   * separate from the PreferencesRepository in the fourth.
   */
  private final Provider<UserPrefRepository> userPreferencesRepositoryProvider;

  public BitMexSignInUseCaseImpl_Factory(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PeriodicJobHandler> periodicJobHandlerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider) {
    this.commonAuthRepositoryProvider = commonAuthRepositoryProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.periodicJobHandlerProvider = periodicJobHandlerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public BitMexSignInUseCaseImpl get() {
    // All five providers are called before construction, left to right. If one throws, the later
    // ones are not called and no use case is created.
    return newInstance(commonAuthRepositoryProvider.get(), getUserInfoUseCaseProvider.get(), periodicJobHandlerProvider.get(), preferencesRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static BitMexSignInUseCaseImpl_Factory create(
      Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PeriodicJobHandler> periodicJobHandlerProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<UserPrefRepository> userPreferencesRepositoryProvider) {
    return new BitMexSignInUseCaseImpl_Factory(commonAuthRepositoryProvider, getUserInfoUseCaseProvider, periodicJobHandlerProvider, preferencesRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * The parameter order here must match the BitMexSignInUseCaseImpl constructor. Each parameter
   * has a different type, so a swapped argument fails to compile instead of wiring the wrong
   * repository.
   */
  public static BitMexSignInUseCaseImpl newInstance(CommonAuthRepository commonAuthRepository,
      GetUserInfoUseCase getUserInfoUseCase, PeriodicJobHandler periodicJobHandler,
      PreferencesRepository preferencesRepository,
      UserPrefRepository userPreferencesRepository) {
    return new BitMexSignInUseCaseImpl(commonAuthRepository, getUserInfoUseCase, periodicJobHandler, preferencesRepository, userPreferencesRepository);
  }
}
