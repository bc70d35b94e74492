/*
 * Relays Appodeal rewarded video callbacks into log lines, tracker events and GAdsStateExt values
 * on the shared gAdsFlow, each tagged with AdsType.RW. Unlike the interstitial case, a completed
 * view reaches the after-ads action twice: doAction(true) when the video finishes, then
 * doMissingAction on close with whether a finish was seen. flagWasFinished carries that fact from
 * onRewardedVideoFinished to onRewardedVideoClosed. A reused instance keeps true from an earlier
 * finish unless flagWasFinished is reset. A failed show calls doAction(false), and expiry requests
 * a new rewarded video cache.
 */
package com.appodeal

import android.app.Activity

import com.appodeal.ads.Appodeal
import com.appodeal.ads.RewardedVideoCallbacks
import com.common.AfterAdsAction
import com.common.EventTracker
import com.common.TypeEvent
import com.privenex.domain.AdsType
import com.privenex.domain.GAdsState
import com.privenex.domain.GAdsStateExt

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

class CustomRewardedVideoCallbacks(
    val activity: Activity,
    val action: AfterAdsAction?,
    val gAdsFlow: MutableStateFlow<GAdsStateExt>,
    val tracker: EventTracker
) : RewardedVideoCallbacks {

    /**
     * Set to true in onRewardedVideoFinished. For example, a user who closes the ad before the end
     * leaves it false, so onRewardedVideoClosed passes false to doMissingAction.
     */
    var flagWasFinished = false

    private val adsType: AdsType = AdsType.RW

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        Timber.tag("Appodeal").i("_callback_[$this] onRewardedVideoLoaded")
        tracker.trackEvent(TypeEvent.ADS_REWARDED_LOADED)
        gAdsFlow.tryEmit(AppodealState.Loaded.togAds(adsType))
    }

    override fun onRewardedVideoFailedToLoad() {
        Timber.tag("Appodeal").i("_callback_[$this] onRewardedVideoFailedToLoad")
        tracker.trackEvent(TypeEvent.ADS_REWARDED_FAILED_TO_LOAD)
        tracker.trackEvent(TypeEvent.ADS_FAILED_TO_LOAD)
        gAdsFlow.tryEmit(AppodealState.FailedToLoad.togAds(adsType))
    }

    override fun onRewardedVideoShown() {
        Timber.tag("Appodeal").i("_callback_[$this] onRewardedVideoShown")
        tracker.trackEvent(TypeEvent.ADS_REWARDED_SHOWN)
        tracker.trackEvent(TypeEvent.ADS_SHOW_SUCCESS)
        gAdsFlow.tryEmit(AppodealState.Shown.togAds(adsType))
    }

    override fun onRewardedVideoShowFailed() {
        Timber.tag("Appodeal").i("_callback_[$this] onRewardedVideoShowFailed resume")
        tracker.trackEvent(TypeEvent.ADS_REWARDED_SHOW_FAILED)
        tracker.trackEvent(TypeEvent.ADS_FAILED_TO_SHOW)
        action?.doAction(false)
        gAdsFlow.tryEmit(AppodealState.ShowFailed.togAds(adsType))
    }

    /**
     * amount and currency are not read, and the finished state is built directly with
     * GAdsState.RewardedVideoFinished rather than through AppodealState.
     */
    override fun onRewardedVideoFinished(amount: Double, currency: String) {
        Timber.tag("Appodeal").i("_callback_[$this] onRewardedVideoFinished, action=$action")
        flagWasFinished = true
        tracker.trackEvent(TypeEvent.ADS_REWARDED_FINISHED)

        action?.doAction(true)

        gAdsFlow.tryEmit(GAdsStateExt(GAdsState.RewardedVideoFinished, AdsType.RW))
    }

    override fun onRewardedVideoClosed(finished: Boolean) {
        Timber.tag("Appodeal").i("_callback_[$this] onRewardedVideoClosed, action=$action")
        tracker.trackEvent(TypeEvent.ADS_REWARDED_CLOSED)
        // The SDK's finished argument is not read, so the value passed on comes from
        // flagWasFinished instead.
        action?.doMissingAction(flagWasFinished)
        gAdsFlow.tryEmit(AppodealState.Closed.togAds(adsType))
    }

    override fun onRewardedVideoExpired() {
        Timber.tag("Appodeal").i("_callback_[$this] onRewardedVideoExpired resume")
        Appodeal.cache(activity, Appodeal.REWARDED_VIDEO, 1) // грузим снова
        tracker.trackEvent(TypeEvent.ADS_REWARDED_EXPIRED)
        gAdsFlow.tryEmit(AppodealState.Expired.togAds(adsType))
    }

    override fun onRewardedVideoClicked() {
        Timber.tag("Appodeal").i("_callback_[$this] onRewardedVideoClicked")
        tracker.trackEvent(TypeEvent.ADS_REWARDED_CLICKED)
        gAdsFlow.tryEmit(AppodealState.Clicked.togAds(adsType))
    }
}
