package com.dalderex.dalderex.ui.screens.paywall

import android.os.Looper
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Job 5: the paywall between ads leads on to the plans, or is closed (on to the bonus game when one follows).
@RunWith(RobolectricTestRunner::class)
class PaywallFromAdsTest {
    private fun targets(nextScreen: String?, action: PaywallFromAdsViewModel.() -> Unit): List<NavTarget> {
        val navigator = Navigator()
        val targets = mutableListOf<NavTarget>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { navigator.sharedFlow.collect { targets += it.target } }
        PaywallFromAdsViewModel(navigator, DaldeRexTracker(RuntimeEnvironment.getApplication()))
            .apply { this.nextScreen = nextScreen }.action()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        scope.cancel()
        return targets
    }

    @Test
    fun premiumLeadsToThePlansAndClosingToTheGameWhenOneFollows() {
        assertEquals(listOf(NavTarget.Back, NavTarget.PurchasesPlans), targets("game") { goToPremium() })
        assertEquals(listOf(NavTarget.Back, NavTarget.TimeGameScreen), targets("game") { exit() })
        assertEquals(listOf(NavTarget.Back), targets(null) { exit() })
    }
}
