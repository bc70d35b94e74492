/*
 * Supplies a CommonAuthRepository by resolving a FirebaseAppService and an SdkRequester and
 * passing them to DataModule.provideUserAuthRepository. It takes the same two dependencies as the
 * Google auth repository factory, but it returns the CommonAuthRepository interface and calls a
 * different module method.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.repository.CommonAuthRepository;
import com.dalderex.dalderex.domain.service.FirebaseAppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataModule_ProvideUserAuthRepositoryFactory implements Factory<CommonAuthRepository> {
  private final DataModule module;

  private final Provider<FirebaseAppService> firebaseAppServiceProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  public DataModule_ProvideUserAuthRepositoryFactory(DataModule module,
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.module = module;
    this.firebaseAppServiceProvider = firebaseAppServiceProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public CommonAuthRepository get() {
    // FirebaseAppService is resolved before SdkRequester, and both lookups happen on each call
    // rather than once at construction.
    return provideUserAuthRepository(module, firebaseAppServiceProvider.get(), sdkRequesterProvider.get());
  }

  public static DataModule_ProvideUserAuthRepositoryFactory create(DataModule module,
      javax.inject.Provider<FirebaseAppService> firebaseAppServiceProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    // Adapts the javax.inject.Provider arguments with Providers.asDaggerProvider, so both
    // overloads end in the same constructor.
    return new DataModule_ProvideUserAuthRepositoryFactory(module, Providers.asDaggerProvider(firebaseAppServiceProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static DataModule_ProvideUserAuthRepositoryFactory create(DataModule module,
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    return new DataModule_ProvideUserAuthRepositoryFactory(module, firebaseAppServiceProvider, sdkRequesterProvider);
  }

  public static CommonAuthRepository provideUserAuthRepository(DataModule instance,
      FirebaseAppService firebaseAppService, SdkRequester sdkRequester) {
    // NullPointerException is thrown if the module method returns null, so this static entry point
    // also never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAuthRepository(firebaseAppService, sdkRequester));
  }
}
