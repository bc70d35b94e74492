/*
 * Works the split-tunneling view model against a DashboardGraph: packages are installed into
 * Robolectric's package manager, loaded, chosen one tap at a time, and then read back from the
 * split repository and the user preferences. Connecting through the dashboard makes
 * ShadowVpnServiceBuilder record the established interface, whose allowed and disallowed lists
 * show what the start applied. Each toggle is given a dashboard state, and that state decides
 * whether the change is stored at once or held back behind a dialog.
 */
package com.dalderex.dalderex.ui.screens.splittunneling

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dalderex.dalderex.ui.screens.dashboard.DashboardGraph
import com.dalderex.dalderex.ui.screens.dashboard.DashboardUi
import device.ShadowVpnServiceBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Split tunneling: the mode and the chosen apps are kept and go with the next start, where the VPN interface takes
// them (an app the device no longer has is left out); while connected they wait.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplitTunnelingJobTest {
    private val g = DashboardGraph()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get() // no window: no frames

    @Test
    fun chosenAppsGoWithTheNextStartAndAChangeWhileConnectedWaits() {
        listOf("com.example.mail", "com.example.maps", "com.example.gone").forEach { install(it) }
        val split = g.splitTunneling()
        split.loadApps()
        // Waits until loading has ended and at least the three installed packages are listed;
        // other packages may be listed as well, hence the >= and the single() lookups by package
        // name.
        val apps = g.until { split.uiState.value.takeIf { !it.loading && it.allApps.size >= 3 } }.allApps
        val mail = apps.single { it.packageName == "com.example.mail" }

        split.toggleVpnMode(true, DashboardUi.Idle)
        // The selection count is awaited after each tap, first 1 and then 2, before the next tap
        // goes in.
        for ((n, app) in listOf(mail, apps.single { it.packageName == "com.example.gone" }).withIndex()) { // a tap at a time
            split.toggleAppSelection(app, DashboardUi.Idle)
            g.until { split.uiState.value.selectedApps.takeIf { it.size == n + 1 } }
        }
        assertTrue(g.splitRepository.getVpnMode())
        val chosen = setOf("com.example.mail", "com.example.gone")
        assertEquals(chosen, g.userPrefs.loadAllowedApplications().toSet())

        // The package is removed after it was chosen, so the stored choice still names it.
        shadowOf(g.app.packageManager).deletePackage("com.example.gone")
        g.session(ads = false)
        g.connect(activity)
        // dataStart still carries both names, while the interface established below allows only
        // the mail app.
        assertEquals(chosen, g.dashboard.dataStart!!.list.toSet())
        val only = ShadowVpnServiceBuilder.established!!
        assertEquals(listOf("com.example.mail") to emptyList<String>(), only.allowedApps to only.disallowedApps)

        // Toggling while connected passes the dashboard's live state: the dialog flag goes up, and
        // after a few pumps the stored list is still the earlier pair.
        split.toggleAppSelection(apps.single { it.packageName == "com.example.maps" }, g.dashboard.uiState.value)
        assertTrue(split.uiState.value.applyOnNextConnectDialog)
        repeat(5) { g.pump() }
        assertEquals(chosen, g.userPrefs.loadAllowedApplications().toSet())

        // Once stopped and with the mode off, nothing is allowed and only the app's own package is
        // disallowed.
        g.dashboard.stop(activity, userInitiated = true)
        g.awaitUi { it == DashboardUi.Idle }
        split.toggleVpnMode(false, DashboardUi.Idle)
        g.connect(activity)
        val allApps = ShadowVpnServiceBuilder.established!!
        assertEquals(emptyList<String>() to listOf(g.app.packageName), allApps.allowedApps to allApps.disallowedApps)
    }

    @Test
    fun twoQuickTapsChooseBothApps() {
        listOf("com.example.mail", "com.example.maps").forEach { install(it) }
        val split = g.splitTunneling()
        split.loadApps()
        val apps = g.until { split.uiState.value.takeIf { !it.loading && it.allApps.size >= 2 } }.allApps
        split.toggleVpnMode(true, DashboardUi.Idle)
        // Both taps go in back to back without waiting, and the selection still reaches two.
        apps.filter { it.packageName.startsWith("com.example.") }.forEach { split.toggleAppSelection(it, DashboardUi.Idle) }
        val chosen = g.until { split.uiState.value.selectedApps.takeIf { it.size == 2 } }
        chosen.forEach { split.toggleAppSelection(it, DashboardUi.Idle) } // both off again: the stored list outlives a test
        // Waits until the cleared list has reached the preferences, so that no chosen apps are
        // left behind in storage.
        g.until { g.userPrefs.loadAllowedApplications().takeIf { it.isEmpty() } }
    }

    /**
     * Installs a bare package whose application info carries the same name as its package name.
     */
    private fun install(name: String) = shadowOf(g.app.packageManager).installPackage(
        PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name; this.name = name } }
    )
}
