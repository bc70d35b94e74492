/*
 * Supplies a GoogleAuthRepositoryImpl by resolving a FirebaseAppService and an SdkRequester from
 * their providers and passing both to DataModule.provideGoogleUserAuthRepository. Both
 * dependencies are fetched lazily on each get(), so the factory can be built before either of them
 * exists. The static provideGoogleUserAuthRepository lets a caller that already holds both values
 * build the repository without a factory instance.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.data.repository.GoogleAuthRepositoryImpl;
import com.dalderex.dalderex.domain.SdkRequester;
import com.dalderex.dalderex.domain.service.FirebaseAppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataModule_ProvideGoogleUserAuthRepositoryFactory implements Factory<GoogleAuthRepositoryImpl> {
  private final DataModule module;

  private final Provider<FirebaseAppService> firebaseAppServiceProvider;

  private final Provider<SdkRequester> sdkRequesterProvider;

  public DataModule_ProvideGoogleUserAuthRepositoryFactory(DataModule module,
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    this.module = module;
    this.firebaseAppServiceProvider = firebaseAppServiceProvider;
    this.sdkRequesterProvider = sdkRequesterProvider;
  }

  @Override
  public GoogleAuthRepositoryImpl get() {
    // Java evaluates arguments left to right, so the FirebaseAppService provider is asked before
    // the SdkRequester provider.
    return provideGoogleUserAuthRepository(module, firebaseAppServiceProvider.get(), sdkRequesterProvider.get());
  }

  public static DataModule_ProvideGoogleUserAuthRepositoryFactory create(DataModule module,
      javax.inject.Provider<FirebaseAppService> firebaseAppServiceProvider,
      javax.inject.Provider<SdkRequester> sdkRequesterProvider) {
    // Each javax.inject.Provider is wrapped by Providers.asDaggerProvider so the fields keep
    // Dagger's Provider type.
    return new DataModule_ProvideGoogleUserAuthRepositoryFactory(module, Providers.asDaggerProvider(firebaseAppServiceProvider), Providers.asDaggerProvider(sdkRequesterProvider));
  }

  public static DataModule_ProvideGoogleUserAuthRepositoryFactory create(DataModule module,
      Provider<FirebaseAppService> firebaseAppServiceProvider,
      Provider<SdkRequester> sdkRequesterProvider) {
    return new DataModule_ProvideGoogleUserAuthRepositoryFactory(module, firebaseAppServiceProvider, sdkRequesterProvider);
  }

  public static GoogleAuthRepositoryImpl provideGoogleUserAuthRepository(DataModule instance,
      FirebaseAppService firebaseAppService, SdkRequester sdkRequester) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleUserAuthRepository(firebaseAppService, sdkRequester));
  }
}
