/*
 * Builds SignInViewModel objects for the injector from ten providers: a default error message
 * string, email and password validators, three sign-in use cases, an SDK requester, a navigator, a
 * screen-flow config and a FriendlyErrorMapper. The constructor captures the providers once, and
 * each get() queries all ten again in constructor order, then hands the values positionally to
 * newInstance. Each call therefore produces a new view model, while whether its dependencies are
 * shared depends on how their providers are bound. Adding a dependency means updating the fields,
 * the constructor, both create overloads, get() and newInstance together.
 */
package com.dalderex.dalderex.ui.screens.auth.signin;

import com.common.ScreenFlowConfig;
import com.dalderex.dalderex.domain.Navigator;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.usecase.GoogleSignInUseCase;
import com.dalderex.dalderex.domain.usecase.SignInOneTimeUseCaseImpl;
import com.dalderex.dalderex.domain.usecase.SignInUseCase;
import com.dalderex.dalderex.domain.usecase.validator.email.ValidateEmail;
import com.dalderex.dalderex.domain.usecase.validator.password.ValidatePassword;
import com.dalderex.dalderex.ui.screens.auth.base.FriendlyErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<String> defaultErrorMessageProvider;

  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<ValidatePassword> validatePasswordProvider;

  private final Provider<SignInUseCase> signInUseCaseProvider;

  // Depends on the concrete SignInOneTimeUseCaseImpl class rather than an interface type, so the
  // graph needs a binding for that exact class.
  private final Provider<SignInOneTimeUseCaseImpl> signInOneTimeUseCaseImplProvider;

  private final Provider<GoogleSignInUseCase> googleSignInUseCaseProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  // Navigator is also what NavigationViewModel_Factory injects; whether both view models receive
  // the same object depends on that binding's scope.
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ScreenFlowConfig> screenFlowConfigProvider;

  // FriendlyErrorMapper_Factory in this document can build this dependency from an Application and
  // a BackendTextErrorMapper.
  private final Provider<FriendlyErrorMapper> friendlyErrorMapperProvider;

  // Stores the providers without calling them; nothing is resolved until get(), so constructing
  // the factory triggers no dependency creation.
  public SignInViewModel_Factory(Provider<String> defaultErrorMessageProvider,
      Provider<ValidateEmail> validateEmailProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<SignInUseCase> signInUseCaseProvider,
      Provider<SignInOneTimeUseCaseImpl> signInOneTimeUseCaseImplProvider,
      Provider<GoogleSignInUseCase> googleSignInUseCaseProvider,
      Provider<SdkRequester> sdkRequesterProvider, Provider<Navigator> navigatorProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider) {
    this.defaultErrorMessageProvider = defaultErrorMessageProvider;
    this.validateEmailProvider = validateEmailProvider;
    this.validatePasswordProvider = validatePasswordProvider;
    this.signInUseCaseProvider = signInUseCaseProvider;
    this.signInOneTimeUseCaseImplProvider = signInOneTimeUseCaseImplProvider;
    this.googleSignInUseCaseProvider = googleSignInUseCaseProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
    this.navigatorProvider = navigatorProvider;
    this.screenFlowConfigProvider = screenFlowConfigProvider;
    this.friendlyErrorMapperProvider = friendlyErrorMapperProvider;
  }

  @Override
  public SignInViewModel get() {
    // Each provider's get() runs in field order, from the error message to the error mapper; an
    // exception from any of them aborts the call before SignInViewModel is constructed.
    return newInstance(defaultErrorMessageProvider.get(), validateEmailProvider.get(), validatePasswordProvider.get(), signInUseCaseProvider.get(), signInOneTimeUseCaseImplProvider.get(), googleSignInUseCaseProvider.get(), sdkRequesterProvider.get(), navigatorProvider.get(), screenFlowConfigProvider.get(), friendlyErrorMapperProvider.get());
  }

  // Adapter overload: wraps each javax.inject.Provider with Providers.asDaggerProvider so the
  // constructor receives Dagger's Provider type.
  public static SignInViewModel_Factory create(
      javax.inject.Provider<String> defaultErrorMessageProvider,
      javax.inject.Provider<ValidateEmail> validateEmailProvider,
      javax.inject.Provider<ValidatePassword> validatePasswordProvider,
      javax.inject.Provider<SignInUseCase> signInUseCaseProvider,
      javax.inject.Provider<SignInOneTimeUseCaseImpl> signInOneTimeUseCaseImplProvider,
      javax.inject.Provider<GoogleSignInUseCase> googleSignInUseCaseProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<ScreenFlowConfig> screenFlowConfigProvider,
      javax.inject.Provider<FriendlyErrorMapper> friendlyErrorMapperProvider) {
    return new SignInViewModel_Factory(Providers.asDaggerProvider(defaultErrorMessageProvider), Providers.asDaggerProvider(validateEmailProvider), Providers.asDaggerProvider(validatePasswordProvider), Providers.asDaggerProvider(signInUseCaseProvider), Providers.asDaggerProvider(signInOneTimeUseCaseImplProvider), Providers.asDaggerProvider(googleSignInUseCaseProvider), Providers.asDaggerProvider(sdkRequesterProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(screenFlowConfigProvider), Providers.asDaggerProvider(friendlyErrorMapperProvider));
  }

  // Takes Dagger providers as they are and forwards them unchanged, in the same positions.
  public static SignInViewModel_Factory create(Provider<String> defaultErrorMessageProvider,
      Provider<ValidateEmail> validateEmailProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<SignInUseCase> signInUseCaseProvider,
      Provider<SignInOneTimeUseCaseImpl> signInOneTimeUseCaseImplProvider,
      Provider<GoogleSignInUseCase> googleSignInUseCaseProvider,
      Provider<SdkRequester> sdkRequesterProvider, Provider<Navigator> navigatorProvider,
      Provider<ScreenFlowConfig> screenFlowConfigProvider,
      Provider<FriendlyErrorMapper> friendlyErrorMapperProvider) {
    return new SignInViewModel_Factory(defaultErrorMessageProvider, validateEmailProvider, validatePasswordProvider, signInUseCaseProvider, signInOneTimeUseCaseImplProvider, googleSignInUseCaseProvider, sdkRequesterProvider, navigatorProvider, screenFlowConfigProvider, friendlyErrorMapperProvider);
  }

  // Arguments go positionally to SignInViewModel's constructor, so their order here must match it
  // exactly; callers already holding the ten objects can use this without providers.
  public static SignInViewModel newInstance(String defaultErrorMessage, ValidateEmail validateEmail,
      ValidatePassword validatePassword, SignInUseCase signInUseCase,
      SignInOneTimeUseCaseImpl signInOneTimeUseCase, GoogleSignInUseCase googleSignInUseCase,
      SdkRequester sdkRequester, Navigator navigator, ScreenFlowConfig screenFlowConfig,
      FriendlyErrorMapper friendlyErrorMapper) {
    return new SignInViewModel(defaultErrorMessage, validateEmail, validatePassword, signInUseCase, signInOneTimeUseCase, googleSignInUseCase, sdkRequester, navigator, screenFlowConfig, friendlyErrorMapper);
  }
}
