/*
 * Creates a DaldeRexKeyCloakParametersDecoder through its no-argument constructor, so each get()
 * returns a new decoder.
 */
package com.dalderex.dalderex.domain;

import dagger.internal.Factory;

public final class DaldeRexKeyCloakParametersDecoder_Factory implements Factory<DaldeRexKeyCloakParametersDecoder> {
  @Override
  public DaldeRexKeyCloakParametersDecoder get() {
    return newInstance();
  }

  /**
   * The factory holds no state, so every call returns the one shared instance from InstanceHolder.
   */
  public static DaldeRexKeyCloakParametersDecoder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DaldeRexKeyCloakParametersDecoder newInstance() {
    return new DaldeRexKeyCloakParametersDecoder();
  }

  /**
   * The JVM initializes this class once, on the first read of INSTANCE, so the factory is created
   * lazily.
   */
  private static final class InstanceHolder {
    private static final DaldeRexKeyCloakParametersDecoder_Factory INSTANCE = new DaldeRexKeyCloakParametersDecoder_Factory();
  }
}
