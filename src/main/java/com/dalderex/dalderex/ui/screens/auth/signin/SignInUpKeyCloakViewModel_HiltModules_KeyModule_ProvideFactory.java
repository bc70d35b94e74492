/*
 * Wraps KeyModule.provide() as a Factory of the SignInUpKeyCloakViewModel key string. get() and
 * provide() return the same non-null value, and create() returns one shared instance.
 */
package com.dalderex.dalderex.ui.screens.auth.signin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignInUpKeyCloakViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignInUpKeyCloakViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SignInUpKeyCloakViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create() call through the holder idiom, once per class loader.
     */
    private static final SignInUpKeyCloakViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInUpKeyCloakViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
