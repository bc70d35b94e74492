/*
 * Binds the QalarooClient and QalarooStorage interfaces to their DaldeRex implementations, each as
 * a singleton, so the client is built around the storage the graph provides.
 */
package com.dalderex.dalderex.di

import android.app.Application

import com.dalderex.dalderex.QalarooClient
import com.dalderex.dalderex.QalarooStorage
import com.dalderex.dalderex.QalarooDaldeRex
import com.dalderex.dalderex.DaldeRexQalarooStorage
import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class GarralinModule {

    @Provides
    @Singleton
    fun provideGarralinClient(
        app: Application,
        storage: QalarooStorage,
        userInfoUseCase: GetUserInfoUseCase
    ): QalarooClient {
        // Built by hand from graph-supplied arguments. The storage comes from
        // provideGarralinStorage below.
        return QalarooDaldeRex(
            app,
            storage,
            userInfoUseCase
        )
    }

    @Provides
    @Singleton
    fun provideGarralinStorage(
        impl: DaldeRexQalarooStorage
    ): QalarooStorage {
        // Returning the injected implementation binds the interface to it, so the client provider
        // above gets this DaldeRexQalarooStorage, which Dagger must be able to construct.
        return impl
    }

}
