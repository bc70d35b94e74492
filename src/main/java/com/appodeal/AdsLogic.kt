/*
 * Chooses and shows an Appodeal ad, preferring a loaded rewarded video over an interstitial. If
 * neither is loaded, it either emits a Closed state at once or polls once a second for up to ten
 * tries, then emits Closed. That Closed state, tagged BOTH, tells the flow's collectors to go on
 * without an ad; when an ad is shown, nothing is emitted here. showAds tracks events before
 * calling Appodeal.show, and togAds maps each AppodealState to the GAdsState of the same name,
 * paired with an ads type.
 */
package com.appodeal

import android.app.Activity

import com.appodeal.ads.Appodeal
import com.common.TypeEvent
import com.privenex.domain.AdsType
import com.privenex.domain.GAdsState
import com.privenex.domain.GAdsStateExt

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

object AdsLogic {
    /**
     * This suspends the caller for up to about ten seconds. Each try waits 1000 ms and then
     * checks, so 10 tries end near 10 s before ADS_FLOW_NOT_LOADED is tracked.
     */
    suspend fun showAdsAndDoActionAfter(
        activity: Activity,
        flow: MutableStateFlow<GAdsStateExt>,
        doActionIfNotLoaded: Boolean,
        tracker: com.common.EventTracker,
    ) {
        tracker.trackEvent(TypeEvent.ADS_FLOW_START)

        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            showAds(activity, Appodeal.REWARDED_VIDEO, tracker)
            return
        }

        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            showAds(activity, Appodeal.INTERSTITIAL, tracker)
            return
        }

        // This path skips the wait and does not track ADS_FLOW_NOT_LOADED.
        if (doActionIfNotLoaded) {
            Timber.tag("Appodeal").i("doActionIfNotLoaded = true -> start action")
            flow.emit(
                GAdsStateExt(
                    GAdsState.Closed,
                    AdsType.BOTH,
                )
            )
            return
        }

        val maxTries = 10
        // The check comes after the delay. An ad that finishes loading at 3.5 s is shown when i=3,
        // which is the check at about 4 s.
        for (i in 0 until maxTries) {
            Timber.tag("Appodeal").i("i=$i")
            delay(1000L)
            if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                showAds(activity, Appodeal.REWARDED_VIDEO, tracker)
                return
            }
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                showAds(activity, Appodeal.INTERSTITIAL, tracker)
                return
            }
        }

        Timber.tag("Appodeal").i("wasLoaded = false -> start action")
        tracker.trackEvent(TypeEvent.ADS_FLOW_NOT_LOADED)

        flow.emit(
            GAdsStateExt(
                GAdsState.Closed,
                AdsType.BOTH,
            )
        )
    }

    private fun showAds(
        activity: Activity,
        adTypes: Int,
        tracker: com.common.EventTracker,
    ) {
        Timber.tag("Appodeal")
            .i("show from [RW:${Appodeal.REWARDED_VIDEO}, INTRS:${Appodeal.INTERSTITIAL}] =>> ${adTypes}")

        Timber.tag("AdsLogic")
            .i("show from [RW:${Appodeal.REWARDED_VIDEO}, INTRS:${Appodeal.INTERSTITIAL}] =>> ${adTypes}")
        tracker.trackEvent(TypeEvent.ADS_REQUEST_TO_SHOW)

        // Any other value gets only the generic ADS_REQUEST_TO_SHOW event, but it is still passed
        // to Appodeal.show.
        when (adTypes) {
            Appodeal.REWARDED_VIDEO -> {
                tracker.trackEvent(TypeEvent.ADS_REQUEST_TO_SHOW_REWARDED)
            }

            Appodeal.INTERSTITIAL -> {
                tracker.trackEvent(TypeEvent.ADS_REQUEST_TO_SHOW_INTERSTITIAL)
            }
        }

        Appodeal.show(activity, adTypes)
    }
}

/**
 * Each AppodealState value maps one to one, so a new value needs its own branch here.
 */
fun AppodealState.togAds(adsType: AdsType): GAdsStateExt {
    return GAdsStateExt(
        when (this) {
            AppodealState.Shown -> GAdsState.Shown
            AppodealState.Non -> GAdsState.Non
            AppodealState.Initialized -> GAdsState.Initialized
            AppodealState.Loaded -> GAdsState.Loaded
            AppodealState.FailedToLoad -> GAdsState.FailedToLoad
            AppodealState.ShowFailed -> GAdsState.ShowFailed
            AppodealState.Clicked -> GAdsState.Clicked
            AppodealState.Closed -> GAdsState.Closed
            AppodealState.Expired -> GAdsState.Expired
        },
        adsType,
    )
}
