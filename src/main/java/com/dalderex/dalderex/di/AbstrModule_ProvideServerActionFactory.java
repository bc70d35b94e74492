/*
 * Exposes the module's server action String to Dagger, calling AbstrModule.provideServerAction on
 * every get() and rejecting a null result with an exception.
 */
package com.dalderex.dalderex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbstrModule_ProvideServerActionFactory implements Factory<String> {
  /**
   * Held for the factory's lifetime; since each get() calls the module again, the module alone
   * decides whether results repeat.
   */
  private final AbstrModule module;

  public AbstrModule_ProvideServerActionFactory(AbstrModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideServerAction(module);
  }

  public static AbstrModule_ProvideServerActionFactory create(AbstrModule module) {
    return new AbstrModule_ProvideServerActionFactory(module);
  }

  public static String provideServerAction(AbstrModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideServerAction());
  }
}
