/*
 * Builds DashboardErrorMapper objects for Dagger from a Resources supplier and a
 * BackendTextErrorMapper supplier. Each get call fetches both values, Resources first, and passes
 * them to the DashboardErrorMapper constructor through newInstance, so every call produces a new
 * mapper. One create overload wraps javax.inject suppliers with Providers.asDaggerProvider; the
 * other takes Dagger suppliers as they are.
 */
package com.dalderex.dalderex.ui.screens.dashboard;

import android.content.res.Resources;

import com.dalderex.dalderex.domain.BackendTextErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DashboardErrorMapper_Factory implements Factory<DashboardErrorMapper> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<BackendTextErrorMapper> backendTextErrorMapperProvider;

  public DashboardErrorMapper_Factory(Provider<Resources> resourcesProvider,
      Provider<BackendTextErrorMapper> backendTextErrorMapperProvider) {
    this.resourcesProvider = resourcesProvider;
    this.backendTextErrorMapperProvider = backendTextErrorMapperProvider;
  }

  /**
   * Both suppliers are called on every get; nothing is cached in this factory.
   */
  @Override
  public DashboardErrorMapper get() {
    return newInstance(resourcesProvider.get(), backendTextErrorMapperProvider.get());
  }

  public static DashboardErrorMapper_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<BackendTextErrorMapper> backendTextErrorMapperProvider) {
    return new DashboardErrorMapper_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(backendTextErrorMapperProvider));
  }

  public static DashboardErrorMapper_Factory create(Provider<Resources> resourcesProvider,
      Provider<BackendTextErrorMapper> backendTextErrorMapperProvider) {
    return new DashboardErrorMapper_Factory(resourcesProvider, backendTextErrorMapperProvider);
  }

  /**
   * Constructs the mapper directly from resolved values; get uses it, and so can callers that
   * already hold both objects.
   */
  public static DashboardErrorMapper newInstance(Resources resources,
      BackendTextErrorMapper backendTextErrorMapper) {
    return new DashboardErrorMapper(resources, backendTextErrorMapper);
  }
}
