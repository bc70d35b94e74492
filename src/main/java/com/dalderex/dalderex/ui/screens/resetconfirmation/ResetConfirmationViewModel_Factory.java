/*
 * Builds ResetConfirmationViewModel instances for Dagger. The factory keeps one provider per
 * constructor argument. Each get() call pulls a Navigator and an SdkRequester from those providers
 * and hands both to newInstance, which calls the constructor.
 */
package com.dalderex.dalderex.ui.screens.resetconfirmation;

import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.SdkRequester;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ResetConfirmationViewModel_Factory implements Factory<ResetConfirmationViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  public ResetConfirmationViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public ResetConfirmationViewModel get() {
    // The providers are queried on every call, so each get() returns a new view model. Whether the
    // two dependencies are new or shared is decided by their own bindings, not here.
    return newInstance(navigatorProvider.get(), sdkRequesterProvider.get());
  }

  public static ResetConfirmationViewModel_Factory create(
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    // Wraps the javax.inject providers into Dagger's Provider type, so both create overloads end
    // in the same constructor.
    return new ResetConfirmationViewModel_Factory(Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static ResetConfirmationViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    return new ResetConfirmationViewModel_Factory(navigatorProvider, sdkRequesterProvider);
  }

  public static ResetConfirmationViewModel newInstance(Navigator navigator,
      SdkRequester sdkRequester) {
    return new ResetConfirmationViewModel(navigator, sdkRequester);
  }
}
