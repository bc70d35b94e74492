/*
 * Supplies a LicenseProcessor by calling LicenceProcessingModule.provideLicenseProcessor, which
 * takes no arguments, on each get(). The only state held is the module.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.ui.screens.profile.LicenseProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenceProcessingModule_ProvideLicenseProcessorFactory implements Factory<LicenseProcessor> {
  private final LicenceProcessingModule module;

  public LicenceProcessingModule_ProvideLicenseProcessorFactory(
      LicenceProcessingModule module) {
    this.module = module;
  }

  @Override
  public LicenseProcessor get() {
    return provideLicenseProcessor(module);
  }

  public static LicenceProcessingModule_ProvideLicenseProcessorFactory create(
      LicenceProcessingModule module) {
    return new LicenceProcessingModule_ProvideLicenseProcessorFactory(module);
  }

  public static LicenseProcessor provideLicenseProcessor(LicenceProcessingModule instance) {
    // A null from the module method is rejected with NullPointerException before it reaches any
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideLicenseProcessor());
  }
}
