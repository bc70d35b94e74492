/*
 * Sets up the Appodeal SDK and keeps ad counters and a first-connect flag in PersistentStorage.
 * initAppodeal stores the shared state flow and then initializes interstitial and rewarded video
 * separately. It skips any type already initialized, and each finished initialization emits
 * Initialized tagged IN or RW into that flow. After that it registers the show/close callbacks,
 * which reuse the same flow, and hands revenue callback setup to appodealManager. The counter
 * methods read and write long keys, so their values persist across instances.
 */
package com.appodeal

import android.app.Activity
import android.os.Bundle

import com.appodeal.ads.Appodeal
import com.appodeal.ads.revenue.AdRevenueCallbacks
import com.appodeal.ads.revenue.RevenueInfo
import com.appodeal.ads.utils.Log
import com.common.AfterAdsAction
import com.common.CountryProvider
import com.common.TypeEvent
import com.privenex.domain.AdsType
import com.privenex.domain.GAdsStateExt
import com.privenex.domain.repo.PersistentStorage

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

class AppodealAds(
    private val persistentStorage: PersistentStorage,
    private val appodealManager: AppodealManager,
    private val countryProvider: CountryProvider,
    private val tracker: com.common.EventTracker,
) {
    /**
     * These strings are storage keys. Changing one makes previously stored values unreachable.
     */
    companion object {
        const val SH_COUNTER_KEY = "com.dalderex.dalderex.ui.screens.appodeal.AppodealAds.SH_COUNTER_KEY"
        const val BANNER_COUNTER_KEY = "com.dalderex.dalderex.ui.screens.appodeal.AppodealAds.BANNER_COUNTER_KEY"
        /**
         * Starting from zero, two incCounter calls make isCounterMax return true.
         */
        const val COUNTER_MAX = 2
        const val KEY_FIRST_CONNECT = "com.dalderex.dalderex.ui.screens.appodeal.AppodealAds.FirstConnect"
    }

    private var action: AfterAdsAction? = null
    /**
     * This is lateinit and is set only in initAppodeal. Calling setClosedCallback before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var gAdsFlow: MutableStateFlow<GAdsStateExt>

    /**
     * Each call builds new callback objects that hold this activity, the current action and the
     * flow, and registers them with the SDK in place of the earlier ones.
     */
    fun setClosedCallback(activity: Activity) {
        Timber.tag("Appodeal").i("[$this] setClosedCallback")
        Appodeal.setInterstitialCallbacks(
            CustomInterstitialCallbacks(activity, action, gAdsFlow, tracker)
        )
        Appodeal.setRewardedVideoCallbacks(
            CustomRewardedVideoCallbacks(activity, action, gAdsFlow, tracker)
        )
    }

    /**
     * Each revenue event is added to the front of the stored history, newest first. The whole list
     * is loaded and saved again for every event.
     */
    fun setRevenueCallback() {
        Appodeal.setAdRevenueCallbacks(object : AdRevenueCallbacks {
            override fun onAdRevenueReceive(adRevenue: RevenueInfo) {
                val newEvent = RevenueInfoLocal(
                    networkName = adRevenue.networkName,
                    adType = adRevenue.adType.toString(),
                    revenue = adRevenue.revenue,
                    currency = adRevenue.currency,
                )
                
                val history = SettingsManager.loadRevenueHistory().toMutableList()
                history.add(0, newEvent)
                // The list grows by one per event, so one removal keeps the cap. With 50 stored,
                // the new event makes 51 and the oldest, last entry is dropped.
                if (history.size > 50) {
                    history.removeAt(history.lastIndex)
                }
                SettingsManager.saveRevenueHistory(history)

                Timber.tag("AppodealRevenue").d("Network: ${newEvent.networkName}, Revenue: ${newEvent.revenue}")
            }
        })
    }

    suspend fun initAppodeal(
        activity: Activity,
        gAdsFlow: MutableStateFlow<GAdsStateExt>,
    ) {
        Appodeal.setLogLevel(Log.LogLevel.verbose)
        // A null country, the exact string "RU", and every other value each log a different
        // tracking event.
        val country = countryProvider.getCountry(activity)
        Timber.tag("appodeal").e("country : $country")
        when (country) {
            null -> {
                tracker.trackEvent(TypeEvent.ADS_COUNTRY_NULL)
            }

            "RU" -> {
                tracker.trackEvent(TypeEvent.ADS_COUNTRY_RU)
            }

            else -> {
                tracker.trackEvent(TypeEvent.ADS_COUNTRY_OTHER)
            }
        }

        // Проверяем, прошел ли пользователь первый запуск
        if (SettingsManager.isFirstLaunchComplete(activity)) {
            // Если да, инициализируем с сохраненными настройками
            appodealManager.initializeWithSettings()
        }

        // This is assigned before the initialize calls and setClosedCallback, because their
        // callbacks read this flow.
        this.gAdsFlow = gAdsFlow

        Appodeal.muteVideosIfCallsMuted(true)

        // Each ad type is initialized only if the SDK does not already report it as initialized,
        // so repeated calls do not initialize it again.
        if (!Appodeal.isInitialized(Appodeal.INTERSTITIAL)) {
            Appodeal.initialize(
                activity,
                "YOUR_APPODEAL_APP_KEY",
                Appodeal.INTERSTITIAL
            ) { errors ->
                Timber.tag("Appodeal").i("onInitializationFinished Appodeal.INTERSTITIAL errors: $errors")

                // tryEmit on a MutableStateFlow always succeeds. Initialized is emitted even when
                // errors were reported.
                gAdsFlow.tryEmit(
                    AppodealState.Initialized.togAds(AdsType.IN)
                )

                // A null or empty error list counts as success.
                if (errors?.isNotEmpty() == true) {
                    tracker.trackEvent(
                        TypeEvent.ADS_INIT_FAILED,
                        Bundle().apply {
                            // Errors are turned into strings because the Bundle stores a string
                            // list.
                            putStringArrayList("errors", ArrayList(errors.map { it.toString() }))
                        }
                    )
                } else {
                    tracker.trackEvent(TypeEvent.ADS_INIT_SUCCESS)
                }
            }
        } else {
            Timber.tag("Appodeal").i("Appodeal INTERSTITIAL is already initialized")
        }

        if (!Appodeal.isInitialized(Appodeal.REWARDED_VIDEO)) {
            Appodeal.initialize(
                activity,
                "YOUR_APPODEAL_APP_KEY",
                Appodeal.REWARDED_VIDEO
            ) { errors ->
                Timber.tag("Appodeal").i("onInitializationFinished Appodeal.REWARDED_VIDEO errors: $errors")
                
                gAdsFlow.tryEmit(
                    AppodealState.Initialized.togAds(AdsType.RW)
                )

                if (errors?.isNotEmpty() == true) {
                    tracker.trackEvent(
                        TypeEvent.ADS_INIT_FAILED,
                        Bundle().apply {
                            putStringArrayList("errors", ArrayList(errors.map { it.toString() }))
                        }
                    )
                } else {
                    tracker.trackEvent(TypeEvent.ADS_INIT_SUCCESS)
                }
            }
        } else {
            Timber.tag("Appodeal").i("Appodeal REWARDED_VIDEO is already initialized")
        }
        // This runs right after the initialize calls are made, without waiting for their
        // completion callbacks.
        setClosedCallback(activity)
        appodealManager.setupRevenueCallback()
    }

    /**
     * This counter has no wrap guard, unlike the banner counter.
     */
    fun incCounter() {
        val counter = persistentStorage.longKey(SH_COUNTER_KEY, defaultValue = 0L).get()
        Timber.tag("AdsLogic").i("incCounter => $counter +1 = ${counter + 1}")
        persistentStorage.longKey(SH_COUNTER_KEY).set(counter + 1)
    }

    fun incBannerCounter() {
        val oldValue = persistentStorage.longKey(BANNER_COUNTER_KEY, defaultValue = 0L).get()
        Timber.tag("AdsLogic").i("incBannerCounter => old: $oldValue")
        // Wraps back to zero instead of overflowing
        val newValue = if (oldValue == Long.MAX_VALUE) 0L else oldValue + 1
        Timber.tag("AdsLogic").i("incBannerCounter => new: $newValue")
        persistentStorage.longKey(BANNER_COUNTER_KEY).set(newValue)
    }

    private val bannerCounter: Long
        get() = persistentStorage.longKey(BANNER_COUNTER_KEY, defaultValue = 0L).get()

    fun resetCounter() {
        Timber.tag("AdsLogic").i("resetCounter")

        // After a reset, isCounterMax stays false until two more increments.
        persistentStorage.longKey(SH_COUNTER_KEY).set(0)
    }

    fun isCounterMax(): Boolean {
        val counter = persistentStorage.longKey(SH_COUNTER_KEY, defaultValue = 0L).get()
        // Worked values: a counter of 1 gives false, and 2 or more gives true.
        val result = counter >= COUNTER_MAX
        Timber.tag("AdsLogic").i("isCounterMax => $counter >= $COUNTER_MAX : $result")
        return result
    }

    fun isFirstConnect(): Boolean {
        // This returns true while the key is unset. It returns false only after expireFirstConnect
        // has stored false.
        return persistentStorage.boolKey(KEY_FIRST_CONNECT, defaultValue = true).get()
    }

    fun expireFirstConnect() {
        persistentStorage.boolKey(KEY_FIRST_CONNECT, defaultValue = true).set(false)
    }
}
