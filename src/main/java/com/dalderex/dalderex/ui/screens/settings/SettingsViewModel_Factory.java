/*
 * Builds SettingsViewModel instances for Dagger from providers of Android Resources, a
 * PreferencesRepository and an EventTracker. Each get() draws one value from every provider and
 * passes them, in constructor order, to newInstance, which calls the constructor.
 */
package com.dalderex.dalderex.ui.screens.settings;

import android.content.res.Resources;

import com.common.EventTracker;
import com.privenex.domain.repo.PreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<EventTracker> trackerProvider;

  public SettingsViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<EventTracker> trackerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Nothing is cached here, so each call constructs a separate SettingsViewModel.
    return newInstance(resourcesProvider.get(), preferencesRepositoryProvider.get(), trackerProvider.get());
  }

  public static SettingsViewModel_Factory create(javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    // This javax.inject overload adapts each provider with Providers.asDaggerProvider, then uses
    // the same constructor as the Dagger-typed overload below.
    return new SettingsViewModel_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(preferencesRepositoryProvider), Providers.asDaggerProvider(trackerProvider));
  }

  public static SettingsViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<EventTracker> trackerProvider) {
    return new SettingsViewModel_Factory(resourcesProvider, preferencesRepositoryProvider, trackerProvider);
  }

  /**
   * Exposed statically, so the view model can be built directly from dependencies that are already
   * resolved, bypassing the providers.
   */
  public static SettingsViewModel newInstance(Resources resources,
      PreferencesRepository preferencesRepository, EventTracker tracker) {
    return new SettingsViewModel(resources, preferencesRepository, tracker);
  }
}
