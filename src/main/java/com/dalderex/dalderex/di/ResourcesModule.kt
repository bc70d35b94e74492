/*
 * Gives the graph the Resources of the application context, not those of an activity; being a
 * singleton, the binding is read once and then reused.
 */
package com.dalderex.dalderex.di

import android.content.Context
import android.content.res.Resources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ResourcesModule {

    /**
     * The application's Resources, shared by every formatter and error mapper.
     */
    @Provides
    @Singleton
    fun provideResources(
        @ApplicationContext context: Context
    ): Resources = context.resources
}
