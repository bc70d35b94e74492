/*
 * Supplies LicenseUIFactoryDefault objects whose only input is Android Resources. The resources
 * are read from the provider on each get(), so every call yields a separate instance. Its shape
 * matches the DaldeRex variant without the PlansNameFormatter.
 */
package com.dalderex.dalderex.ui.screens.profile;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LicenseUIFactoryDefault_Factory implements Factory<LicenseUIFactoryDefault> {
  private final Provider<Resources> resourcesProvider;

  public LicenseUIFactoryDefault_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LicenseUIFactoryDefault get() {
    return newInstance(resourcesProvider.get());
  }

  public static LicenseUIFactoryDefault_Factory create(Provider<Resources> resourcesProvider) {
    return new LicenseUIFactoryDefault_Factory(resourcesProvider);
  }

  public static LicenseUIFactoryDefault_Factory create(javax.inject.Provider<Resources> resourcesProvider) {
    // Wraps a javax.inject provider so the stored field is the dagger.internal type in both
    // overloads.
    return new LicenseUIFactoryDefault_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static LicenseUIFactoryDefault newInstance(Resources resources) {
    return new LicenseUIFactoryDefault(resources);
  }
}
