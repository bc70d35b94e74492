/*
 * Supplies Resources to the generated component. The component builds it through one of the create
 * overloads, passing the ResourcesModule instance and a Context provider. get() hands the resolved
 * context to the static provideResources, which calls the module's method and checks the result.
 */
package com.dalderex.dalderex.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Each get() resolves a Context and calls provideResources again. Without outside scoping, callers
 * may receive distinct Resources instances.
 */
public final class ResourcesModule_ProvideResourcesFactory implements Factory<Resources> {
  private final ResourcesModule module;

  private final Provider<Context> contextProvider;

  public ResourcesModule_ProvideResourcesFactory(ResourcesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, contextProvider.get());
  }

  /**
   * javax providers are adapted before they are stored, so get() always calls through the dagger
   * Provider interface.
   */
  public static ResourcesModule_ProvideResourcesFactory create(ResourcesModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ResourcesModule_ProvideResourcesFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static ResourcesModule_ProvideResourcesFactory create(ResourcesModule module,
      Provider<Context> contextProvider) {
    return new ResourcesModule_ProvideResourcesFactory(module, contextProvider);
  }

  /**
   * A null from provideResources is rejected with NullPointerException.
   */
  public static Resources provideResources(ResourcesModule instance, Context context) {
    // Static so the component can call it directly with a context it already holds, without going
    // through a factory object; nothing is cached here.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }
}
