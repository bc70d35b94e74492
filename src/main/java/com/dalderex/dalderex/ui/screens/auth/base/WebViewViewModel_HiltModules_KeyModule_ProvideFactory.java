/*
 * Factory for the WebViewViewModel key string: get() delegates to provide(), which returns
 * KeyModule.provide() after a not-null check. create() always returns the same lazily built
 * instance.
 */
package com.dalderex.dalderex.ui.screens.auth.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // KeyModule.provide returns a literal, so the value is never null and this check always
    // passes.
    return Preconditions.checkNotNullFromProvides(WebViewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
