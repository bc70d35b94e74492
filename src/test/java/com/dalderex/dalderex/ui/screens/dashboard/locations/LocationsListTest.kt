/*
 * Checks the list that LocationsHolder builds from the engine's locations after a code sign-in.
 * The first entry is the optimal location with the globe drawable. The engine's four locations
 * follow by country name, each with the web-site globe icon. The sign-in uses a random e-mail, so
 * each run signs in a new user.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.content.Context
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.DomainGraph
import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.ext.countries.CountryInfoInteractorImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

// The dashboard's location list: the engine's locations, named and flagged by country, with the optimal entry first.
@RunWith(RobolectricTestRunner::class)
class LocationsListTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sdkRequester = DomainGraph.sdkRequester(context)
    private val holder = LocationsHolder(sdkRequester, LocationsFactoryImpl(context.resources, CountryInfoInteractorImpl(context)))

    @Test
    fun engineLocationsBecomeTheListWithCountryNamesAndFlags() = runBlocking {
        DomainGraph.signInWithCode(sdkRequester, "loc-${UUID.randomUUID()}@example.com")

        val list = holder.fetchDataOrCache()

        assertEquals(listOf("Optimal location", "Germany", "Japan", "Netherlands", "United States"), list.map { it.name })
        assertEquals(ExtVirtualLocation.optimal, list[0].virtualLocation)
        // Germany's entry carries the id de-fra and the country code de.
        assertEquals(ExtVirtualLocation("de-fra", "Germany", "de"), list[1].virtualLocation)
        // Five drawables: the globe for the optimal entry, then the web-site globe for each of the
        // four locations.
        assertEquals(listOf(R.drawable.globe) + List(4) { R.drawable.ic_globe_web_site }, list.map { it.resource })
    }
}
