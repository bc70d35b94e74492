/*
 * Creates PurchaseFactory objects from a provider of Android Resources and a provider of
 * PlansNameFormatter. Each get call reads both providers, resources first, and passes the values
 * to the PurchaseFactory constructor through newInstance. The result is a plain injected
 * dependency, not a view model. PurchaseTrialBillingViewModel_Factory takes a PurchaseFactory
 * provider that a factory like this one can fill.
 */
package com.dalderex.dalderex.ui.screens.paywall;

import android.content.res.Resources;

import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PurchaseFactory_Factory implements Factory<PurchaseFactory> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<PlansNameFormatter> plansNameFormatterProvider;

  public PurchaseFactory_Factory(Provider<Resources> resourcesProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider) {
    this.resourcesProvider = resourcesProvider;
    this.plansNameFormatterProvider = plansNameFormatterProvider;
  }

  @Override
  public PurchaseFactory get() {
    return newInstance(resourcesProvider.get(), plansNameFormatterProvider.get());
  }

  public static PurchaseFactory_Factory create(javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<PlansNameFormatter> plansNameFormatterProvider) {
    // The javax.inject providers are wrapped as Dagger providers, so both create overloads produce
    // the same factory shape.
    return new PurchaseFactory_Factory(Providers.asDaggerProvider(resourcesProvider),
        Providers.asDaggerProvider(plansNameFormatterProvider));
  }

  public static PurchaseFactory_Factory create(Provider<Resources> resourcesProvider,
      Provider<PlansNameFormatter> plansNameFormatterProvider) {
    return new PurchaseFactory_Factory(resourcesProvider, plansNameFormatterProvider);
  }

  /**
   * Takes the two dependencies directly, for callers that already hold Resources and a formatter.
   */
  public static PurchaseFactory newInstance(Resources resources,
      PlansNameFormatter plansNameFormatter) {
    return new PurchaseFactory(resources, plansNameFormatter);
  }
}
