/*
 * Picks the license UI factory once per process through AppConfig.isDaldeRex() and supplies the
 * default license processor; both are singletons.
 */
package com.dalderex.dalderex.di

import android.content.res.Resources
import com.dalderex.dalderex.AppConfig
import com.dalderex.dalderex.ui.screens.profile.LicenseProcessor
import com.dalderex.dalderex.ui.screens.profile.LicenseUIFactory
import com.dalderex.dalderex.ui.screens.profile.LicenseUIFactoryDaldeRex
import com.dalderex.dalderex.ui.screens.profile.LicenseUIFactoryDefault
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class LicenceProcessingModule {

    /**
     * The DaldeRex build names its plans; every other build gets the default titles.
     */
    @Provides
    @Singleton
    fun provideLicenseUIFactory(
        resources: Resources,
        plansNameFormatter: PlansNameFormatter
    ): LicenseUIFactory = if (AppConfig.isDaldeRex()) {
        // Only this branch uses PlansNameFormatter, though the parameter is injected in every
        // build.
        LicenseUIFactoryDaldeRex(resources, plansNameFormatter)
    } else {
        LicenseUIFactoryDefault(resources)
    }

    /**
     * Hands back the shared LicenseProcessor.DEFAULT constant as it is.
     */
    @Provides
    @Singleton
    fun provideLicenseProcessor(): LicenseProcessor = LicenseProcessor.DEFAULT
}
