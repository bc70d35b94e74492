/*
 * Supplies WebViewViewModel instances: get() asks the navigator, KeyCloak URL and error-mapper
 * providers for one object each and passes them in that order to newInstance, which invokes the
 * constructor. create() only stores the providers, so nothing is resolved until get() runs.
 */
package com.dalderex.dalderex.ui.screens.auth.base;

import com.dalderex.dalderex.domain.KeyCloakUrlProvider;
import com.dalderex.dalderex.domain.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<KeyCloakUrlProvider> keyCloakUrlProvider;

  private final Provider<FriendlyErrorMapper> friendlyErrorMapperProvider;

  public WebViewViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<KeyCloakUrlProvider> keyCloakUrlProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.keyCloakUrlProvider = keyCloakUrlProvider;
    this.friendlyErrorMapperProvider = friendlyErrorMapperProvider;
  }

  @Override
  public WebViewViewModel get() {
    // The providers are queried left to right on each call, and each call returns a new view
    // model. Whether the navigator, URL provider or mapper is shared depends on its own binding.
    return newInstance(navigatorProvider.get(), keyCloakUrlProvider.get(), friendlyErrorMapperProvider.get());
  }

  public static WebViewViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<KeyCloakUrlProvider> keyCloakUrlProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider) {
    return new WebViewViewModel_Factory(navigatorProvider, keyCloakUrlProvider, friendlyErrorMapperProvider);
  }

  /**
   * Usable directly with dependencies that are already built, bypassing the providers.
   */
  public static WebViewViewModel newInstance(Navigator navigator,
      KeyCloakUrlProvider keyCloakUrlProvider, FriendlyErrorMapper friendlyErrorMapper) {
    return new WebViewViewModel(navigator, keyCloakUrlProvider, friendlyErrorMapper);
  }
}
