/*
 * Supplies DirectLocationsRepository instances to Dagger, each built on top of the
 * PreferencesRepository that the held provider returns.
 */
package com.privenex.domain.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DirectLocationsRepository_Factory implements Factory<DirectLocationsRepository> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public DirectLocationsRepository_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public DirectLocationsRepository get() {
    // Asks preferencesRepositoryProvider on every call, so whether repositories share preferences
    // is decided by that provider, not here.
    return newInstance(preferencesRepositoryProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider before storing
   * it.
   */
  public static DirectLocationsRepository_Factory create(
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DirectLocationsRepository_Factory(Providers.asDaggerProvider(preferencesRepositoryProvider));
  }

  public static DirectLocationsRepository_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new DirectLocationsRepository_Factory(preferencesRepositoryProvider);
  }

  /**
   * Static construction path usable without any provider, for example when a preferences instance
   * already exists.
   */
  public static DirectLocationsRepository newInstance(
      PreferencesRepository preferencesRepository) {
    return new DirectLocationsRepository(preferencesRepository);
  }
}
