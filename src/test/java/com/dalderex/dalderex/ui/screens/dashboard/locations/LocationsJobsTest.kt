/*
 * Exercises the locations sheet's jobs against a DashboardGraph. Tests search the engine's
 * locations and reconnect through one, and add, edit, select and delete direct locations. They
 * also check that the location row opens the sheet only when a network is present. Selections go
 * through LocationsExtSelect and LocationsDirectSelect, which take the view model, the dashboard,
 * the host activity and a close callback that increments closed. State is read by polling the view
 * model's uiState through shown.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import androidx.compose.runtime.mutableStateOf
import com.dalderex.dalderex.ui.screens.NavigationViewModel
import com.dalderex.dalderex.ui.screens.dashboard.ShowLocationChangeErrorAction
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetManager
import com.dalderex.dalderex.ui.views.bottomsheet.BottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.robolectric.Shadows.shadowOf
import com.dalderex.dalderex.ui.screens.dashboard.DashboardGraph
import com.dalderex.dalderex.ui.screens.dashboard.DashboardUi
import com.privenex.domain.entities.ExtVpnStats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Choosing where to connect: the engine's locations and the user's own direct ones, through the sheet's row actions.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationsJobsTest {
    private val g = DashboardGraph()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get() // no window: no frames
    private val locations by lazy { g.locations() } // made when the dashboard shows, after sign-in
    /**
     * Raised by each close callback; the first test expects one close per selection.
     */
    private var closed = 0

    @Test
    fun aCountryFoundBySearchReconnectsThroughIt() {
        g.signIn()
        g.dashboard.dashboardVisible.value = true
        g.connect(activity)
        // Before any search, the current entry is the optimal location.
        assertEquals("Optimal location", shown { it.items.isNotEmpty() }.current.name)

        // "germ" must match exactly one entry, which is then taken as Germany.
        locations.query("germ")
        val germany = shown { it.items.size == 1 }.items.single()
        // The action is built and invoked at once with Germany's virtual location. For this ads
        // user, reconnecting brings the captcha back.
        LocationsExtSelect(locations, g.dashboard, activity) { closed++ }(germany.virtualLocation)
        g.until { g.captcha.value?.takeIf { it.showCaptcha } }
        g.dashboard.formSubmitted()
        assertEquals(1, closed)
        locations.query("") // the closed sheet clears its search
        assertEquals("Germany", shown { it.items.size > 1 }.current.name)
        // Waits until the stats report the connection's location id as de-fra.
        g.until { (g.dashboard.uiStats.value.stats as? ExtVpnStats.AVAIL)?.location?.id?.takeIf { it == "de-fra" } }
        g.awaitUi { it == DashboardUi.Connected }

        // the one already chosen is not chosen again: the sheet just closes
        LocationsExtSelect(locations, g.dashboard, activity) { closed++ }(germany.virtualLocation)
        assertEquals(2, closed)
        // The stored selection is still Germany's id.
        assertEquals("de-fra", g.userPrefs.getSelectedLocation()!!.id)

        // a direct location added while the sheet is open is found by its search
        val add = g.directLocationEdit()
        add.updateDomain("node.example")
        add.updateToken("t-1")
        add.saveLocation {}
        // Waits until exactly one direct location is stored before searching for it.
        g.until { g.directRepository.getDirectLocations().singleOrNull() }
        locations.query("node")
        // If the search never lists the location, shown times out.
        shown { it.directItems.size == 1 }
    }

    @Test
    fun directLocationsAreAddedEditedSelectedAndDeletedAfterConfirmation() {
        val add = g.directLocationEdit()
        add.updateDomain("node.example")
        // A domain without a token is refused: the callback must not run, and tokenError is set.
        add.saveLocation { throw AssertionError("saved without a token") }
        assertEquals("Token is required", add.uiState.value.tokenError)
        // A token of a single space is refused in the same way.
        add.updateToken(" ")
        add.saveLocation { throw AssertionError("saved without a token") }
        assertEquals("Token is required", add.uiState.value.tokenError)
        add.updateToken("t-1")
        var saved = false
        add.saveLocation { saved = true }
        // until needs a non-null value, and takeIf turns false into null, so the loop waits for
        // the callback.
        g.until { saved.takeIf { it } }
        val id = g.directRepository.getDirectLocations().single().id

        val edit = g.directLocationEdit()
        // Loading an existing id puts the view model into edit mode once the load finishes.
        edit.loadLocation(id)
        g.until { edit.uiState.value.takeIf { it.isEditMode } }
        edit.updateDomain("node2.example")
        edit.saveLocation {}
        val node = g.until { g.directRepository.getDirectLocations().singleOrNull()?.takeIf { it.domain == "node2.example" } }
        // The edit keeps the id: there is still a single location, now with the new domain.
        assertEquals(id, node.id)

        g.session(ads = false)
        shown { true } // the sheet opens on its list state and reads the direct locations
        locations.loadDirectLocations()
        // The session has no ads, so selecting the direct row connects without a captcha.
        LocationsDirectSelect(locations, g.dashboard, activity) { closed++ }(shown { it.directItems.isNotEmpty() }.directItems.single())
        g.awaitUi { it == DashboardUi.Connected }
        assertEquals(node, g.directRepository.getSelectedDirectLocation())
        // The current entry now shows the direct location's domain.
        assertEquals("node2.example", shown { true }.current.name)

        val delete = g.directLocationEdit()
        delete.loadLocation(id)
        g.until { delete.uiState.value.takeIf { it.isEditMode } }
        // Showing and then dismissing the dialog must delete nothing; only a second confirmation
        // followed by deleteLocation removes the location.
        delete.showDeleteConfirmation()
        delete.dismissDeleteConfirmation()
        assertFalse(delete.uiState.value.showDeleteDialog)
        assertEquals(1, g.directRepository.getDirectLocations().size)
        delete.showDeleteConfirmation()
        var left = false
        delete.deleteLocation { left = true }
        g.until { left.takeIf { it } }
        assertTrue(g.directRepository.getDirectLocations().isEmpty())
    }

    @Test
    fun theLocationRowOpensTheSheetOnlyWithANetwork() {
        // An Unconfined scope, so opening and closing sheets take effect at once.
        val sheets = BottomSheetManager(CoroutineScope(Dispatchers.Unconfined))
        val noInternet = mutableStateOf(false)
        val action = ShowLocationChangeErrorAction(DashboardUi.Idle, g.app, sheets, noInternet, NavigationViewModel(g.navigator, g.tracker))
        action()
        assertTrue(sheets.isSheetOpen(BottomSheetType.Locations))
        assertTrue(g.navigator.isBottomSheetOpen())

        sheets.closeCurrentSheet()
        // With no active network, the same action sets noInternet and opens no sheet.
        shadowOf(g.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        action()
        assertTrue(noInternet.value)
        assertFalse(sheets.isAnySheetOpen())
    }

    /**
     * Polls until uiState is the Locations state and matches; any other state keeps the wait
     * going.
     */
    private fun shown(match: (LocationsUi.Locations) -> Boolean) =
        g.until { (locations.uiState.value as? LocationsUi.Locations)?.takeIf(match) }
}
