/*
 * Supplies UserPrefRepository instances to Dagger by wrapping the PreferencesRepository from its
 * provider; the factory keeps no state besides that provider.
 */
package com.privenex.domain.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserPrefRepository_Factory implements Factory<UserPrefRepository> {
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public UserPrefRepository_Factory(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public UserPrefRepository get() {
    // Each call builds a new UserPrefRepository and asks the provider again for preferences.
    return newInstance(preferencesRepositoryProvider.get());
  }

  /**
   * Converts a javax.inject provider with Providers.asDaggerProvider; the second overload skips
   * that step.
   */
  public static UserPrefRepository_Factory create(
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new UserPrefRepository_Factory(Providers.asDaggerProvider(preferencesRepositoryProvider));
  }

  public static UserPrefRepository_Factory create(
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new UserPrefRepository_Factory(preferencesRepositoryProvider);
  }

  /**
   * Static path that constructs the repository without a provider.
   */
  public static UserPrefRepository newInstance(PreferencesRepository preferencesRepository) {
    return new UserPrefRepository(preferencesRepository);
  }
}
