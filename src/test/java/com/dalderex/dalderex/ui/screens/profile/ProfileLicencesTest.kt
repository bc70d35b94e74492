/*
 * Runs a local HttpServer that answers the licence-by-user route with four fixed licences and
 * registers it with Lorvenix as backend 0. The account's licences are then loaded through
 * LicencesRepository and passed through LicenseProcessor.DEFAULT and LicenseUIFactoryDaldeRex. The
 * iOS licence never reaches the list, the one that ended in 2020 produces no line, and the current
 * plan is the licence that ends last.
 */
package com.dalderex.dalderex.ui.screens.profile

import android.content.Context
import com.dalderex.dalderex.domain.DomainGraph
import com.dalderex.dalderex.domain.repository.LicencesRepository
import com.dalderex.dalderex.ui.screens.purchasableplans.PlansNameFormatter
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import lorvenix.Lorvenix
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress

// The profile's subscription lines from the account's licences: Android ones that have not ended, latest first,
// named by period and tariff; the current plan is the latest-ending one.
@RunWith(RobolectricTestRunner::class)
class ProfileLicencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sdkRequester = DomainGraph.sdkRequester(context)

    // The backend stand-in grants no licence: a paid account's list, answered by the test alone as the engine's
    // first backend (it falls through to the stand-in once this one is gone).
    private val licences = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/client/license-by-user") { ex ->
            val body = """[${licence("l1", "basic", "p1y", "2099-06-15T12:00:00", "android")},
                ${licence("l2", "unblockable", "p1m", "2098-06-15T12:00:00", "android")},
                ${licence("l3", "unblockable", "p1y", "2020-06-15T12:00:00", "android")},
                ${licence("l4", "basic", "p6m", "2097-06-15T12:00:00", "ios")}]""".toByteArray()
            ex.responseHeaders.set("Content-Type", "application/json")
            // Declares the exact body length, so the response is sent as fixed length and ends
            // once these bytes are written and the stream is closed.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
        Lorvenix.addBackend(0, "http://${address.hostString}:${address.port}")
    }

    /**
     * Only the id, tariff, period, end date and platform vary; the start date, project and
     * entitlements are the same in all four licences.
     */
    private fun licence(id: String, tariff: String, period: String, endAt: String, platform: String) =
        """{"id":"$id","project_id":"p","product_id":"prod-$id","user_id":"u","start_at":"2024-06-15T12:00:00",
            "end_at":"$endAt","labels_json":{"tariff":"$tariff"},"period":"$period","available_platforms":["$platform"],
            "selector_json":{},"entitlements_json":{"lorvenix":true,"wireguard":false}}"""

    @After
    fun tearDown() = licences.stop(0)

    @Test
    fun licencesBecomeTheProfileSubscriptionLines() = runBlocking {
        val processor = LicenseProcessor.DEFAULT
        val uiFactory = LicenseUIFactoryDaldeRex(context.resources, PlansNameFormatter(context.resources))

        // getOrThrow makes a failed request fail the test with its own exception.
        val list = LicencesRepository(sdkRequester).getCurrentLicences(true).getOrThrow()
        val active = processor.filterIsActive(list)
        val lines = processor.hasDate(active).map { uiFactory.generateLicenceUI(it) }

        // l4 is offered only on iOS and is already absent from the repository's result, before the
        // processor runs.
        assertEquals(listOf("l1", "l2", "l3"), list.map { it.id })
        // Of l1 to l3, l3 ended in 2020 and yields no line; the other two come out with l1 (ending
        // 2099) ahead of l2 (ending 2098).
        assertEquals(
            listOf(
                listOf("1 year basic", "Subscription", "Until 15 Jun 2099"),
                listOf("1 month unblockable", "Subscription", "Until 15 Jun 2098"),
            ),
            lines.map { listOf(it.title, it.subscriptionTitle, it.dateUntil) },
        )
        // Given the unfiltered list, filterCurrentLicence picks l1, the licence that ends last.
        assertEquals("l1", processor.filterCurrentLicence(list)?.id)
    }
}
