/*
 * Runs one Robolectric test that renders AppodealSettingsScreen in a plain ComponentActivity and
 * taps through it with start.Screen. After each step it checks what SettingsManager.loadSettings
 * returns and how often the restart callback ran. Every helper idles the main looper after acting,
 * so recomposition and the writes it triggers finish before the next assertion. The steps depend
 * on their order, since each one starts from the preferences the previous step left behind.
 */
package com.appodeal

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Screen

// The ads settings screen on the Appodeal stand-in, driven as a user would: test mode, networks off and on, a network
// added, the revenue history, the resets and the restart; what it changes is kept in SettingsManager's preferences.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class AppodealSettingsScreenTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val manager = AppodealManager(activity)
    /**
     * Counts calls of the restart lambda given to the screen; the test expects one after the first
     * Restart and two at the end.
     */
    private var restarts = 0

    /**
     * Runs every task queued on the main looper, so Compose finishes recomposing before the next
     * query or assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(label: String) { Screen.click(label); idle() }

    private fun type(label: String, value: String) { Screen.type(label, value); idle() }

    // The switch on the row of [label]
    private fun toggle(label: String) {
        // The switch is found by position rather than by its own text: the first toggleable node
        // whose vertical centre lies within the label's row bounds.
        val row = Screen.find(label).boundsInRoot
        Screen.nodes().first { SemanticsProperties.ToggleableState in it.config && it.boundsInRoot.center.y in row.top..row.bottom }
            .config[SemanticsActions.OnClick].action!!()
        idle()
    }

    @Test
    fun changesTheAdsSettingsAndResetsThem() {
        // The trailing lambda is the screen's restart callback, and it only counts.
        activity.setContent { AppodealSettingsScreen(manager) { restarts++ } }
        idle()

        toggle("Enable Appodeal Test Mode")
        assertTrue(SettingsManager.loadSettings().isTestMode)
        click("Restart")
        assertEquals(1, restarts)

        // Switching the Admob row off records the lowercase id admob, and switching it back on
        // empties the set again.
        toggle("Admob")
        assertEquals(setOf("admob"), SettingsManager.loadSettings().disabledNetworks)
        toggle("Admob")
        assertEquals(emptySet<String>(), SettingsManager.loadSettings().disabledNetworks)

        click("Add Network")
        // The trailing space is part of the input, and the test still expects Vungle to count as
        // an existing network.
        type("Network Name", "Vungle ")
        click("Add Network")
        Screen.find("Network already exists")
        type("Network Name", "MyNet")
        click("Add Network")
        // Typed as MyNet, the network is expected on screen as Mynet and stored as mynet.
        Screen.find("Mynet")
        assertTrue("mynet" in SettingsManager.loadSettings().allAvailableNetworks)
        assertEquals("a custom network starts off", setOf("mynet"), SettingsManager.loadSettings().disabledNetworks)

        click("Revenue history")
        Screen.find("No revenue records")
        click("Close")

        // Reset settings, Reset and then Cancel must leave the defaults: test mode off, nothing
        // disabled, and exactly the ids of AppodealNetworks, so the added mynet is gone.
        click("Reset settings")
        click("Reset")
        click("Cancel")
        val defaults = SettingsManager.loadSettings()
        assertFalse(defaults.isTestMode)
        assertEquals(emptySet<String>(), defaults.disabledNetworks)
        assertEquals(AppodealNetworks.getNetworkIds().toSet(), defaults.allAvailableNetworks)

        // Test mode is switched on again, and clicking Reset state twice must leave it off.
        toggle("Enable Appodeal Test Mode")
        click("Cancel")
        click("Reset state")
        click("Reset state")
        assertFalse(SettingsManager.loadSettings().isTestMode)
        click("Restart")
        assertEquals(2, restarts)
    }
}
