/*
 * Supplies ActivateTrialViewModel instances: get() resolves an ExtApi and a TrialStatusUseCase
 * from the stored providers and passes them, in that order, to newInstance, which invokes the
 * constructor. create() stores the providers without resolving them.
 */
package com.dalderex.dalderex.ui.screens.activatetrial;

import com.privenex.domain.interactors.ExtApi;
import com.dalderex.dalderex.domain.usecase.TrialStatusUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivateTrialViewModel_Factory implements Factory<ActivateTrialViewModel> {
  private final Provider<ExtApi> apiProvider;

  private final Provider<TrialStatusUseCase> checkTrialStatusProvider;

  public ActivateTrialViewModel_Factory(Provider<ExtApi> apiProvider,
      Provider<TrialStatusUseCase> checkTrialStatusProvider) {
    this.apiProvider = apiProvider;
    this.checkTrialStatusProvider = checkTrialStatusProvider;
  }

  @Override
  public ActivateTrialViewModel get() {
    // Each call yields a new view model with freshly requested dependencies. Whether those
    // dependencies are shared depends on their own bindings.
    return newInstance(apiProvider.get(), checkTrialStatusProvider.get());
  }

  public static ActivateTrialViewModel_Factory create(Provider<ExtApi> apiProvider,
      Provider<TrialStatusUseCase> checkTrialStatusProvider) {
    return new ActivateTrialViewModel_Factory(apiProvider, checkTrialStatusProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without any
   * providers.
   */
  public static ActivateTrialViewModel newInstance(ExtApi api,
      TrialStatusUseCase checkTrialStatus) {
    return new ActivateTrialViewModel(api, checkTrialStatus);
  }
}
