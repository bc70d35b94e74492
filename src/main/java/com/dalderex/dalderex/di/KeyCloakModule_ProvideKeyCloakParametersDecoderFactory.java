/*
 * Resolves a DaldeRexKeyCloakParametersDecoder from its provider and hands it to
 * KeyCloakModule.provideKeyCloakParametersDecoder, returning the result typed as
 * KeyCloakParametersDecoder. The KeyCloakModule instance is held for the factory's lifetime, and
 * it is the same object used by the URL provider factory only if the same module is passed to both
 * create() calls.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.domain.KeyCloakParametersDecoder;
import com.dalderex.dalderex.domain.DaldeRexKeyCloakParametersDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the KeyCloakParametersDecoder interface to whatever the module returns for the
 * DaldeRexKeyCloakParametersDecoder instance.
 */
public final class KeyCloakModule_ProvideKeyCloakParametersDecoderFactory implements Factory<KeyCloakParametersDecoder> {
  private final KeyCloakModule module;

  /**
   * The parameter type of provideKeyCloakParametersDecoder must accept this concrete type, so
   * changing one means changing the other.
   */
  private final Provider<DaldeRexKeyCloakParametersDecoder> implProvider;

  public KeyCloakModule_ProvideKeyCloakParametersDecoderFactory(KeyCloakModule module,
      Provider<DaldeRexKeyCloakParametersDecoder> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public KeyCloakParametersDecoder get() {
    return provideKeyCloakParametersDecoder(module, implProvider.get());
  }

  public static KeyCloakModule_ProvideKeyCloakParametersDecoderFactory create(
      KeyCloakModule module, Provider<DaldeRexKeyCloakParametersDecoder> implProvider) {
    return new KeyCloakModule_ProvideKeyCloakParametersDecoderFactory(module, implProvider);
  }

  /**
   * Null from the module method raises NullPointerException rather than being injected.
   */
  public static KeyCloakParametersDecoder provideKeyCloakParametersDecoder(KeyCloakModule instance,
      DaldeRexKeyCloakParametersDecoder impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideKeyCloakParametersDecoder(impl));
  }
}
