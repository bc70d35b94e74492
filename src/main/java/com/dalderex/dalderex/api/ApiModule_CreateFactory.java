/*
 * Supplies ClientApi by calling create() on the held ApiModule and rejecting a null result.
 */
package com.dalderex.dalderex.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_CreateFactory implements Factory<ClientApi> {
  private final ApiModule module;

  public ApiModule_CreateFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ClientApi get() {
    return proxyCreate(module);
  }

  public static ApiModule_CreateFactory create(ApiModule module) {
    return new ApiModule_CreateFactory(module);
  }

  /**
   * Throws NullPointerException if instance.create() returns null, so callers never receive null.
   */
  public static ClientApi proxyCreate(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.create());
  }
}
