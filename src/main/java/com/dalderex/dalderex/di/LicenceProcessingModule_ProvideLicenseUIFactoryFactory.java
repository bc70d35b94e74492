/*
 * Supplies a LicenseUIFactory that LicenceProcessingModule.provideLicenseUIFactory builds from
 * Android Resources and a PlansNameFormatter. Both inputs are resolved from their providers on
 * each get(), Resources first, so the factory holds only providers until a value is requested.
 */
package com.dalderex.dalderex.di;

import android.content.res.Resources;

import com.dalderex.dalderex.ui.screens.profile.LicenseUIFactory;
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LicenceProcessingModule_ProvideLicenseUIFactoryFactory implements Factory<LicenseUIFactory> {
  private final LicenceProcessingModule module;

  /**
   * Resolved at get() time, so the Resources passed to the module are whatever the provider
   * returns at that moment.
   */
  private final Provider<Resources> resourcesProvider;

  /**
   * The type comes from the purchasableplans screen package, so a change to how PlansNameFormatter
   * is bound or built affects this factory too.
   */
  private final Provider<PlansNameFormatter> plansNameFormatterProvider;

  public LicenceProcessingModule_ProvideLicenseUIFactoryFactory(LicenceProcessingModule module,
      Provider<Resources> resourcesProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.plansNameFormatterProvider = plansNameFormatterProvider;
  }

  @Override
  public LicenseUIFactory get() {
    return provideLicenseUIFactory(module, resourcesProvider.get(), plansNameFormatterProvider.get());
  }

  public static LicenceProcessingModule_ProvideLicenseUIFactoryFactory create(
      LicenceProcessingModule module, javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<PlansNameFormatter> plansNameFormatterProvider) {
    // Both javax.inject.Provider arguments are adapted with Providers.asDaggerProvider.
    return new LicenceProcessingModule_ProvideLicenseUIFactoryFactory(module, Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(plansNameFormatterProvider));
  }

  public static LicenceProcessingModule_ProvideLicenseUIFactoryFactory create(
      LicenceProcessingModule module, Provider<Resources> resourcesProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider) {
    return new LicenceProcessingModule_ProvideLicenseUIFactoryFactory(module, resourcesProvider, plansNameFormatterProvider);
  }

  public static LicenseUIFactory provideLicenseUIFactory(LicenceProcessingModule instance,
      Resources resources, PlansNameFormatter plansNameFormatter) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLicenseUIFactory(resources, plansNameFormatter));
  }
}
