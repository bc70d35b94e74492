/*
 * Supplies a GetDataRequestInfoUseCase by calling DataModule.provideGetDataRequestInfoUseCase,
 * which takes no arguments, on each get(); there are no upstream providers to resolve.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.domain.usecase.GetDataRequestInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideGetDataRequestInfoUseCaseFactory implements Factory<GetDataRequestInfoUseCase> {
  private final DataModule module;

  public DataModule_ProvideGetDataRequestInfoUseCaseFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public GetDataRequestInfoUseCase get() {
    return provideGetDataRequestInfoUseCase(module);
  }

  public static DataModule_ProvideGetDataRequestInfoUseCaseFactory create(DataModule module) {
    return new DataModule_ProvideGetDataRequestInfoUseCaseFactory(module);
  }

  public static GetDataRequestInfoUseCase provideGetDataRequestInfoUseCase(DataModule instance) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDataRequestInfoUseCase());
  }
}
