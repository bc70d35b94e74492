/*
 * Dagger module that supplies one application-wide GAReferrerKeeper, built from the application
 * Context and the EventTracker the graph already provides.
 */
package com.dalderex.dalderex.di

import android.content.Context

import com.common.EventTracker
import com.dalderex.dalderex.trackers.GAReferrerKeeper

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class GAReferrerKeeperModule{

    @Singleton
    @Provides
    fun provideGAKeeper(@ApplicationContext context: Context, tracker: EventTracker) = GAReferrerKeeper(context, tracker)
}
