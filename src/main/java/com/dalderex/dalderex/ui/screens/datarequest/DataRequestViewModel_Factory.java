/*
 * Builds DataRequestViewModel instances for the Dagger graph from six dependency providers. The
 * constructor only stores the providers. Each call to get asks every provider for a value and
 * passes the six values to newInstance, which calls the view model constructor directly. The two
 * create overloads differ only in the provider type they accept: the javax.inject one wraps each
 * provider with Providers.asDaggerProvider before storing it.
 */
package com.dalderex.dalderex.ui.screens.datarequest;

import com.common.EventTracker;
import com.common.ScreenFlowConfig;
import com.privenex.domain.repo.PreferencesRepository;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.usecase.GetDataRequestInfoUseCase;
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataRequestViewModel_Factory implements Factory<DataRequestViewModel> {
  private final Provider<GetDataRequestInfoUseCase> dataRequestInfoProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  private final Provider<EventTracker> trackerProvider;

  public DataRequestViewModel_Factory(Provider<GetDataRequestInfoUseCase> dataRequestInfoProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<EventTracker> trackerProvider) {
    this.dataRequestInfoProvider = dataRequestInfoProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DataRequestViewModel get() {
    // Providers are asked again on every call rather than at construction, so whether view models
    // share a dependency depends on how that provider is scoped. The argument order must match the
    // newInstance parameters.
    return newInstance(dataRequestInfoProvider.get(), getUserInfoUseCaseProvider.get(), preferencesRepositoryProvider.get(), navigatorProvider.get(), screenFlowConfigProvider.get(), trackerProvider.get());
  }

  /**
   * Lets callers that hold the javax.inject interface build the factory. Each of the six providers
   * is wrapped separately, and the wrapped set is passed in the same order as the plain overload.
   */
  public static DataRequestViewModel_Factory create(
      javax.inject.Provider<GetDataRequestInfoUseCase> dataRequestInfoProvider,
      javax.inject.Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<ScreenFlowConfig> screenFlowConfigProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    return new DataRequestViewModel_Factory(Providers.asDaggerProvider(dataRequestInfoProvider), Providers.asDaggerProvider(getUserInfoUseCaseProvider), Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(screenFlowConfigProvider), Providers.asDaggerProvider(trackerProvider));
  }

  /**
   * Overload for callers that already hold Dagger providers, so nothing is wrapped.
   */
  public static DataRequestViewModel_Factory create(
      Provider<GetDataRequestInfoUseCase> dataRequestInfoProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<EventTracker> trackerProvider) {
    return new DataRequestViewModel_Factory(dataRequestInfoProvider, getUserInfoUseCaseProvider, preferencesRepositoryProvider, navigatorProvider, screenFlowConfigProvider, trackerProvider);
  }

  /**
   * Static so the view model can be built from ready values without a factory instance. The
   * parameter order mirrors the view model constructor.
   */
  public static DataRequestViewModel newInstance(GetDataRequestInfoUseCase gdriuc,
      GetUserInfoUseCase guiuc, PreferencesRepository repository, Navigator navigator,
      ScreenFlowConfig config, EventTracker tracker) {
    return new DataRequestViewModel(gdriuc, guiuc, repository, navigator, config, tracker);
  }
}
