/*
 * Builds RestoreViewModel instances for Dagger from four providers, one per constructor argument:
 * an email validator, the reset-user use case, a FriendlyErrorMapper and an EventTracker. Each
 * get() reads every provider once and passes the values to newInstance, which invokes the
 * constructor. The two create overloads differ only in the provider type they accept.
 */
package com.dalderex.dalderex.ui.screens.restore;

import com.common.EventTracker;
import com.dalderex.dalderex.domain.usecase.ResetUserUseCase;
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmail;
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RestoreViewModel_Factory implements Factory<RestoreViewModel> {
  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<ResetUserUseCase> resetUserProvider;

  private final Provider<FriendlyErrorMapper> friendlyErrorMapperProvider;

  private final Provider<EventTracker> trackerProvider;

  public RestoreViewModel_Factory(Provider<ValidateEmail> validateEmailProvider,
      Provider<ResetUserUseCase> resetUserProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider,
      Provider<EventTracker> trackerProvider) {
    this.validateEmailProvider = validateEmailProvider;
    this.resetUserProvider = resetUserProvider;
    this.friendlyErrorMapperProvider = friendlyErrorMapperProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public RestoreViewModel get() {
    // A new RestoreViewModel comes back on every call. Whether the four dependencies are new or
    // shared is decided by their own bindings, not here.
    return newInstance(validateEmailProvider.get(), resetUserProvider.get(), friendlyErrorMapperProvider.get(), trackerProvider.get());
  }

  public static RestoreViewModel_Factory create(
      javax.inject.Provider<ValidateEmail> validateEmailProvider,
      javax.inject.Provider<ResetUserUseCase> resetUserProvider,
      javax.inject.Provider<FriendlyErrorMapper> friendlyErrorMapperProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    // Converts each javax.inject provider with Providers.asDaggerProvider, so the stored fields
    // all share Dagger's Provider type.
    return new RestoreViewModel_Factory(Providers.asDaggerProvider(validateEmailProvider), Providers.asDaggerProvider(resetUserProvider), Providers.asDaggerProvider(friendlyErrorMapperProvider), Providers.asDaggerProvider(trackerProvider));
  }

  public static RestoreViewModel_Factory create(Provider<ValidateEmail> validateEmailProvider,
      Provider<ResetUserUseCase> resetUserProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider,
      Provider<EventTracker> trackerProvider) {
    return new RestoreViewModel_Factory(validateEmailProvider, resetUserProvider, friendlyErrorMapperProvider, trackerProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can build the view model without a
   * factory instance.
   */
  public static RestoreViewModel newInstance(ValidateEmail validateEmail,
      ResetUserUseCase resetUserUseCase, FriendlyErrorMapper friendlyErrorMapper,
      EventTracker tracker) {
    return new RestoreViewModel(validateEmail, resetUserUseCase, friendlyErrorMapper, tracker);
  }
}
