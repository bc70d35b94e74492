/*
 * Holds three independent tests that observe the tracker either through messages logged under the
 * EventTracker tag via ShadowLog or through a proxy that counts calls. The first renders the ads
 * paywall, calls goToPremium and advances the main looper by a second before reading the log. The
 * second runs GAReferrerKeeper twice, first with no sent flag and then with the flag set in the
 * ga_referrer preferences. The third makes validated connectivity available, enqueues analytics
 * work through FeatureAnalytics and waits until WorkManager has run it.
 */
package com.dalderex.dalderex.trackers

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.common.EventTracker
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsScreen
import com.dalderex.dalderex.ui.screens.paywall.PaywallFromAdsViewModel
import com.dalderex.dalderex.ui.screens.purchasableplans.awaitMain
import com.dorrotra.sdk.common.FeatureAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.lang.reflect.Proxy
import java.time.Duration

// Job 7: events go to Firebase Analytics through the app's tracker, the install referrer is sent at most once, and
// the other process's analytics broadcast is logged by AnalyticsWorker.
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the message texts under the tag, in logging order; the assertions check membership, not
     * order.
     */
    private fun logged() = ShadowLog.getLogsForTag("EventTracker").map { it.msg }

    @Test
    fun screenAndActionEventsGoThroughTheTracker() {
        val tracker = DaldeRexTracker(context)
        val model = PaywallFromAdsViewModel(Navigator(), tracker)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { PaywallFromAdsScreen(model, tracker) }
        shadowOf(Looper.getMainLooper()).idle()
        model.goToPremium()
        // Advancing a simulated second lets work posted after goToPremium run before the log is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // logged() is also the failure message, so a failing run prints every event that was
        // logged.
        assertTrue(logged().toString(), logged().containsAll(listOf(
            "event => paywallbanner_from_ads_shown_screen", "event => banner_pw_shown", "event => banner_pw_link",
        )))
    }

    @Test
    fun theReferrerIsAskedForUntilSentAndNeverAgain() {
        val calls = mutableListOf<String>()
        // A dynamic proxy implements EventTracker by recording the name of each method called on
        // it and doing nothing else.
        val tracker = Proxy.newProxyInstance(EventTracker::class.java.classLoader, arrayOf(EventTracker::class.java)) { _, m, _ ->
            calls += m.name
        } as EventTracker
        // No Play Store here: its referrer service is unavailable, the failure is reported and nothing is marked sent.
        GAReferrerKeeper(context, tracker, CoroutineScope(Dispatchers.IO)).getReferralInfo()
        // getReferralInfo works on the IO scope, so the test polls on the main thread until the
        // proxy has recorded a call.
        awaitMain { calls.isNotEmpty() }
        assertEquals(listOf("trackError"), calls)
        val prefs = context.getSharedPreferences("ga_referrer", 0)
        // The flag stays false after the failure, so a later start would ask for the referrer
        // again.
        assertEquals(false, prefs.getBoolean("referrer_data_sent", false))

        // With the flag already true, a second keeper on an Unconfined scope must make no tracker
        // call at all.
        prefs.edit().putBoolean("referrer_data_sent", true).commit()
        calls.clear()
        GAReferrerKeeper(context, tracker, CoroutineScope(Dispatchers.Unconfined)).getReferralInfo()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun theServiceProcessBroadcastIsLoggedByTheWorker() {
        // The device is online: its network is validated, which the work's network constraint waits for.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().apply { shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        // WorkManager is initialised here with a default configuration, before FeatureAnalytics
        // enqueues anything.
        WorkManager.initialize(context, Configuration.Builder().build())
        FeatureAnalytics(context).logEvent("vpn_session", mapOf("minutes" to 12))
        // The worker writes this line when it handles the event, so seeing it shows the event
        // reached the worker.
        awaitMain { logged().contains("======> logEvent =vpn_session") }
        // single() requires exactly one work item under the analytics tag, so a second enqueue
        // would also fail the test.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(AnalyticsConstants.WORK_TAG_ANALYTICS).get().single()
        assertEquals(WorkInfo.State.SUCCEEDED, work.state)
    }
}
