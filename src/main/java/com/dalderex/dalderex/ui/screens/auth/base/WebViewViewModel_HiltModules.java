/*
 * Declares the WebViewViewModel registrations: BindsModule maps its key string to the view model
 * as a ViewModel binding, and KeyModule contributes the same string to a string set.
 */
package com.dalderex.dalderex.ui.screens.auth.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WebViewViewModel_HiltModules {
  private WebViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.dalderex.dalderex.ui.screens.auth.base.WebViewViewModel")
    public abstract ViewModel binds(WebViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey on binds, so that the set entry and the map entry name the same
      // view model.
      return "com.dalderex.dalderex.ui.screens.auth.base.WebViewViewModel";
    }
  }
}
