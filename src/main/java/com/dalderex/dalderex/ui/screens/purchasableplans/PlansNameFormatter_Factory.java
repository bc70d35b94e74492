/*
 * Supplies PlansNameFormatter objects whose sole input is Android Resources, fetched on each
 * get(). The formatter handed to LicenseUIFactoryDaldeRex and the one handed to PlansViewModel are
 * therefore separate objects unless the component caches this binding.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Builds a new PlansNameFormatter per get() from the component's Resources.
 * LicenseUIFactoryDaldeRex and PlansViewModel also depend on this formatter.
 */
public final class PlansNameFormatter_Factory implements Factory<PlansNameFormatter> {
  private final Provider<Resources> resourcesProvider;

  public PlansNameFormatter_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PlansNameFormatter get() {
    return newInstance(resourcesProvider.get());
  }

  public static PlansNameFormatter_Factory create(Provider<Resources> resourcesProvider) {
    return new PlansNameFormatter_Factory(resourcesProvider);
  }

  public static PlansNameFormatter_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    // Adapts a javax.inject provider so both create overloads store a dagger.internal.Provider.
    return new PlansNameFormatter_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  /**
   * Builds a formatter directly from Resources, without any provider.
   */
  public static PlansNameFormatter newInstance(Resources resources) {
    return new PlansNameFormatter(resources);
  }
}
