/*
 * Wraps SdkModule.provideLogBillingRepository as a dependency-free Factory, so each get() invokes
 * the module again and returns whatever it produces.
 */
package com.dalderex.dalderex.di;

import com.dorrotra.sdk.repo.LogBillingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideLogBillingRepositoryFactory implements Factory<LogBillingRepository> {
  private final SdkModule module;

  public SdkModule_ProvideLogBillingRepositoryFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public LogBillingRepository get() {
    return provideLogBillingRepository(module);
  }

  public static SdkModule_ProvideLogBillingRepositoryFactory create(SdkModule module) {
    return new SdkModule_ProvideLogBillingRepositoryFactory(module);
  }

  /**
   * A null result from the module is turned into a NullPointerException at this point rather than
   * handed to the consumer.
   */
  public static LogBillingRepository provideLogBillingRepository(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogBillingRepository());
  }
}
