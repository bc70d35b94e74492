package com.dalderex.dalderex.ui.screens.purchasableplans

import com.android.billingclient.api.Purchase
import com.dalderex.dalderex.R
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.repository.PurchaseWithStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playstore.ShadowBillingClientBuilder
import java.util.UUID

// Job 3: restoring re-sends the store's purchases to the backend; with none, the restore-failed screen follows with
// the mapped reason. The app counts a purchase as processed once the backend answered, whatever the answer.
@RunWith(RobolectricTestRunner::class)
class RestoreTest {
    private val graph = PlansGraph()
    private val model = graph.plansViewModel()

    private fun restore(): Navigator.NavTargetExt {
        val targets = mutableListOf<Navigator.NavTargetExt>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { graph.navigator.sharedFlow.collect { targets += it } }
        model.restoreFromPurchases()
        awaitMain { targets.isNotEmpty() }
        scope.cancel()
        return targets.single()
    }

    @Test
    fun noStorePurchasesLeadToTheRestoreFailedScreen() = runBlocking {
        graph.signIn("restore-${UUID.randomUUID()}@example.com")
        val failed = graph.context.getString(R.string.error_in_purchase)
        assertEquals(Navigator.NavTargetExt(Navigator.NavTarget.PurchasesRestoreFailed, failed), restore())

        // A subscription the user holds at the store (paid by this test) goes to the backend.
        ShadowBillingClientBuilder.purchases += Purchase(
            """{"orderId":"GPA.1","packageName":"com.dalderex.dalderex","productId":"unblockable_1y_usd",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""", "signature-1",
        )
        assertEquals(Navigator.NavTargetExt(Navigator.NavTarget.PurchasesRestoreSuccess), restore())
        val sent = (graph.billing.flow.replayCache.single() as PurchaseWithStatus.Processed).purchases.single()
        assertTrue(sent.toString(), sent is PurchaseWithStatus.Acknowledged && sent.purchase.purchaseToken == "token-1")
    }
}
