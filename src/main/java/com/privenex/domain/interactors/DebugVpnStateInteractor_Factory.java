/*
 * Supplies DebugVpnStateInteractor instances to Dagger, each constructed around the ExtApi
 * returned by the held provider.
 */
package com.privenex.domain.interactors;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DebugVpnStateInteractor_Factory implements Factory<DebugVpnStateInteractor> {
  private final Provider<ExtApi> extApiProvider;

  public DebugVpnStateInteractor_Factory(Provider<ExtApi> extApiProvider) {
    this.extApiProvider = extApiProvider;
  }

  @Override
  public DebugVpnStateInteractor get() {
    // Builds a new interactor on each call; whether instances share an ExtApi depends on what
    // extApiProvider returns.
    return newInstance(extApiProvider.get());
  }

  /**
   * The javax.inject overload adapts the provider via Providers.asDaggerProvider; the other
   * overload takes it as is.
   */
  public static DebugVpnStateInteractor_Factory create(
      javax.inject.Provider<ExtApi> extApiProvider) {
    return new DebugVpnStateInteractor_Factory(Providers.asDaggerProvider(extApiProvider));
  }

  public static DebugVpnStateInteractor_Factory create(Provider<ExtApi> extApiProvider) {
    return new DebugVpnStateInteractor_Factory(extApiProvider);
  }

  public static DebugVpnStateInteractor newInstance(ExtApi extApi) {
    return new DebugVpnStateInteractor(extApi);
  }
}
