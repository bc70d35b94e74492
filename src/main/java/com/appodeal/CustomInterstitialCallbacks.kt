/*
 * Relays Appodeal interstitial lifecycle callbacks to three places: a Timber log line, one or two
 * analytics events on the tracker, and a GAdsStateExt pushed into the shared gAdsFlow, each tagged
 * with AdsType.IN. The optional after-ads action runs only on the two terminal outcomes: true on
 * close and false on a failed show, so callers can resume what the ad interrupted. On expiry the
 * callback asks the SDK to cache a new interstitial through the stored activity. Because gAdsFlow
 * is a StateFlow, tryEmit always succeeds and observers see only the latest state.
 */
package com.appodeal

import android.app.Activity

import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.common.AfterAdsAction
import com.common.EventTracker
import com.common.TypeEvent
import com.privenex.domain.AdsType
import com.privenex.domain.GAdsStateExt

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

class CustomInterstitialCallbacks(
    val activity: Activity,
    val action: AfterAdsAction?,
    val gAdsFlow: MutableStateFlow<GAdsStateExt>,
    val tracker: EventTracker
) : InterstitialCallbacks {

    /**
     * Fixed tag attached to every emitted state, so flow observers can tell interstitial events
     * from rewarded ones, which use AdsType.RW.
     */
    private val adsType: AdsType = AdsType.IN

    /**
     * isPrecache is not read, so precached and regular loads produce the same Loaded state.
     */
    override fun onInterstitialLoaded(isPrecache: Boolean) {
        Timber.tag("Appodeal").i("_callback_[$this] onInterstitialLoaded")
        tracker.trackEvent(TypeEvent.ADS_INTERSTITIAL_LOADED)
        gAdsFlow.tryEmit(AppodealState.Loaded.togAds(adsType))
    }

    override fun onInterstitialFailedToLoad() {
        Timber.tag("Appodeal").i("_callback_[$this] onInterstitialFailedToLoad")
        tracker.trackEvent(TypeEvent.ADS_INTERSTITIAL_FAILED_TO_LOAD)
        tracker.trackEvent(TypeEvent.ADS_FAILED_TO_LOAD)
        gAdsFlow.tryEmit(AppodealState.FailedToLoad.togAds(adsType))
    }

    override fun onInterstitialShown() {
        Timber.tag("Appodeal").i("_callback_[$this] onInterstitialShown")
        tracker.trackEvent(TypeEvent.ADS_INTERSTITIAL_SHOWN)
        tracker.trackEvent(TypeEvent.ADS_SHOW_SUCCESS)
        gAdsFlow.tryEmit(AppodealState.Shown.togAds(adsType))
    }

    override fun onInterstitialShowFailed() {
        Timber.tag("Appodeal").i("_callback_[$this] onInterstitialShowFailed resume")
        tracker.trackEvent(TypeEvent.ADS_INTERSTITIAL_SHOW_FAILED)
        tracker.trackEvent(TypeEvent.ADS_FAILED_TO_SHOW)
        // The action is invoked before ShowFailed is emitted, and a null action simply skips this
        // step.
        action?.doAction(false)
        gAdsFlow.tryEmit(AppodealState.ShowFailed.togAds(adsType))
    }

    override fun onInterstitialClicked() {
        Timber.tag("Appodeal").i("_callback_[$this] onInterstitialClicked")
        tracker.trackEvent(TypeEvent.ADS_INTERSTITIAL_CLICKED)
        gAdsFlow.tryEmit(AppodealState.Clicked.togAds(adsType))
    }

    override fun onInterstitialClosed() {
        Timber.tag("Appodeal").i("_callback_[$this] onInterstitialClosed, action=$action")
        tracker.trackEvent(TypeEvent.ADS_INTERSTITIAL_CLOSED)

        // The action is called with true before Closed is emitted, so the after-ads work is
        // triggered before observers see the close.
        action?.doAction(true)

        gAdsFlow.tryEmit(AppodealState.Closed.togAds(adsType))
    }

    override fun onInterstitialExpired() {
        Timber.tag("Appodeal").i("_callback_[$this] onInterstitialExpired resume")
        Appodeal.cache(activity, Appodeal.INTERSTITIAL, 1) // грузим снова
        tracker.trackEvent(TypeEvent.ADS_INTERSTITIAL_EXPIRED)
        gAdsFlow.tryEmit(AppodealState.Expired.togAds(adsType))
    }
}
