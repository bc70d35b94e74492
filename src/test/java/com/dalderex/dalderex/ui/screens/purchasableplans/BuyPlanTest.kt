/*
 * Signs in through PlansGraph, waits for the plans to load, and then asks to buy the yearly plan's
 * unblockable item from a bare Activity. ShadowBillingClientBuilder records each billing flow it
 * starts as a sku and account id pair. The test checks that there is exactly one flow, that the
 * view model ended in a GlobalGoogleError wrapping CanceledByUser, and that PurchaseErrorMapper
 * turns it into the cancelled text with only an OK button.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.app.Activity
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.repository.GoogleBillingException
import com.dalderex.dalderex.domain.repository.PurchaseWithStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import playstore.ShadowBillingClientBuilder
import java.util.UUID

// Job 2: buying a plan opens a purchase context at the backend, then the store's billing flow with it; the store's
// user can't pay and backs out, and the app says the purchase was cancelled.
@RunWith(RobolectricTestRunner::class)
class BuyPlanTest {
    private val graph = PlansGraph()

    @Test
    fun anUnpaidPurchaseEndsCancelled() = runBlocking {
        graph.signIn("buy-${UUID.randomUUID()}@example.com")
        val model = graph.plansViewModel()
        model.loadPlans()
        awaitMain { model.uiState.value?.plansStatus == PlansStatus.Loaded }
        val plan = model.uiState.value!!.availablePlans.first { it.tag == "p1y" }.plan.unblockableItem!!

        // A real Activity built by Robolectric, since the store's billing flow is launched from an
        // Activity.
        model.upgradeClick(plan.extProdData, Robolectric.buildActivity(Activity::class.java).setup().get())
        awaitMain { model.uiState.value?.plansStatus is PlansStatus.Error }

        val (sku, accountId) = ShadowBillingClientBuilder.flows.single()
        assertEquals("unblockable_1y_usd", sku)
        // The account id must be 36 characters of hex digits and dashes, the length of a UUID's
        // text form.
        assertTrue(accountId, Regex("[0-9a-f-]{36}").matches(accountId))
        val status = (model.uiState.value!!.plansStatus as PlansStatus.Error).exc as PurchaseWithStatus.GlobalGoogleError
        assertTrue(status.exc is GoogleBillingException.CanceledByUser)
        val shown = graph.errorMapper.mapError(status)
        assertEquals(graph.context.getString(R.string.google_billing_code_user_canceled), shown.text)
        assertTrue("OK only", shown.showJustOkButton)
    }
}
