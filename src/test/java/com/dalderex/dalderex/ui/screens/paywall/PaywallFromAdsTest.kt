/*
 * For each case, builds a fresh Navigator, PaywallFromAdsViewModel and PaywallFromAdsScreen, sets
 * nextScreen on the model, taps one label and records every target the navigator emits while the
 * click is handled. The expected lists show that each tap first emits Back. After that, Go Premium
 * emits PurchasesPlans, and Close emits TimeGameScreen when nextScreen is set and nothing more
 * when it is null.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.Navigator.NavTarget
import com.dalderex.dalderex.trackers.DaldeRexTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Screen
import java.time.Duration

// Job 5: the paywall between ads leads on to the plans, or is closed (on to the bonus game when one follows).
@RunWith(RobolectricTestRunner::class)
class PaywallFromAdsTest {
    // The screen as its route shows it, and where a tap on [label] leads.
    private fun targets(nextScreen: String?, label: String): List<NavTarget> {
        val navigator = Navigator()
        val targets = mutableListOf<NavTarget>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Collecting on Dispatchers.Unconfined starts the collector at once on the launching
        // thread, so it is subscribed before the click and appends each emission as it is made.
        scope.launch { navigator.sharedFlow.collect { targets += it.target } }
        val tracker = DaldeRexTracker(RuntimeEnvironment.getApplication())
        val model = PaywallFromAdsViewModel(navigator, tracker).apply { this.nextScreen = nextScreen }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { PaywallFromAdsScreen(model, tracker) }
        shadowOf(Looper.getMainLooper()).idle()
        Screen.click(label)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Stops the collector so it does not outlive this call; the list already holds every
        // target emitted up to here.
        scope.cancel()
        return targets
    }

    @Test
    fun premiumLeadsToThePlansAndClosingToTheGameWhenOneFollows() {
        assertEquals(listOf(NavTarget.Back, NavTarget.PurchasesPlans), targets("game", "Go Premium"))
        assertEquals(listOf(NavTarget.Back, NavTarget.TimeGameScreen), targets("game", "Close"))
        assertEquals(listOf(NavTarget.Back), targets(null, "Close"))
    }
}
