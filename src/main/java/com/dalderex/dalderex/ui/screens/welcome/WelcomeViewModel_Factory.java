/*
 * Builds WelcomeViewModel instances for the Dagger graph from five providers: a navigator, a
 * preferences repository, a common auth repository, a get-user-info use case and a screen flow
 * config. The providers are held unresolved and are read only when get() runs, which forwards
 * their values to newInstance and from there to the WelcomeViewModel constructor. Both create
 * overloads end in the same constructor; the javax.inject variant first wraps each provider.
 */
package com.dalderex.dalderex.ui.screens.welcome;

import com.common.ScreenFlowConfig;
import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.repository.CommonAuthRepository;
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<CommonAuthRepository> commonAuthRepositoryProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  public WelcomeViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.commonAuthRepositoryProvider = commonAuthRepositoryProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Every call resolves all five providers again and returns a new view model; any exception
    // thrown by a provider's get() propagates, and no view model is built.
    return newInstance(navigatorProvider.get(), preferencesRepositoryProvider.get(), commonAuthRepositoryProvider.get(), getUserInfoUseCaseProvider.get(), screenFlowConfigProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      javax.inject.Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      javax.inject.Provider<ScreenFlowConfig> screenFlowConfigProvider) {
    // Wrapping with Providers.asDaggerProvider lets callers pass javax.inject providers while the
    // fields keep the Dagger Provider type.
    return new WelcomeViewModel_Factory(Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(commonAuthRepositoryProvider), Providers.asDaggerProvider(getUserInfoUseCaseProvider), Providers.asDaggerProvider(screenFlowConfigProvider));
  }

  public static WelcomeViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<CommonAuthRepository> commonAuthRepositoryProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider) {
    // Dagger Provider arguments are stored as they are, without wrapping.
    return new WelcomeViewModel_Factory(navigatorProvider, preferencesRepositoryProvider, commonAuthRepositoryProvider, getUserInfoUseCaseProvider, screenFlowConfigProvider);
  }

  /**
   * Keep the parameter order in step with the WelcomeViewModel constructor; this method is also
   * the way to build the view model from dependencies already in hand.
   */
  public static WelcomeViewModel newInstance(Navigator navigator,
      PreferencesRepository preferencesRepository, CommonAuthRepository commonAuthRepository,
      GetUserInfoUseCase getUserInfoUseCase, ScreenFlowConfig screenFlowConfig) {
    return new WelcomeViewModel(navigator, preferencesRepository, commonAuthRepository, getUserInfoUseCase, screenFlowConfig);
  }
}
