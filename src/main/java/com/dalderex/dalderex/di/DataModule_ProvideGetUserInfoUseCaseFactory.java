/*
 * Supplies GetUserInfoUseCase by handing an ExtApi from its provider to
 * DataModule.provideGetUserInfoUseCase. The module decides how the use case is built; this class
 * only resolves the ExtApi, calls the module and rejects a null result.
 */
package com.dalderex.dalderex.di;

import com.privenex.domain.interactors.ExtApi;
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideGetUserInfoUseCaseFactory implements Factory<GetUserInfoUseCase> {
  private final DataModule module;

  private final Provider<ExtApi> extApiProvider;

  public DataModule_ProvideGetUserInfoUseCaseFactory(DataModule module,
      Provider<ExtApi> extApiProvider) {
    this.module = module;
    this.extApiProvider = extApiProvider;
  }

  @Override
  public GetUserInfoUseCase get() {
    return provideGetUserInfoUseCase(module, extApiProvider.get());
  }

  public static DataModule_ProvideGetUserInfoUseCaseFactory create(DataModule module,
      Provider<ExtApi> extApiProvider) {
    return new DataModule_ProvideGetUserInfoUseCaseFactory(module, extApiProvider);
  }

  /**
   * A null from the module method raises NullPointerException here instead of reaching injection
   * sites.
   */
  public static GetUserInfoUseCase provideGetUserInfoUseCase(DataModule instance, ExtApi extApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetUserInfoUseCase(extApi));
  }
}
