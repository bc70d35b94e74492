/*
 * Supplies PlansFactory objects built from Android Resources and a PurchaseFactory from the
 * paywall package. Each get() reads both providers at that call and passes them to newInstance, so
 * every call yields a separate PlansFactory. The factory itself keeps only the two final provider
 * fields.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans;

import android.content.res.Resources;

import com.dalderex.dalderex.ui.screens.paywall.PurchaseFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PlansFactory_Factory implements Factory<PlansFactory> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<PurchaseFactory> purchaseFactoryProvider;

  public PlansFactory_Factory(Provider<Resources> resourcesProvider,
      Provider<PurchaseFactory> purchaseFactoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.purchaseFactoryProvider = purchaseFactoryProvider;
  }

  @Override
  public PlansFactory get() {
    // Resources is fetched before PurchaseFactory, matching the constructor order; if the first
    // fetch fails, the second is skipped.
    return newInstance(resourcesProvider.get(), purchaseFactoryProvider.get());
  }

  public static PlansFactory_Factory create(Provider<Resources> resourcesProvider,
      Provider<PurchaseFactory> purchaseFactoryProvider) {
    return new PlansFactory_Factory(resourcesProvider, purchaseFactoryProvider);
  }

  public static PlansFactory_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<PurchaseFactory> purchaseFactoryProvider) {
    // Wraps both javax.inject providers so either create overload yields the same field types.
    return new PlansFactory_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(purchaseFactoryProvider));
  }

  public static PlansFactory newInstance(Resources resources, PurchaseFactory purchaseFactory) {
    return new PlansFactory(resources, purchaseFactory);
  }
}
