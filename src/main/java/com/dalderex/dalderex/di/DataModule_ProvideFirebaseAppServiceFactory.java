/*
 * Supplies a FirebaseAppService for injection. Each get() fetches the current Application from
 * appProvider and passes it to DataModule.provideFirebaseAppService. The Application is looked up
 * on each call, not when the factory is built.
 */
package com.dalderex.dalderex.di;

import android.app.Application;

import com.dalderex.dalderex.domain.service.FirebaseAppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DataModule_ProvideFirebaseAppServiceFactory implements Factory<FirebaseAppService> {
  private final DataModule module;

  private final Provider<Application> appProvider;

  public DataModule_ProvideFirebaseAppServiceFactory(DataModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAppService get() {
    return provideFirebaseAppService(module, appProvider.get());
  }

  public static DataModule_ProvideFirebaseAppServiceFactory create(DataModule module,
      javax.inject.Provider<Application> appProvider) {
    // Providers.asDaggerProvider adapts the javax.inject.Provider so that both create overloads
    // store the same field type.
    return new DataModule_ProvideFirebaseAppServiceFactory(module, Providers.asDaggerProvider(appProvider));
  }

  public static DataModule_ProvideFirebaseAppServiceFactory create(DataModule module,
      Provider<Application> appProvider) {
    return new DataModule_ProvideFirebaseAppServiceFactory(module, appProvider);
  }

  public static FirebaseAppService provideFirebaseAppService(DataModule instance,
      Application app) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null service.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAppService(app));
  }
}
