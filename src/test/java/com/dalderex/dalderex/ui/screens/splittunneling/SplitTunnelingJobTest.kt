package com.dalderex.dalderex.ui.screens.splittunneling

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.dalderex.dalderex.ui.screens.dashboard.DashboardGraph
import com.dalderex.dalderex.ui.screens.dashboard.DashboardUi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Split tunneling: the mode and the chosen apps are kept and go with the next start; while connected they wait.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplitTunnelingJobTest {
    private val g = DashboardGraph()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get() // no window: no frames

    @Test
    fun chosenAppsGoWithTheNextStartAndAChangeWhileConnectedWaits() {
        listOf("com.example.mail", "com.example.maps").forEach { install(it) }
        val split = g.splitTunneling()
        split.loadApps()
        val apps = g.until { split.uiState.value.takeIf { !it.loading && it.allApps.size >= 2 } }.allApps
        val mail = apps.single { it.packageName == "com.example.mail" }

        split.toggleVpnMode(true, DashboardUi.Idle)
        split.toggleAppSelection(mail, DashboardUi.Idle)
        g.until { split.uiState.value.selectedApps.takeIf { it.isNotEmpty() } }
        assertTrue(g.splitRepository.getVpnMode())
        assertEquals(listOf("com.example.mail"), g.userPrefs.loadAllowedApplications())

        g.session(ads = false)
        g.connect(activity)
        assertEquals(listOf("com.example.mail"), g.dashboard.dataStart!!.list)

        split.toggleAppSelection(apps.single { it.packageName == "com.example.maps" }, g.dashboard.uiState.value)
        assertTrue(split.uiState.value.applyOnNextConnectDialog)
        repeat(5) { g.pump() }
        assertEquals(listOf("com.example.mail"), g.userPrefs.loadAllowedApplications())
    }

    private fun install(name: String) = shadowOf(g.app.packageManager).installPackage(
        PackageInfo().apply { packageName = name; applicationInfo = ApplicationInfo().apply { packageName = name; this.name = name } }
    )
}
