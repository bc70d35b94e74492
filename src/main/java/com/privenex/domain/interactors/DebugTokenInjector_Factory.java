/*
 * A Dagger factory for DebugTokenInjector. get() fetches an ExtApi from the stored provider on
 * each call and passes it to newInstance, which calls the constructor.
 */
package com.privenex.domain.interactors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugTokenInjector_Factory implements Factory<DebugTokenInjector> {
  private final Provider<ExtApi> extApiProvider;

  public DebugTokenInjector_Factory(Provider<ExtApi> extApiProvider) {
    this.extApiProvider = extApiProvider;
  }

  @Override
  public DebugTokenInjector get() {
    return newInstance(extApiProvider.get());
  }

  public static DebugTokenInjector_Factory create(Provider<ExtApi> apiProvider) {
    return new DebugTokenInjector_Factory(apiProvider);
  }

  public static DebugTokenInjector newInstance(ExtApi api) {
    return new DebugTokenInjector(api);
  }
}
