/*
 * Each test gets a fresh PlansGraph, and load builds a view model, starts loadPlans and waits
 * until its status is Loaded or Error. The first test checks the periods, skus and price text for
 * a signed-in account. The second checks the two no-products errors, first with no session and
 * then with the store's products withdrawn. The third calls PlansFactory.getPlansByPeriod directly
 * with fixed products and licences.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import com.dalderex.dalderex.domain.repository.PurchaseWithStatus
import com.dalderex.dalderex.ui.screens.paywall.PurchaseFactory
import com.privenex.domain.entities.ExtBackendLicencesData
import com.privenex.domain.entities.ExtBackendProductData
import com.privenex.domain.entities.ExtPeriodType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playstore.ShadowBillingClientBuilder
import java.util.UUID

// Job 1: the backend's products with the store's details, grouped by period; the errors when either has none.
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    private val graph = PlansGraph()

    private fun load(): PurchasablePlansData {
        val model = graph.plansViewModel()
        model.loadPlans()
        // Waiting for either status lets the error test use the same helper.
        awaitMain { model.uiState.value?.plansStatus.let { it is PlansStatus.Loaded || it is PlansStatus.Error } }
        return model.uiState.value!!
    }

    @Test
    fun plansByPeriodWithTheStorePrices() = runBlocking {
        graph.signIn("plans-${UUID.randomUUID()}@example.com")
        val ui = load()
        // Periods come longest first, and the first one is the one selected.
        assertEquals(listOf("p1y", "p6m", "p1m"), ui.periodSet)
        assertEquals("p1y", ui.selectedPeriod)
        val year = ui.availablePlans.first { it.tag == "p1y" }.plan
        assertEquals("basic_1y_usd", year.basicItem!!.extProdData.sku)
        assertEquals("unblockable_1y_usd", year.unblockableItem!!.extProdData.sku)
        assertTrue(year.unblockableItem!!.priceString, year.unblockableItem!!.priceString.contains("79.99"))
        assertFalse(year.isPurchasedBasic || year.isPurchasedUnblockable)
        assertEquals(null, ui.availablePlans.first { it.tag == "p1m" }.plan.basicItem)
    }

    @Test
    fun errorsWhenTheBackendOrTheStoreHasNoProducts() = runBlocking {
        // No session: the backend gives no products.
        assertEquals(PurchaseWithStatus.GlobalBackendNoProductsError, (load().plansStatus as PlansStatus.Error).exc)

        graph.signIn("plans-${UUID.randomUUID()}@example.com")
        // Withdraws these skus from the Play Store shadow, so the store returns details for none
        // of them.
        ShadowBillingClientBuilder.withdrawn += listOf("basic_1y_usd", "unblockable_1y_usd", "blackwolf_1m_usd", "blackwolf_6m_usd", "blackwolf_1y_usd")
        assertEquals(PurchaseWithStatus.GlobalGoogleNoProductsError, (load().plansStatus as PlansStatus.Error).exc)
    }

    @Test
    fun aLiveLicenceMarksItsTariffAndPeriodOnly() {
        val resources = graph.context.resources
        val factory = PlansFactory(resources, PurchaseFactory(resources, graph.nameFormatter))
        fun product(tariff: String, period: String) =
            ExtBackendProductData("$tariff-$period", tariff, "subscription", "${tariff}_$period", period, 999, "USD", tariff, false, 0)
        fun licence(tariff: String, period: ExtPeriodType, endAt: Long?) =
            ExtBackendLicencesData("l", "p", null, null, 0, endAt, tariff, period, false, true, false)
        val products = listOf(product("basic", "p1y"), product("unblockable", "p1y"), product("blackwolf", "p1m"))
        val licences = listOf(
            licence("basic", ExtPeriodType.P1Y, null),
            licence("unblockable", ExtPeriodType.P1Y, System.currentTimeMillis() - 1000),
            licence("blackwolf", ExtPeriodType.P6M, null),
        )
        // The blackwolf licence is for P6M while its product is p1m, so it marks nothing; the
        // unblockable licence ended one second ago.
        val (periods, plans) = factory.getPlansByPeriod(licences, products, emptyList())
        // Periods come from the products alone: p6m appears in a licence but not in the result.
        assertEquals(listOf("p1y", "p1m"), periods)
        assertTrue("live basic licence", plans[0].isPurchasedBasic)
        assertFalse("expired", plans[0].isPurchasedUnblockable)
        assertFalse("other period", plans[1].isPurchasedUnblockable)
    }
}
