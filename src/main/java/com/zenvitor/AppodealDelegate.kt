package com.zenvitor

import android.app.Activity
import androidx.compose.runtime.Composable
import com.appodeal.AppodealAds
import com.appodeal.AppodealApi
import com.appodeal.AppodealManager
import com.appodeal.AppodealSettingsScreen
import com.appodeal.AdsLogic
import com.common.ConfigAds
import com.common.EventTracker
import com.privenex.domain.GAdsStateExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Wraps Appodeal ad calls behind the shared delegate contract. Initialization runs on a private IO
 * scope and writes its state into the shared gAdsFlow. Pre-caching runs in a scope the caller
 * supplies. Showing an ad before an action is handed to AdsLogic with whatever state flow the
 * caller passes.
 */
class AppodealDelegate(
    val appodealAds: AppodealAds,
    val appodealManager: AppodealManager,
    val gAdsFlow: MutableStateFlow<GAdsStateExt>
) : AdsDelegateInterface {

    /**
     * SupervisorJob keeps this scope usable if one launched init job fails.
     */
    private val adsInitScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun initOnCreate(activity: Activity, configAds: ConfigAds?) {
        // Returns immediately; the SDK starts later on an IO thread.
        adsInitScope.launch {
            try {
                delay(500)
                appodealAds.initAppodeal(activity, gAdsFlow)
            } catch (e: Throwable) {
                Timber.tag("appodealAds").i("fail to init appodealAds : $e")
            }
        }
    }

    @Composable
    fun AdsSettingsScreen(onRestartApp: () -> Unit) {
        AppodealSettingsScreen(appodealManager = appodealManager, onRestartApp = onRestartApp)
    }


    //    pre cache ads in background
    fun preCacheAds(
        scope: CoroutineScope,
        activity: Activity,
        countInterstitial: Int,
        countRewarded: Int
    ) {
        // Both caching requests run at the same time, and the launched job finishes only after
        // both are done.
        scope.launch(Dispatchers.Default) {
            val interstitialCaching = async { AppodealApi.cacheInterstitial(activity, countInterstitial) }
            val rewardedCaching = async { AppodealApi.cacheRewarded(activity, countRewarded) }
            Timber.tag("Appodeal").i("rR : ${interstitialCaching.start()} , rI: ${rewardedCaching.start()}")
        }
    }


    /**
     * Suspends until AdsLogic finishes; doActionIfNotLoaded is passed through unchanged.
     */
    suspend fun startActionWithAds(
        doActionIfNotLoaded: Boolean,
        activity: Activity,
        flow: MutableStateFlow<GAdsStateExt>,
        tracker: EventTracker
    ) {
        AdsLogic.showAdsAndDoActionAfter(activity, flow, doActionIfNotLoaded, tracker)
    }

    override fun bannersInvoke() {
    }
}
