package com.dalderex.dalderex.di

import com.common.ScreenFlowConfig
import com.dalderex.dalderex.AppConfig
import com.dalderex.dalderex.DaldeRexScreenFlowConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ScreenFlowModule {

    /**
     * Only the DaldeRex and BlackWolf builds get the real screen flow; every other build gets
     * ScreenFlowConfig.EMPTY.
     */
    @Provides
    @Singleton
    fun provideScreenFlowConfig(
        impl: DaldeRexScreenFlowConfig
    ): ScreenFlowConfig = if (AppConfig.isDaldeRex() || AppConfig.isBlackWolf()) {
        impl
    } else {
        ScreenFlowConfig.EMPTY
    }
}
