/*
 * Creates GetUserInfoUseCaseImpl objects for Dagger from two dependencies, a FirebaseAppService
 * and an SdkRequester, each held behind its own provider. The create overloads accept either
 * provider type and store them; get resolves both and forwards them to newInstance, which calls
 * the constructor.
 */
package com.dalderex.dalderex.domain.usecase;

import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.service.FirebaseAppService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetUserInfoUseCaseImpl_Factory implements Factory<GetUserInfoUseCaseImpl> {
  private final Provider<FirebaseAppService> firebaseAppServiceProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  public GetUserInfoUseCaseImpl_Factory(Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.firebaseAppServiceProvider = firebaseAppServiceProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public GetUserInfoUseCaseImpl get() {
    // The providers are asked in constructor order, firebase service first, then requester, and a
    // new use case is built on every call rather than reused.
    return newInstance(firebaseAppServiceProvider.get(), sdkRequesterProvider.get());
  }

  /**
   * Adapts both javax.inject providers to Dagger's Provider type so get behaves the same whichever
   * overload built the factory.
   */
  public static GetUserInfoUseCaseImpl_Factory create(
      javax.inject.Provider<FirebaseAppService> firebaseAppServiceProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    return new GetUserInfoUseCaseImpl_Factory(Providers.asDaggerProvider(firebaseAppServiceProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static GetUserInfoUseCaseImpl_Factory create(
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    return new GetUserInfoUseCaseImpl_Factory(firebaseAppServiceProvider, sdkRequesterProvider);
  }

  public static GetUserInfoUseCaseImpl newInstance(FirebaseAppService firebaseAppService,
      SdkRequester sdkRequester) {
    return new GetUserInfoUseCaseImpl(firebaseAppService, sdkRequester);
  }
}
