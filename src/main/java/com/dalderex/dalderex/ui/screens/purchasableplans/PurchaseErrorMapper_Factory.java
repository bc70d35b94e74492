/*
 * Supplies PurchaseErrorMapper objects from Android Resources and the common ScreenFlowConfig;
 * PlansViewModel_Factory takes a provider of this mapper type. Each get() reads both providers at
 * that call and builds a new mapper via newInstance. The factory keeps nothing but the two final
 * provider fields.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans;

import android.content.res.Resources;

import com.common.ScreenFlowConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PurchaseErrorMapper_Factory implements Factory<PurchaseErrorMapper> {
  private final Provider<Resources> resourcesProvider;

  /**
   * Typed as the common ScreenFlowConfig, so any binding of that type satisfies it, unlike
   * PlansViewModel's DaldeRex-specific dependency.
   */
  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  public PurchaseErrorMapper_Factory(Provider<Resources> resourcesProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider) {
    this.resourcesProvider = resourcesProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
  }

  @Override
  public PurchaseErrorMapper get() {
    return newInstance(resourcesProvider.get(), screenFlowConfigProvider.get());
  }

  public static PurchaseErrorMapper_Factory create(Provider<Resources> resourcesProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider) {
    return new PurchaseErrorMapper_Factory(resourcesProvider, screenFlowConfigProvider);
  }

  public static PurchaseErrorMapper_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<ScreenFlowConfig> screenFlowConfigProvider) {
    // Wraps both javax.inject providers so they match the stored field type.
    return new PurchaseErrorMapper_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(screenFlowConfigProvider));
  }

  public static PurchaseErrorMapper newInstance(Resources resources,
      ScreenFlowConfig screenFlowConfig) {
    return new PurchaseErrorMapper(resources, screenFlowConfig);
  }
}
