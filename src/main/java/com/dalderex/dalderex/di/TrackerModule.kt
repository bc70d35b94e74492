package com.dalderex.dalderex.di

import android.content.Context
import com.common.EventTracker
import com.dalderex.dalderex.trackers.DaldeRexTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class TrackerModule {

    /**
     * One tracker for the process, built on the application context so no Activity is held.
     */
    @Provides
    @Singleton
    fun provideTracker(
        @ApplicationContext context: Context
    ): EventTracker = DaldeRexTracker(context)
}
