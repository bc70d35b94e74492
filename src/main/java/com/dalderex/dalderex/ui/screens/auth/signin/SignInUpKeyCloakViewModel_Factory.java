/*
 * Supplies SignInUpKeyCloakViewModel instances for injection. get() requests a Navigator, a
 * KeyCloakUrlProvider, an ExtApi, a String and a FriendlyErrorMapper from five stored providers,
 * then passes them in that order to newInstance, which calls the constructor. The constructor and
 * create() keep the providers unresolved, so no dependency is built before get() runs. Each get()
 * builds a new view model.
 */
package com.dalderex.dalderex.ui.screens.auth.signin;

import com.privenex.domain.interactors.ExtApi;
import com.dalderex.dalderex.domain.KeyCloakUrlProvider;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInUpKeyCloakViewModel_Factory implements Factory<SignInUpKeyCloakViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<KeyCloakUrlProvider> keyCloakUrlProvider;

  private final Provider<ExtApi> extApiProvider;

  /**
   * The only plain-value dependency. It is a String fetched on each get() and passed fourth to the
   * constructor.
   */
  private final Provider<String> defaultErrorMessageProvider;

  private final Provider<FriendlyErrorMapper> friendlyErrorMapperProvider;

  public SignInUpKeyCloakViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<KeyCloakUrlProvider> keyCloakUrlProvider, Provider<ExtApi> extApiProvider,
      Provider<String> defaultErrorMessageProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.keyCloakUrlProvider = keyCloakUrlProvider;
    this.extApiProvider = extApiProvider;
    this.defaultErrorMessageProvider = defaultErrorMessageProvider;
    this.friendlyErrorMapperProvider = friendlyErrorMapperProvider;
  }

  @Override
  public SignInUpKeyCloakViewModel get() {
    // Providers are consulted in argument order, left to right. If one of them throws,
    // construction stops before the later providers are asked.
    return newInstance(navigatorProvider.get(), keyCloakUrlProvider.get(), extApiProvider.get(), defaultErrorMessageProvider.get(), friendlyErrorMapperProvider.get());
  }

  public static SignInUpKeyCloakViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<KeyCloakUrlProvider> keyCloakUrlProvider, Provider<ExtApi> extApiProvider,
      Provider<String> defaultErrorMessageProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider) {
    return new SignInUpKeyCloakViewModel_Factory(navigatorProvider, keyCloakUrlProvider, extApiProvider, defaultErrorMessageProvider, friendlyErrorMapperProvider);
  }

  public static SignInUpKeyCloakViewModel newInstance(Navigator navigator,
      KeyCloakUrlProvider keyCloakUrlProvider, ExtApi extApi, String defaultErrorMessage,
      FriendlyErrorMapper friendlyErrorMapper) {
    return new SignInUpKeyCloakViewModel(navigator, keyCloakUrlProvider, extApi, defaultErrorMessage, friendlyErrorMapper);
  }
}
