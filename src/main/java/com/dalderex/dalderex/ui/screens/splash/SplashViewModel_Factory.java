/*
 * Builds SplashViewModel instances for the Dagger graph from four providers: a navigator, a
 * preferences repository, a screen flow config and an SDK requester. The providers are stored at
 * construction and are only read when get() runs, which passes their values to newInstance. The
 * two create overloads differ only in whether the providers must first be wrapped as Dagger
 * providers.
 */
package com.dalderex.dalderex.ui.screens.splash;

import com.common.ScreenFlowConfig;
import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.SdkRequester;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  public SplashViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call asks every provider again and constructs a new view model, so two get() calls
    // return two distinct instances; whether the dependencies inside them are shared depends on
    // how their providers are scoped.
    return newInstance(navigatorProvider.get(), preferencesRepositoryProvider.get(), screenFlowConfigProvider.get(), sdkRequesterProvider.get());
  }

  public static SplashViewModel_Factory create(
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<ScreenFlowConfig> screenFlowConfigProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    // Accepts plain javax.inject providers and wraps each with Providers.asDaggerProvider so the
    // constructor receives the Dagger Provider type it stores.
    return new SplashViewModel_Factory(Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(screenFlowConfigProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static SplashViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    return new SplashViewModel_Factory(navigatorProvider, preferencesRepositoryProvider, screenFlowConfigProvider, sdkRequesterProvider);
  }

  /**
   * The argument order here must match the SplashViewModel constructor; callers that already hold
   * resolved dependencies can build the view model through this method without any providers.
   */
  public static SplashViewModel newInstance(Navigator navigator,
      PreferencesRepository preferencesRepository, ScreenFlowConfig screenFlowConfig,
      SdkRequester sdkRequester) {
    return new SplashViewModel(navigator, preferencesRepository, screenFlowConfig, sdkRequester);
  }
}
