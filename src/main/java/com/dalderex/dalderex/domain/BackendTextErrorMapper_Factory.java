/*
 * Supplies BackendTextErrorMapper objects to Dagger by pulling a Resources value from the stored
 * provider each time get is called. The two static create overloads build the factory from either
 * provider type, and newInstance is the one place that calls the constructor.
 */
package com.dalderex.dalderex.domain;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BackendTextErrorMapper_Factory implements Factory<BackendTextErrorMapper> {
  private final Provider<Resources> resourcesProvider;

  public BackendTextErrorMapper_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BackendTextErrorMapper get() {
    // Each call asks the provider again and builds a new mapper, so this factory caches nothing
    // itself.
    return newInstance(resourcesProvider.get());
  }

  public static BackendTextErrorMapper_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    return new BackendTextErrorMapper_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static BackendTextErrorMapper_Factory create(Provider<Resources> resourcesProvider) {
    return new BackendTextErrorMapper_Factory(resourcesProvider);
  }

  public static BackendTextErrorMapper newInstance(Resources resources) {
    return new BackendTextErrorMapper(resources);
  }
}
