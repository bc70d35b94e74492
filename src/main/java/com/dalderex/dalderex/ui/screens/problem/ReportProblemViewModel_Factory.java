/*
 * Builds ReportProblemViewModel objects for Dagger from six dependencies: a billing log
 * repository, an ExtApi, a file reader, Android Resources, an event tracker and an SDK requester.
 * The constructor and both create overloads only store providers. Resolution happens in get(),
 * which takes one value from each provider and passes them to newInstance, and that method calls
 * the view model constructor. Because the factory keeps providers rather than values, a dependency
 * that is expensive or not yet available is only touched when a view model is actually requested.
 */
package com.dalderex.dalderex.ui.screens.problem;

import android.content.res.Resources;

import com.common.EventTracker;
import com.privenex.domain.interactors.ExtApi;
import com.dalderex.dalderex.api.FileReader;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dorrotra.sdk.repo.LogBillingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReportProblemViewModel_Factory implements Factory<ReportProblemViewModel> {
  private final Provider<LogBillingRepository> logBillingRepositoryProvider;

  private final Provider<ExtApi> extApiProvider;

  private final Provider<FileReader> fileReaderProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<EventTracker> trackerProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  public ReportProblemViewModel_Factory(Provider<LogBillingRepository> logBillingRepositoryProvider,
      Provider<ExtApi> extApiProvider, Provider<FileReader> fileReaderProvider,
      Provider<Resources> resourcesProvider, Provider<EventTracker> trackerProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.logBillingRepositoryProvider = logBillingRepositoryProvider;
    this.extApiProvider = extApiProvider;
    this.fileReaderProvider = fileReaderProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackerProvider = trackerProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public ReportProblemViewModel get() {
    // Each provider is queried on every call, in the same order as the ReportProblemViewModel
    // constructor parameters. Reordering the arguments here without changing that constructor
    // would pass dependencies to the wrong parameters, or fail to compile if their types differ.
    return newInstance(logBillingRepositoryProvider.get(), extApiProvider.get(), fileReaderProvider.get(), resourcesProvider.get(), trackerProvider.get(), sdkRequesterProvider.get());
  }

  public static ReportProblemViewModel_Factory create(
      Provider<LogBillingRepository> logBillingRepositoryProvider, Provider<ExtApi> extApiProvider,
      Provider<FileReader> fileReaderProvider, Provider<Resources> resourcesProvider,
      Provider<EventTracker> trackerProvider, Provider<SdkRequester> sdkRequesterProvider) {
    return new ReportProblemViewModel_Factory(logBillingRepositoryProvider, extApiProvider, fileReaderProvider, resourcesProvider, trackerProvider, sdkRequesterProvider);
  }

  /**
   * Takes standard javax.inject providers and wraps each one with Providers.asDaggerProvider. This
   * yields a factory that behaves the same as the one from the overload taking Dagger providers,
   * so callers holding either provider type can use it.
   */
  public static ReportProblemViewModel_Factory create(
      javax.inject.Provider<LogBillingRepository> logBillingRepositoryProvider,
      javax.inject.Provider<ExtApi> extApiProvider,
      javax.inject.Provider<FileReader> fileReaderProvider,
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<EventTracker> trackerProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    return new ReportProblemViewModel_Factory(Providers.asDaggerProvider(logBillingRepositoryProvider), Providers.asDaggerProvider(extApiProvider), Providers.asDaggerProvider(fileReaderProvider), Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(trackerProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  /**
   * Constructs the view model directly from already resolved dependencies. get() also routes
   * through this method, so construction logic lives in one place.
   */
  public static ReportProblemViewModel newInstance(LogBillingRepository logBillingRepository,
      ExtApi extApi, FileReader fileReader, Resources resources, EventTracker tracker,
      SdkRequester sdkRequester) {
    return new ReportProblemViewModel(logBillingRepository, extApi, fileReader, resources, tracker, sdkRequester);
  }
}
