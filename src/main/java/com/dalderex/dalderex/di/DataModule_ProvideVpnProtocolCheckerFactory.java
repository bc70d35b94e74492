/*
 * Supplies a VpnInfoChecker from the tunnelwraps package. On each get() it reads a
 * UserPrefRepository from its provider and passes it to DataModule.provideVpnProtocolChecker.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.repo.UserPrefRepository;
import com.dorrotra.sdk.tunnelwraps.lorvenix.util.VpnInfoChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataModule_ProvideVpnProtocolCheckerFactory implements Factory<VpnInfoChecker> {
  private final DataModule module;

  /**
   * Typed as UserPrefRepository despite the name; it is not the PreferencesRepository used by the
   * logout factory.
   */
  private final Provider<UserPrefRepository> preferencesRepositoryProvider;

  public DataModule_ProvideVpnProtocolCheckerFactory(DataModule module,
      Provider<UserPrefRepository> preferencesRepositoryProvider) {
    this.module = module;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public VpnInfoChecker get() {
    // The factory returns VpnInfoChecker while the module method is named
    // provideVpnProtocolChecker; injection matches on the returned type, not the method name.
    return provideVpnProtocolChecker(module, preferencesRepositoryProvider.get());
  }

  public static DataModule_ProvideVpnProtocolCheckerFactory create(DataModule module,
      javax.inject.Provider<UserPrefRepository> preferencesRepositoryProvider) {
    return new DataModule_ProvideVpnProtocolCheckerFactory(module, Providers.asDaggerProvider(preferencesRepositoryProvider));
  }

  public static DataModule_ProvideVpnProtocolCheckerFactory create(DataModule module,
      Provider<UserPrefRepository> preferencesRepositoryProvider) {
    return new DataModule_ProvideVpnProtocolCheckerFactory(module, preferencesRepositoryProvider);
  }

  public static VpnInfoChecker provideVpnProtocolChecker(DataModule instance,
      UserPrefRepository preferencesRepository) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVpnProtocolChecker(preferencesRepository));
  }
}
