/*
 * Adapts the module's provideScreenFlowConfig method to the Factory interface so an injection
 * graph can obtain a ScreenFlowConfig. The concrete value comes from the injected
 * DaldeRexScreenFlowConfig, and the module turns it into the bound type.
 */
package com.dalderex.dalderex.di;

import com.common.ScreenFlowConfig;
import com.dalderex.dalderex.DaldeRexScreenFlowConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Supplies ScreenFlowConfig by handing a DaldeRexScreenFlowConfig to the module. Nothing is cached
 * here, so each get() asks implProvider again and reruns provideScreenFlowConfig.
 */
public final class ScreenFlowModule_ProvideScreenFlowConfigFactory implements Factory<ScreenFlowConfig> {
  private final ScreenFlowModule module;

  private final Provider<DaldeRexScreenFlowConfig> implProvider;

  public ScreenFlowModule_ProvideScreenFlowConfigFactory(ScreenFlowModule module,
      Provider<DaldeRexScreenFlowConfig> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ScreenFlowConfig get() {
    return provideScreenFlowConfig(module, implProvider.get());
  }

  /**
   * Overload for callers holding a javax.inject.Provider. Providers.asDaggerProvider wraps it so
   * the stored field keeps one provider type.
   */
  public static ScreenFlowModule_ProvideScreenFlowConfigFactory create(ScreenFlowModule module,
      javax.inject.Provider<DaldeRexScreenFlowConfig> implProvider) {
    return new ScreenFlowModule_ProvideScreenFlowConfigFactory(module, Providers.asDaggerProvider(implProvider));
  }

  public static ScreenFlowModule_ProvideScreenFlowConfigFactory create(ScreenFlowModule module,
      Provider<DaldeRexScreenFlowConfig> implProvider) {
    return new ScreenFlowModule_ProvideScreenFlowConfigFactory(module, implProvider);
  }

  /**
   * Static so other code can run the same provision with an instance already in hand. A null from
   * the module fails here with a NullPointerException instead of reaching the injection site.
   */
  public static ScreenFlowConfig provideScreenFlowConfig(ScreenFlowModule instance,
      DaldeRexScreenFlowConfig impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenFlowConfig(impl));
  }
}
