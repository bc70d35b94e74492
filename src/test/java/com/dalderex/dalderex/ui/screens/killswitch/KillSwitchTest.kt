/*
 * Builds a DashboardGraph and renders KillSwtichScreen with its dashboard model and with a
 * NavigationViewModel over the graph's navigator and tracker. The test then checks that the step
 * text is on screen and that tapping the settings button starts an activity with
 * Settings.ACTION_VPN_SETTINGS.
 */
package com.dalderex.dalderex.ui.screens.killswitch

import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.DashboardGraph
import com.dalderex.dalderex.ui.theme.DaldeRexTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Screen

// The kill switch's details: its steps and the button that opens the system's VPN settings.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class KillSwitchTest {
    @Test
    fun opensTheSystemsVpnSettings() {
        val g = DashboardGraph()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navigation = NavigationViewModel(g.navigator, g.tracker)
        activity.setContent { DaldeRexTheme { KillSwtichScreen(g.dashboard, navigation, g.tracker) } }
        shadowOf(Looper.getMainLooper()).idle()
        // Only looked up, not asserted on, before the button is tapped.
        Screen.find("Turn on Block connections without VPN.")

        Screen.click("Open VPN settings")
        // Robolectric records started intents instead of launching them; nextStartedActivity
        // returns the one the click fired.
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
