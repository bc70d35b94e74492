/*
 * Creates GetDataRequestInfoUseCaseImpl objects for Dagger; with no dependencies, a single shared
 * factory serves every caller while each get still constructs a new use case.
 */
package com.dalderex.dalderex.domain.usecase;

import dagger.internal.Factory;

public final class GetDataRequestInfoUseCaseImpl_Factory implements Factory<GetDataRequestInfoUseCaseImpl> {
  @Override
  public GetDataRequestInfoUseCaseImpl get() {
    return newInstance();
  }

  public static GetDataRequestInfoUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetDataRequestInfoUseCaseImpl newInstance() {
    return new GetDataRequestInfoUseCaseImpl();
  }

  /**
   * The nested holder class is only initialized when create first reads INSTANCE, and JVM class
   * initialization makes that creation lazy and one-time.
   */
  private static final class InstanceHolder {
    static final GetDataRequestInfoUseCaseImpl_Factory INSTANCE = new GetDataRequestInfoUseCaseImpl_Factory();
  }
}
