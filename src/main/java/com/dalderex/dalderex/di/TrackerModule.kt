/*
 * Provides the two app-wide analytics trackers: a general EventTracker backed by DaldeRexTracker,
 * and an AmplitudeTracker that pairs an Amplitude client with the injected ScreenFlowConfig.
 * ScreenFlowModule returns ScreenFlowConfig.EMPTY outside the DaldeRex and BlackWolf builds, so
 * the Amplitude tracker's behaviour follows the build through that config. Both are singletons, so
 * each is created once per process and shared.
 */
package com.dalderex.dalderex.di

import android.content.Context
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.common.EventTracker
import com.common.ScreenFlowConfig
import com.dalderex.dalderex.trackers.AmplitudeTracker
import com.dalderex.dalderex.trackers.AmplitudeTrackerImpl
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

    @Provides
    @Singleton
    fun provideTracker(
        @ApplicationContext context: Context
    ): EventTracker = DaldeRexTracker(context)

    /**
     * Events reach Amplitude only while the screen flow config asks for it.
     */
    @Provides
    @Singleton
    fun provideAmplitudeTracker(
        @ApplicationContext context: Context,
        screenFlowConfig: ScreenFlowConfig
    ): AmplitudeTracker = AmplitudeTrackerImpl(
        Amplitude(Configuration(apiKey = "YOUR_AMPLITUDE_API_KEY", context = context)),
        screenFlowConfig
    )
}
