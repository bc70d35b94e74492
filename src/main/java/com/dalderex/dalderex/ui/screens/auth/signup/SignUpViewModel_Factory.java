/*
 * Builds SignUpViewModel objects for Dagger from nine suppliers, one for each constructor
 * argument. The constructor, or either create overload, stores the suppliers. Each get call then
 * asks every supplier for a value, in the order of the fields, and passes the results through
 * newInstance to the SignUpViewModel constructor. The two create overloads differ only in the
 * supplier type they accept: javax.inject suppliers are first wrapped into Dagger's own Provider
 * type. Nothing changes after construction, so one factory can serve any number of get calls.
 */
package com.dalderex.dalderex.ui.screens.auth.signup;

import com.common.EventTracker;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.usecase.GoogleSignInUseCase;
import com.dalderex.dalderex.domain.usecase.SignUpUseCase;
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmail;
import com.dalderex.dalderex.domain.usecase.validator.password.ValidatePassword;
import com.dalderex.dalderex.domain.usecase.validator.password.match.ValidateMatchPasswords;
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  /**
   * Each field holds the supplier for one SignUpViewModel constructor argument, in the same order
   * as the parameters of newInstance. The String supplier feeds the first argument, which
   * newInstance names defaultErrorMessage.
   */
  private final Provider<String> defaultErrorMessageProvider;

  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<ValidatePassword> validatePasswordProvider;

  private final Provider<ValidateMatchPasswords> validateMatchPasswordsProvider;

  private final Provider<SignUpUseCase> signUpUseCaseProvider;

  private final Provider<GoogleSignInUseCase> googleSignInProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  private final Provider<FriendlyErrorMapper> friendlyErrorMapperProvider;

  private final Provider<EventTracker> trackerProvider;

  /**
   * Stores the nine suppliers without calling them, so no dependency is created until get runs.
   * The arguments are not checked for null; a null supplier fails with a NullPointerException only
   * when get reaches it.
   */
  public SignUpViewModel_Factory(Provider<String> defaultErrorMessageProvider,
      Provider<ValidateEmail> validateEmailProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<ValidateMatchPasswords> validateMatchPasswordsProvider,
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<GoogleSignInUseCase> googleSignInProvider, Provider<SdkRequester> sdkRequesterProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider,
      Provider<EventTracker> trackerProvider) {
    this.defaultErrorMessageProvider = defaultErrorMessageProvider;
    this.validateEmailProvider = validateEmailProvider;
    this.validatePasswordProvider = validatePasswordProvider;
    this.validateMatchPasswordsProvider = validateMatchPasswordsProvider;
    this.signUpUseCaseProvider = signUpUseCaseProvider;
    this.googleSignInProvider = googleSignInProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
    this.friendlyErrorMapperProvider = friendlyErrorMapperProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Calls each supplier's get once, left to right as Java evaluates arguments, starting with the
   * String supplier and ending with the EventTracker supplier. If one of them throws, the
   * suppliers after it are not called and no view model is built. Each successful call yields a
   * new SignUpViewModel; whether its dependencies are also new depends on what the suppliers
   * return.
   */
  @Override
  public SignUpViewModel get() {
    return newInstance(defaultErrorMessageProvider.get(), validateEmailProvider.get(), validatePasswordProvider.get(), validateMatchPasswordsProvider.get(), signUpUseCaseProvider.get(), googleSignInProvider.get(), sdkRequesterProvider.get(), friendlyErrorMapperProvider.get(), trackerProvider.get());
  }

  /**
   * Accepts javax.inject suppliers and wraps each one with Providers.asDaggerProvider before
   * construction. The result is a factory that behaves the same as one made by the overload below.
   */
  public static SignUpViewModel_Factory create(
      javax.inject.Provider<String> defaultErrorMessageProvider,
      javax.inject.Provider<ValidateEmail> validateEmailProvider,
      javax.inject.Provider<ValidatePassword> validatePasswordProvider,
      javax.inject.Provider<ValidateMatchPasswords> validateMatchPasswordsProvider,
      javax.inject.Provider<SignUpUseCase> signUpUseCaseProvider,
      javax.inject.Provider<GoogleSignInUseCase> googleSignInProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider,
      javax.inject.Provider<FriendlyErrorMapper> friendlyErrorMapperProvider,
      javax.inject.Provider<EventTracker> trackerProvider) {
    return new SignUpViewModel_Factory(Providers.asDaggerProvider(defaultErrorMessageProvider), Providers.asDaggerProvider(validateEmailProvider), Providers.asDaggerProvider(validatePasswordProvider), Providers.asDaggerProvider(validateMatchPasswordsProvider), Providers.asDaggerProvider(signUpUseCaseProvider), Providers.asDaggerProvider(googleSignInProvider), Providers.asDaggerProvider(sdkRequesterProvider), Providers.asDaggerProvider(friendlyErrorMapperProvider), Providers.asDaggerProvider(trackerProvider));
  }

  /**
   * Takes Dagger Provider objects directly and passes them through unchanged.
   */
  public static SignUpViewModel_Factory create(Provider<String> defaultErrorMessageProvider,
      Provider<ValidateEmail> validateEmailProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<ValidateMatchPasswords> validateMatchPasswordsProvider,
      Provider<SignUpUseCase> signUpUseCaseProvider,
      Provider<GoogleSignInUseCase> googleSignInProvider, Provider<SdkRequester> sdkRequesterProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider,
      Provider<EventTracker> trackerProvider) {
    return new SignUpViewModel_Factory(defaultErrorMessageProvider, validateEmailProvider, validatePasswordProvider, validateMatchPasswordsProvider, signUpUseCaseProvider, googleSignInProvider, sdkRequesterProvider, friendlyErrorMapperProvider, trackerProvider);
  }

  /**
   * Builds a SignUpViewModel straight from values already resolved, without going through the
   * suppliers. get relies on it, and callers can also use it directly, for example with test
   * doubles. All nine parameter types differ from one another, so two swapped arguments fail to
   * compile rather than wiring the wrong object.
   */
  public static SignUpViewModel newInstance(String defaultErrorMessage, ValidateEmail validateEmail,
      ValidatePassword validatePassword, ValidateMatchPasswords validateMatchPasswords, SignUpUseCase suuc,
      GoogleSignInUseCase gsiuc, SdkRequester sdkRequester, FriendlyErrorMapper friendlyErrorMapper,
      EventTracker tracker) {
    return new SignUpViewModel(defaultErrorMessage, validateEmail, validatePassword, validateMatchPasswords, suuc, gsiuc, sdkRequester, friendlyErrorMapper, tracker);
  }
}
