/*
 * Supplies QalarooClient by combining the Application, a QalarooStorage and a GetUserInfoUseCase
 * and passing them to GarralinModule.provideGarralinClient.
 * GarralinModule_ProvideGarralinStorageFactory supplies the QalarooStorage type from a
 * DaldeRexQalarooStorage, which in turn is built from a PersistentStorage.
 */
package com.dalderex.dalderex.di;

import android.app.Application;

import com.dalderex.dalderex.QalarooClient;
import com.dalderex.dalderex.QalarooStorage;
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GarralinModule_ProvideGarralinClientFactory implements Factory<QalarooClient> {
  private final GarralinModule module;

  private final Provider<Application> appProvider;

  /**
   * Typed as the QalarooStorage interface, so this gets whatever the storage binding supplies
   * rather than DaldeRexQalarooStorage directly.
   */
  private final Provider<QalarooStorage> storageProvider;

  /**
   * Same GetUserInfoUseCase type that DataModule_ProvideGetUserInfoUseCaseFactory supplies.
   */
  private final Provider<GetUserInfoUseCase> userInfoUseCaseProvider;

  public GarralinModule_ProvideGarralinClientFactory(GarralinModule module,
      Provider<Application> appProvider, Provider<QalarooStorage> storageProvider,
      Provider<GetUserInfoUseCase> userInfoUseCaseProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.storageProvider = storageProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
  }

  @Override
  public QalarooClient get() {
    // Dependencies resolve in the order app, storage, use case; a failure in any provider stops
    // creation before the module method runs.
    return provideGarralinClient(module, appProvider.get(), storageProvider.get(), userInfoUseCaseProvider.get());
  }

  public static GarralinModule_ProvideGarralinClientFactory create(GarralinModule module,
      Provider<Application> appProvider, Provider<QalarooStorage> storageProvider,
      Provider<GetUserInfoUseCase> userInfoUseCaseProvider) {
    return new GarralinModule_ProvideGarralinClientFactory(module, appProvider, storageProvider, userInfoUseCaseProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so injected QalarooClient values are
   * never null.
   */
  public static QalarooClient provideGarralinClient(GarralinModule instance, Application app,
      QalarooStorage storage, GetUserInfoUseCase userInfoUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideGarralinClient(app, storage, userInfoUseCase));
  }
}
