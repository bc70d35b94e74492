/*
 * The first test installs WireSdkProvider, renders TimeGameView with a BonusGameViewModel and taps
 * a closed box. It then checks the model's final state, the free-time total kept by
 * AdsStorageRepository, and the Dashboard target emitted after Continue. The second test calls
 * BonusRandomizer.getBonus directly with fixed options and weights.
 */
package com.dalderex.dalderex.ui.screens.paywall.bonusgame

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.common.BonusOption
import com.dalderex.dalderex.domain.ConfigProvider
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.bonus.BonusRandomizer
import com.dalderex.dalderex.trackers.DaldeRexTracker
import com.dalderex.dalderex.ui.screens.purchasableplans.awaitMain
import com.dorrotra.sdk.contentprovider.WireSdkProvider
import com.dorrotra.sdk.repo.AdsStorageRepository
import com.dorrotra.sdk.repo.StorageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Screen
import java.time.Duration

// Job 6: on the game's screen a picked box reveals the drawn bonus, every box opens, the bonus is added to the free
// time, and the result's button goes to the dashboard.
@RunWith(RobolectricTestRunner::class)
class BonusGameTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun thePickedBonusIsAddedToTheFreeTime() {
        // Registers the provider before any repository below is created.
        Robolectric.setupContentProvider(WireSdkProvider::class.java)
        val freeTime = AdsStorageRepository(StorageRepository(context))
        // Read before the game, so the gain can be checked as a difference.
        val before = freeTime.getFullTime("test")
        val navigator = Navigator()
        val config = ConfigProvider(context)
        val tracker = DaldeRexTracker(context)
        val model = BonusGameViewModel(tracker, navigator, config, context, BonusGameTextFormatter(context.resources))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { TimeGameView(model, tracker) }
        shadowOf(Looper.getMainLooper()).idle()
        Screen.click("box closed")
        // Three seconds of looper time let the reveal and the opening of the remaining boxes
        // finish before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val state = model.uiState.value
        assertTrue(state.showResultDialog && state.isGameOver && state.boxes.all { it.isOpened })
        assertTrue(Screen.text(), Screen.text().contains("Your bonus"))
        // The boxes' rewards, taken as a set, must equal the configured option times: each option
        // appears on some box and no other value does, while duplicates and order are not checked.
        assertEquals(config.getConfigAds().listProbabilities.map { it.time }.toSet(), state.boxes.map { it.rewardValue }.toSet())
        // For example, 30 before plus a selected reward of 10 must give 40 after.
        assertEquals(before + state.selectedReward, freeTime.getFullTime("test"))

        val targets = mutableListOf<Navigator.NavTarget>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Subscribed only now, so only emissions made after this point, those from Continue, are
        // recorded.
        scope.launch { navigator.sharedFlow.collect { targets += it.target } }
        Screen.click("Continue")
        awaitMain { targets.isNotEmpty() }
        scope.cancel()
        assertEquals(listOf(Navigator.NavTarget.Dashboard), targets)
    }

    @Test
    fun theBonusFallsWhereTheDrawLandsInTheSummedProbabilities() {
        val randomizer = BonusRandomizer()
        // A single option with full weight is always the one drawn.
        assertEquals(5L, randomizer.getBonus(listOf(BonusOption(5, 100.0))))
        // A zero-weight option is passed over, so the draw lands in the second option's band.
        assertEquals(7L, randomizer.getBonus(listOf(BonusOption(5, 0.0), BonusOption(7, 100.0))))
        // Forcing the draw's weight to 0.0 reaches no option, and the result falls back to 0.
        assertEquals("no option reached", 0L, randomizer.getBonus(listOf(BonusOption(5, 100.0)), weight = 0.0))
        // An empty option list also yields 0.
        assertEquals(0L, randomizer.getBonus(emptyList()))
    }
}
