/*
 * Provides VpnProtocolCheckerImpl, which takes no dependencies, so one shared factory serves all
 * callers while each get() still constructs a new checker.
 */
package com.dalderex.dalderex.data.repository;

import dagger.internal.Factory;

public final class VpnProtocolCheckerImpl_Factory implements Factory<VpnProtocolCheckerImpl> {
  @Override
  public VpnProtocolCheckerImpl get() {
    return newInstance();
  }

  public static VpnProtocolCheckerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VpnProtocolCheckerImpl newInstance() {
    return new VpnProtocolCheckerImpl();
  }

  /**
   * Defers building the shared factory until create() first touches this holder; JVM class
   * initialization runs that creation once.
   */
  private static final class InstanceHolder {
    static final VpnProtocolCheckerImpl_Factory INSTANCE = new VpnProtocolCheckerImpl_Factory();
  }
}
