package com.zenvitor

import android.app.Activity
import com.appodeal.AppodealAds
import com.appodeal.AppodealManager
import com.appodeal.CustomRewardedVideoCallbacks
import com.appodeal.ads.Appodeal
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.DaldeRexCountryDetector
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dalderex.dalderex.ui.screens.purchasableplans.MemoryStorage
import com.dalderex.dalderex.ui.screens.purchasableplans.awaitMain
import com.dorrotra.sdk.contentprovider.WireSdkProvider
import com.privenex.domain.GAdsState
import com.dorrotra.sdk.repo.AdsStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

// Job 4: ads for a free user, set up as the app starts them (GAdsModule's objects, initOnApplicationStart, then
// 3+3 ads cached); an ad shown through the ad network's callbacks drives GAdsApi's flow: a watched rewarded video
// adds the free time, one closed early asks to watch to the end, and every second close the paywall, else the game.
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val tracker = DaldeRexTracker(context)
    private val storage = MemoryStorage()
    private val manager = AppodealManager(context)
    private val gAds = GAdsApi(tracker, GAdsPersistentStorage(storage), "YOUR_CAS_ID", GAdsApi.PLATFORM_APPODEAL,
        AppodealAds(storage, manager, DaldeRexCountryDetector(), tracker), manager)

    @Test
    fun adsAfterStartAddTimeAskToWatchToTheEndAndLeadOn() = runBlocking {
        Robolectric.setupContentProvider(WireSdkProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = ConfigProvider(context).getConfigAds()
        gAds.initOnApplicationStart(activity, config, testAdMode = false)
        gAds.preCacheAds(CoroutineScope(Dispatchers.IO), activity, 3, 3)
        awaitMain { Appodeal.isLoaded(Appodeal.REWARDED_VIDEO) && Appodeal.isLoaded(Appodeal.INTERSTITIAL) }

        val freeTime = AdsStorageRepository(StorageRepository(context))
        val before = freeTime.getFullTime("test")
        val results = mutableListOf<Boolean>()
        val leads = mutableListOf<String>()
        gAds.setBanners { leads += "paywall" }
        gAds.setGameAction { leads += "game" }
        suspend fun watch() = gAds.startActionWithAds(true, true, false, activity, tracker) { success ->
            // As the dashboard's "Add time" passes it.
            if (success) freeTime.incrementFullTime(config.guaranteedTime)
            results += success
        }

        // A rewarded video watched to its end.
        watch()
        awaitMain { results.size == 1 && leads.size == 1 }
        assertEquals(listOf(true), results)
        assertEquals(before + config.guaranteedTime, freeTime.getFullTime("test"))
        assertEquals(listOf("game"), leads)
        // Its revenue reaches the ads settings' history as it comes.
        awaitMain { manager.lastRevenue.value != null }
        assertEquals(listOf(manager.lastRevenue.value), manager.revenueHistory.value)

        // The next one closed by the user before its end: no time, the toast, and the paywall on this second close.
        watch()
        awaitMain { gAds.gAdsFlow.value.aGAdsState == GAdsState.Shown }
        CustomRewardedVideoCallbacks(activity, null, gAds.gAdsFlow, tracker).onRewardedVideoClosed(false)
        awaitMain { results.size == 2 && leads.size == 2 }
        assertEquals(listOf(true, false), results)
        assertEquals(before + config.guaranteedTime, freeTime.getFullTime("test"))
        assertEquals("You should watch video to the end!", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("game", "paywall"), leads)
    }
}
