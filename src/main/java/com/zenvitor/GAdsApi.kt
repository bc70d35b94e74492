/*
 * Routes ad requests to an Appodeal delegate when the configured platform string is "appodeal";
 * for any other platform, requests just run the caller's action with false. A coroutine started in
 * init collects gAdsFlow, the same flow the Appodeal delegate receives, and reacts to each state:
 * it hides progress, reports success or failure through the stored semiSuccessAction, advances
 * persistent counters, alternates banners and re-caches expired ads. startActionWithAds must have
 * set semiSuccessAction before a ShowFailed or Closed state is collected, because that property is
 * lateinit.
 */
package com.zenvitor

import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.Composable
import com.appodeal.AppodealAds
import com.appodeal.AppodealManager
import com.common.ConfigAds
import com.common.EventTracker
import com.common.ProgressInterface
import com.common.TypeEvent
import com.privenex.domain.AdsType
import com.privenex.domain.GAdsState
import com.privenex.domain.GAdsStateExt
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class GAdsApi(
    val tracker: EventTracker,
    val gAdsPersistentStorage: GAdsPersistentStorage,
    val casId: String,
    val adsPlatform: String,

    val appodealAds: AppodealAds,
    val appodealManager: AppodealManager
) {

    /**
     * Hidden when an ad fails to show, when it closes, and when no ad is going to be shown;
     * nothing is hidden while this is null.
     */
    var progressInterface: ProgressInterface? = null

    /**
     * Set to true by initOnApplicationStart for every platform, even where no SDK is initialized.
     */
    val adsWasInitialized = MutableStateFlow(false)
    private val adsInitScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Held weakly so the Activity can still be collected; the toast and the re-caching on expiry
     * are skipped once it is gone.
     */
    var wrActivity: WeakReference<Activity>? = null
        private set

    val casDelegate = CasDelegate(casId, tracker)

    private fun isPAppodeal() = (adsPlatform == PLATFORM_APPODEAL)
    private fun isPCAS() = (adsPlatform == PLATFORM_CAS)

    /**
     * Starts as Non for BOTH ad types; the delegate publishes into this flow and the init
     * collector consumes it.
     */
    val gAdsFlow = MutableStateFlow(GAdsStateExt(aGAdsState = GAdsState.Non, AdsType.BOTH))

    val appodealDelegate = AppodealDelegate(appodealAds, appodealManager, gAdsFlow)

    /**
     * Records the activity for every platform, but only Appodeal initializes an SDK and runs
     * afterCompleteAction; on other platforms the callback is not called.
     */
    fun initOnApplicationStart(
        context: Activity,
        configAds: ConfigAds?,
        testAdMode: Boolean,
        afterCompleteAction: () -> Unit = {}
    ) {
        adsWasInitialized.value = true
        wrActivity = WeakReference(context)

        if (isPAppodeal()) {
            appodealDelegate.initOnCreate(context, configAds)
            afterCompleteAction()
        }
    }

    @Composable
    fun AdsSettingsScreen(onRestartApp: () -> Unit) {
        if (isPAppodeal()) {
            appodealDelegate.AdsSettingsScreen(onRestartApp)
        }
    }

    /**
     * Runs the state collector and is also passed to preCacheAds when an ad expires.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    fun preCacheAds(scope: CoroutineScope, activity: Activity, countInterstitial: Int, countRewarded: Int) {
        if (isPAppodeal()) {
            appodealDelegate.preCacheAds(scope, activity, countInterstitial, countRewarded)
        }
    }

    /**
     * Run by bannersGameLogic after a successful ad when no banner was started in the same step.
     */
    private var gameAction: () -> Unit = {}
    fun setGameAction(gameAction: () -> Unit = {}) {
        this.gameAction = gameAction
    }

    private var bannerAction: () -> Unit = {}
    fun setBanners(bannerAction: () -> Unit = {}) {
        this.bannerAction = bannerAction
    }

    /**
     * Alternates banners by the parity of the stored counter, which is incremented either way.
     * Example: counter 4 runs bannerAction, becomes 5 and returns true; counter 5 runs nothing,
     * becomes 6 and returns false.
     */
    fun startBannerInvoke(): Boolean {
        val bannerCounter = gAdsPersistentStorage.getBannerCounter()
        val bcMod = bannerCounter % 2
        Timber.tag("AdsLogic").i("startBannerAction: bannerCounter = $bannerCounter %2 = $bcMod ")
        if (bcMod == 0L) {
            bannerAction.invoke()
            gAdsPersistentStorage.incBannerCounter()
            return true
        } else {
            gAdsPersistentStorage.incBannerCounter()
            return false
        }
    }

    /**
     * gameAction runs only when the ad counted as shown and no banner was started.
     */
    fun bannersGameLogic(adsWasShown: Boolean , bannersShown: Boolean) {
        if (adsWasShown) {
            if (!bannersShown) {
                gameAction.invoke()
            }
        }
    }

    /**
     * Reset by each startActionWithAds; set only by a rewarded RewardedVideoFinished state and
     * read when that ad closes.
     */
    var wasFinished = false
    /**
     * Receives true when the ad counted as a success and false otherwise.
     */
    lateinit var semiSuccessAction: (Boolean) -> Unit

    companion object {
        const val PLATFORM_APPODEAL = "appodeal"
        const val PLATFORM_CAS = "cas"
    }

    init {
        scope.launch {
            gAdsFlow.collect {
                Timber.tag("AdsLogic").d("gAdsFlow=>$it")
                when (it.aGAdsState) {
                    GAdsState.Non -> {
                    }

                    GAdsState.Initialized -> {
                    }

                    GAdsState.Loaded -> {
                    }

                    GAdsState.FailedToLoad -> {
                    }

                    GAdsState.Shown -> {
                    }

                    // The banner alternation still advances here, the caller gets false, and
                    // gameAction cannot run because adsWasShown is false.
                    GAdsState.ShowFailed -> {
                        Timber.tag("AdsLogic").d("ads showing failed, hide progress")
                        progressInterface?.hideProgress()

                        val bannerShown = startBannerInvoke()
                        semiSuccessAction(false)
                        bannersGameLogic(adsWasShown = false, bannerShown)
                    }

                    // RewardedVideoFinished states for other ad types leave the flag unchanged.
                    GAdsState.RewardedVideoFinished -> {
                        Timber.tag("AdsLogic").d("RewardedVideoFinished remembering it wasFinished = true")
                        if (it.adsType == AdsType.RW)
                            wasFinished = true
                    }

                    // A rewarded ad counts as a success only if it finished before closing; any
                    // other type counts as a success just by closing. Example: an RW ad closed
                    // with wasFinished false shows the toast and reports false.
                    GAdsState.Closed -> {
                        Timber.tag("AdsLogic").d("ads was closed")
                        progressInterface?.hideProgress()

                        //semi success action definition
                        val wasSemiSuccess = if (it.adsType == AdsType.RW) {
                            Timber.tag("AdsLogic").d("ads was closed and it was RW")
                            if (!wasFinished) {
                                Timber.tag("AdsLogic").d("ads was finished NOT - showing toast")
                                // The toast is skipped if the activity has already been collected. It is
                                // shown on the activity's thread: this collector runs on a pool thread.
                                wrActivity?.get()?.let { activity ->
                                    activity.runOnUiThread {
                                        Toast.makeText(
                                            activity,
                                            "You should watch video to the end!",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                                false
                            } else {
                                Timber.tag("AdsLogic").d("ads was finished.")
                                true
                            }
                        } else { //IS - it was closed, so it was success
                            true
                        }

                        // The caller is told the result before the counters change.
                        semiSuccessAction(wasSemiSuccess)

                        //setting counters
                        gAdsPersistentStorage.incCounter()
                        // Every close advances the counter; once isCounterMax holds, a banner may
                        // start, the counter resets, and gameAction runs only if no banner
                        // started.
                        if (gAdsPersistentStorage.isCounterMax()) {
                            //showing banner first
                            val bannerShown = startBannerInvoke()
                            // This suspends the collector, so later states wait until the pause
                            // ends.
                            delay(500)
                            gAdsPersistentStorage.resetCounter()

                            //action
                            bannersGameLogic(adsWasShown = wasSemiSuccess, bannersShown = bannerShown)
                        } else {
                            // Below the maximum no banner is attempted, so gameAction runs
                            // whenever the ad counted as a success.
                            bannersGameLogic(adsWasShown = wasSemiSuccess, bannersShown = false)
                        }
                    }

                    GAdsState.Expired -> {
                        //here just try to reinitialize ADS
                        Timber.tag("AdsLogic").d("ads was expired, trying preCacheAds")
                        // Pre-caches one ad of the expired type only, for example an expired IN ad
                        // requests one interstitial and no rewarded ad.
                        wrActivity?.get()?.let { activity ->
                            Timber.tag("AdsLogic").d("preCacheAds, activity is $activity")
                            when (it.adsType) {
                                AdsType.BOTH -> preCacheAds(scope, activity, 1, 1)
                                AdsType.IN -> preCacheAds(scope, activity, 1, 0)
                                AdsType.RW -> preCacheAds(scope, activity, 0, 1)
                            }

                        }
                    }

                    GAdsState.Clicked -> {

                    }
                }
            }
        }
    }

    /**
     * Starts one ad-gated action. Its outcome reaches justActionAfterAds either right away, when
     * no ad is shown, or later through the state collector.
     */
    suspend fun startActionWithAds(
        adsUser: Boolean,
        shouldShow: Boolean,
        doActionIfNotLoaded: Boolean,
        activity: Activity,
        tracker: EventTracker,
        justActionAfterAds: (Boolean) -> Unit
    ) {
        // Free users and paid users are tracked as different request events.
        tracker.trackEvent(if (adsUser) TypeEvent.ADS_FLOW_REQUEST_FREE else TypeEvent.ADS_FLOW_REQUEST_PAID)
        // Cleared so that a finish from an earlier rewarded ad cannot count for this one.
        wasFinished = false

        // Stored before any branch, because every path, including those through the collector,
        // reports through it.
        semiSuccessAction = justActionAfterAds

        // With no ad to show, progress is hidden and the action runs as not successful.
        if (!shouldShow) {
            Timber.tag("AdsLogic").i("just start action")
            progressInterface?.hideProgress()
            semiSuccessAction.invoke(false)
            return
        }

        // For any platform other than Appodeal, no ad flow starts, so the action runs as when no ad is
        // to be shown.
        if (isPAppodeal()) {
            // From here the result arrives as states in gAdsFlow, which the init collector
            // handles.
            appodealDelegate.startActionWithAds(doActionIfNotLoaded, activity, gAdsFlow, tracker)
        } else {
            progressInterface?.hideProgress()
            semiSuccessAction.invoke(false)
        }
    }

    fun releaseResourcesOnDestroy() {
        isPCAS()
    }

}
