/*
 * Creates DirectLocationEditViewModel objects whose only dependency is a DirectLocationsRepository
 * taken from a provider. get fetches the repository each time and builds a new view model through
 * newInstance.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations.direct;

import com.privenex.domain.repo.DirectLocationsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DirectLocationEditViewModel_Factory implements Factory<DirectLocationEditViewModel> {
  private final Provider<DirectLocationsRepository> directLocationsRepositoryProvider;

  public DirectLocationEditViewModel_Factory(
      Provider<DirectLocationsRepository> directLocationsRepositoryProvider) {
    this.directLocationsRepositoryProvider = directLocationsRepositoryProvider;
  }

  @Override
  public DirectLocationEditViewModel get() {
    // The provider is asked on every call, so repeated calls share a repository only if that
    // provider returns the same object.
    return newInstance(directLocationsRepositoryProvider.get());
  }

  public static DirectLocationEditViewModel_Factory create(
      javax.inject.Provider<DirectLocationsRepository> directLocationsRepositoryProvider) {
    // Adapts a javax.inject provider to the dagger Provider type that the field stores.
    return new DirectLocationEditViewModel_Factory(Providers.asDaggerProvider(directLocationsRepositoryProvider));
  }

  public static DirectLocationEditViewModel_Factory create(
      Provider<DirectLocationsRepository> directLocationsRepositoryProvider) {
    return new DirectLocationEditViewModel_Factory(directLocationsRepositoryProvider);
  }

  public static DirectLocationEditViewModel newInstance(
      DirectLocationsRepository directLocationsRepository) {
    return new DirectLocationEditViewModel(directLocationsRepository);
  }
}
