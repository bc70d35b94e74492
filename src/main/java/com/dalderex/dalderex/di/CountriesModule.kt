/*
 * Provides country information built on the application context and binds PersistentStorage to
 * DataStorePersistentStorage.
 */
package com.dalderex.dalderex.di

import android.content.Context
import com.privenex.domain.interactors.CountryInfoInteractor
import com.privenex.domain.repo.PersistentStorage
import com.privenex.ext.countries.CountryInfoInteractorImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CountriesModule {

    /**
     * Scoped, so one CountryInfoInteractorImpl keeps the application context for the whole
     * process.
     */
    @Provides
    @Singleton
    fun countryInfo(
        @ApplicationContext ctx: Context
    ): CountryInfoInteractor = CountryInfoInteractorImpl(ctx)

    /**
     * Every preference in the app is kept by this one storage.
     */
    @Provides
    @Singleton
    fun storage(impl: DataStorePersistentStorage): PersistentStorage = impl
}
