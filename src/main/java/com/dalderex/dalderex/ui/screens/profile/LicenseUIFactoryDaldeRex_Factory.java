/*
 * Supplies LicenseUIFactoryDaldeRex objects to the dependency graph from two inputs, Android
 * Resources and a PlansNameFormatter. The component builds this factory once through one of the
 * create overloads and then calls get() whenever it needs an instance. newInstance is the single
 * place that calls the constructor, so any change to that constructor's parameters must be
 * mirrored there and in get().
 */
package com.dalderex.dalderex.ui.screens.profile;

import android.content.res.Resources;

import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Each get() creates a new LicenseUIFactoryDaldeRex. Resources and PlansNameFormatter are fetched
 * from their providers at that call, not when this factory is built.
 */
public final class LicenseUIFactoryDaldeRex_Factory implements Factory<LicenseUIFactoryDaldeRex> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<PlansNameFormatter> plansNameFormatterProvider;

  public LicenseUIFactoryDaldeRex_Factory(Provider<Resources> resourcesProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider) {
    this.resourcesProvider = resourcesProvider;
    this.plansNameFormatterProvider = plansNameFormatterProvider;
  }

  @Override
  public LicenseUIFactoryDaldeRex get() {
    return newInstance(resourcesProvider.get(), plansNameFormatterProvider.get());
  }

  public static LicenseUIFactoryDaldeRex_Factory create(Provider<Resources> resourcesProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider) {
    return new LicenseUIFactoryDaldeRex_Factory(resourcesProvider, plansNameFormatterProvider);
  }

  public static LicenseUIFactoryDaldeRex_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<PlansNameFormatter> plansNameFormatterProvider) {
    // Each javax.inject provider is wrapped by Providers.asDaggerProvider, so both overloads end
    // up storing the same dagger.internal.Provider fields.
    return new LicenseUIFactoryDaldeRex_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(plansNameFormatterProvider));
  }

  /**
   * Static and provider-free, so a caller that already holds both values can build an instance
   * directly.
   */
  public static LicenseUIFactoryDaldeRex newInstance(Resources resources,
      PlansNameFormatter plansNameFormatter) {
    return new LicenseUIFactoryDaldeRex(resources, plansNameFormatter);
  }
}
