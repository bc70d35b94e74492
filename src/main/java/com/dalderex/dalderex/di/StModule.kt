/*
 * Lets ViewModel-scoped code inject GetUserInfoUseCase while Dagger supplies
 * GetUserInfoUseCaseImpl, which Dagger must therefore be able to construct.
 */
package com.dalderex.dalderex.di

import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCaseImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
abstract class StModule {

    @Binds
    abstract fun provideGetUserInfoUseCase(impl: GetUserInfoUseCaseImpl): GetUserInfoUseCase
}
