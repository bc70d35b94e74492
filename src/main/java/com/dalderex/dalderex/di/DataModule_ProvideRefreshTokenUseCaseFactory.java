/*
 * Supplies RefreshTokenUseCase by passing a CommonAuthRepository from its provider into
 * DataModule.provideRefreshTokenUseCase and checking that the result is not null. The same
 * DataModule instance is reused for every call, so any state it holds is shared across all use
 * cases this factory creates.
 */
package com.dalderex.dalderex.di;

import com.dalderex.dalderex.domain.repository.CommonAuthRepository;
import com.dalderex.dalderex.domain.usecase.RefreshTokenUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRefreshTokenUseCaseFactory implements Factory<RefreshTokenUseCase> {
  private final DataModule module;

  private final Provider<CommonAuthRepository> commonAuthRepositoryProvider;

  public DataModule_ProvideRefreshTokenUseCaseFactory(DataModule module,
      Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    this.module = module;
    this.commonAuthRepositoryProvider = commonAuthRepositoryProvider;
  }

  @Override
  public RefreshTokenUseCase get() {
    // The repository is fetched before the module is called, so a failing repository provider
    // stops creation early.
    return provideRefreshTokenUseCase(module, commonAuthRepositoryProvider.get());
  }

  public static DataModule_ProvideRefreshTokenUseCaseFactory create(DataModule module,
      Provider<CommonAuthRepository> commonAuthRepositoryProvider) {
    return new DataModule_ProvideRefreshTokenUseCaseFactory(module, commonAuthRepositoryProvider);
  }

  /**
   * Fails with NullPointerException when the module returns null.
   */
  public static RefreshTokenUseCase provideRefreshTokenUseCase(DataModule instance,
      CommonAuthRepository commonAuthRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideRefreshTokenUseCase(commonAuthRepository));
  }
}
