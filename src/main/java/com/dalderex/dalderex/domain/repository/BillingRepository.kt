/*
 * Wraps the Play BillingClient for subscription products. It connects with retries, looks up
 * product details, launches a purchase tied to a backend purchase context, acknowledges purchases
 * in Play, sends them to the backend, and reports outcomes on the public flow. A purchase from the
 * billing flow moves from purchasesUpdatedListener into flowUpdateListener, then through
 * acknowledgeIfNeed to a collector that acknowledges each one, calls processAndroidPurchase and
 * emits Processed. restore and getAndAcknowledge query existing purchases themselves instead.
 * currencyCode is shared mutable state: queryProducts sets it, purchase, restore and
 * getAndAcknowledge clear it, and Play error results carry its current value.
 */
package com.dalderex.dalderex.domain.repository

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.privenex.domain.entities.ExtBackendProductData
import com.dalderex.dalderex.toBase64
import com.dalderex.dalderex.ui.screens.paywall.BillingStorage
import com.dorrotra.sdk.repo.LogBillingRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import timber.log.Timber

/**
 * A Processed result counts as successful only if it holds at least one record and none of its
 * records is a ThrowableStatus. The failed records are returned alongside the flag. For example,
 * an empty list gives (false, []).
 */
fun PurchaseWithStatus.Processed.checkIsSuccessful(): Pair<Boolean, List<PurchaseWithStatus.ThrowableStatus>> {
    val failedPurchases = mutableListOf<PurchaseWithStatus.ThrowableStatus>()
    var isSuccessful = true
    purchases.forEach { record ->
        if (record is PurchaseWithStatus.ThrowableStatus) {
            failedPurchases.add(record)
            isSuccessful = false
        }
    }
    return (isSuccessful && purchases.isNotEmpty()) to failedPurchases
}

class BillingRepository(
    @ApplicationContext context: Context,
    private val backendBillingRepository: BackendBillingRepository,
    private val billingStorage: BillingStorage,
    private val logBillingRepository: LogBillingRepository
) {
    /**
     * Set from the first product's first offer's first pricing phase in queryProducts. It is read
     * into CanceledByUser and BillingClientUpdateListenerError, and cleared after a successful
     * purchase update.
     */
    var currencyCode: String? = null; private set
    /**
     * Carries raw purchase lists from Play's listener to the first init collector. With a single
     * replay slot and the default suspend-on-overflow, tryEmit returns false while a collector has
     * not yet taken the buffered value.
     */
    private val flowUpdateListener = MutableSharedFlow<PurchaseWithStatus>(
        replay = 1,
        extraBufferCapacity = 0
    )
    /**
     * Hands the PURCHASED-state purchases from the first init collector to the acknowledging
     * collector.
     */
    private val acknowledgeIfNeed = MutableSharedFlow<List<Purchase>>(
        replay = 1,
        extraBufferCapacity = 0
    )
    /**
     * Public stream of billing outcomes: Processed, GlobalGoogleError and RestoringError. The
     * third init collector also watches it. Because replay is 1, a collector that subscribes later
     * still gets the most recent outcome at once.
     */
    val flow = MutableSharedFlow<PurchaseWithStatus>(
        replay = 1,
        extraBufferCapacity = 0
    )

    /**
     * Adds a line to the billing log. buyProduct resets that log, so the steps recorded after it
     * belong to one purchase attempt.
     */
    private fun step(text: String) {
        logBillingRepository.addStep(text, "\n")
    }

    /**
     * Records the given text as a billing log step and does nothing else.
     */
    fun errorHandlerExperimental(
        str: String
    ) {
        step(str)
    }

    /**
     * Play calls this after launchBillingFlow with the result and any updated purchases.
     * Successful lists go on to be acknowledged, while cancellations and other codes become
     * GlobalGoogleError on flow directly.
     */
    private val purchasesUpdatedListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            when {
                // An OK code with a null purchase list fails this check and falls to the else
                // branch, where it is reported as a listener error.
                billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                    Timber.tag("product")
                        .d("Handle the new Purchase [$this]: ${billingResult.responseCode}  purchases=${purchases.toString()}")
                    step("PurchasesUpdatedListener Handle the new Purchase [$this]: ${billingResult.responseCode}  purchases=${purchases.toString()}")
                    flowUpdateListener.tryEmit(PurchaseWithStatus.SuccessListGoogle(purchases.toList()))

                    // nullification
                    currencyCode = null
                }

                // The cancellation carries the currencyCode from the product query made in
                // purchase, which is still set because only the OK branch clears it.
                billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                    flow.tryEmit(PurchaseWithStatus.GlobalGoogleError(GoogleBillingException.CanceledByUser(billingResult.responseCode, currencyCode)))
                    step("PurchasesUpdatedListener billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED")
                    step("PurchasesUpdatedListener PurchaseWithStatus.GlobalGoogleError(GoogleBillingException.CanceledByUser(billingResult.responseCode)")
                }

                else -> {
                    flow.tryEmit(PurchaseWithStatus.GlobalGoogleError(GoogleBillingException.BillingClientUpdateListenerError(billingResult.responseCode, currencyCode)))
                    step("PurchasesUpdatedListener billingResult.responseCode=${billingResult.responseCode} emit PurchaseWithStatus.GlobalGoogleError")
                }
            }
        }

    /**
     * Built once with the listener above and with pending one-time purchases enabled. Building it
     * does not connect it; getBillingClient starts the connection on first use.
     */
    private val billingClient =
        BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts().build()
            )
            .build()

    /**
     * Starts three collectors on the main thread when the repository is created. The scope is not
     * kept in a field, so nothing in this class cancels them.
     */
    init {
        (MainScope() + CoroutineName("sendPurchaseToServer")).apply {
            // collecting from Google
            launch {
                // Only SuccessListGoogle is handled here; any other value that reaches this flow
                // is ignored.
                flowUpdateListener.collect { purchaseWithStatus ->
                    Timber.tag("product")
                        .d("flowUpdateListener got calling with result: $purchaseWithStatus")
                    step("flowUpdateListener got calling with result: $purchaseWithStatus")
                    when (purchaseWithStatus) {
                        is PurchaseWithStatus.SuccessListGoogle -> {
                            // Pending purchases are dropped. For example, one PURCHASED and one
                            // PENDING purchase give a list of one, so the pending one is neither
                            // acknowledged nor sent to the backend.
                            val listSubsPurchased: ArrayList<Purchase> = arrayListOf()
                            purchaseWithStatus.purchases.forEach { purchase ->
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    listSubsPurchased.add(purchase)
                                }
                            }
                            // An empty list is still emitted. It leads to Processed with no
                            // purchases, which checkIsSuccessful reports as unsuccessful.
                            acknowledgeIfNeed.tryEmit(listSubsPurchased)
                            step("listAcknowledgeIfNeed is collected size is: ${listSubsPurchased.size}")
                        }

                        else -> {}
                    }
                }
            }
            // acknowledging in Google and sending to backend if SuccessOfGoogle
            launch {
                // Handles purchases one at a time, waiting 300 ms before and after each
                // acknowledgment, so n purchases take at least 600·n ms before the backend step
                // runs.
                acknowledgeIfNeed.collect { listAcknowledged ->
                    step("acknowledgeIfNeed size is: ${listAcknowledged.size}")
                    val acknowledgedList: ArrayList<PurchaseWithStatus> = arrayListOf()
                    listAcknowledged.forEach { subAcknowledged ->
                        delay(300L)
                        step("try acknowledge purchase: ${subAcknowledged.originalJson}")
                        // Purchases that are already acknowledged are passed on as Acknowledged
                        // without calling Play. Any exception becomes AcknowledgedGlobalError, so
                        // one failure does not stop the rest of the list.
                        val acknowledgeResultTry = runCatching {
                            if (!subAcknowledged.isAcknowledged) {                                         //  google store
                                acknowledgePurchase(purchase = subAcknowledged)
                            } else {
                                Timber.tag("product")
                                    .d("acknowledged Purchase already Acknowledged originalJson: ${subAcknowledged.originalJson}")
                                PurchaseWithStatus.Acknowledged(purchase = subAcknowledged)
                            }
                        }.getOrElse { exc ->
                            step("try acknowledge exc: $exc")
                            PurchaseWithStatus.AcknowledgedGlobalError(
                                purchase = subAcknowledged,
                                exc = exc
                            )
                        }

                        acknowledgedList.add(acknowledgeResultTry)

                        delay(300L)
                    }
                    step("acknowledgedList size is: ${acknowledgedList.size}")
                    // Records that did not end as Acknowledged pass through unchanged, so the
                    // emitted Processed list keeps one record per PURCHASED purchase, in the same
                    // order.
                    val processed =
                        processAndroidPurchase(
                            purchases = acknowledgedList
                        )
                    step("tryEmit PurchaseWithStatus.Processed")
                    flow.tryEmit(PurchaseWithStatus.Processed(purchases = processed))
                }
            }
            // error handler of acknowledging and server error
            launch(Dispatchers.IO) {
                // Clears the stored acknowledged flag when an acknowledgment failure is emitted on
                // flow itself. Such records nested inside a Processed list are not inspected here.
                flow.collect { flowEmitted ->
                    if (flowEmitted is PurchaseWithStatus.AcknowledgedError || flowEmitted is PurchaseWithStatus.AcknowledgedGlobalError) {
                        billingStorage.setIsAcknowledged(false)
                    }
                }
            }
        }

    }

    /**
     * Produces a status without retrying. If the client is ready or CONNECTED it returns Ready, if
     * it is CONNECTING it returns Connecting without waiting, and otherwise it starts a connection
     * and resumes when setup finishes.
     */
    private suspend fun getBillingClient(): BillingClientStatus = suspendCoroutine { continuation ->
        when (billingClient.isReady) {
            true -> {
                Timber.tag("product").d("billingClient.isReady=${billingClient.isReady}")
                continuation.resume(value = BillingClientStatus.Ready(billingClient = billingClient))
            }

            false -> {
                Timber.tag("product").d("billingClient.connectionState=${billingClient.connectionState}")
                when (billingClient.connectionState) {
                    BillingClient.ConnectionState.CONNECTED ->
                        continuation.resume(value = BillingClientStatus.Ready(billingClient = billingClient))

                    BillingClient.ConnectionState.CONNECTING ->
                        continuation.resume(value = BillingClientStatus.Connecting)

                    else -> {
                        Timber.tag("product").d("billingClient.startConnection from <${billingClient.connectionState}>")

                        // A setup code other than OK resumes with BillingClientConnectError, which
                        // getBillingClientWithRetry catches as an Error status. A disconnect is
                        // only logged and does not resume the coroutine.
                        billingClient.startConnection(object : BillingClientStateListener {
                            override fun onBillingSetupFinished(billingResult: BillingResult) {
                                val responseCode = billingResult.responseCode
                                when (responseCode) {
                                    BillingClient.BillingResponseCode.OK ->
                                        continuation.resume(value = BillingClientStatus.Ready(billingClient = billingClient))

                                    else -> continuation.resumeWithException(GoogleBillingException.BillingClientConnectError(responseCode))
                                }
                            }

                            override fun onBillingServiceDisconnected() {
                                step("Billing  client disconnected")
                                Timber.tag("product").d("Billing  client disconnected")
                            }
                        })
                    }
                }
            }
        }
    }


    /**
     * Looks up all given ids as subscription products. Any code other than OK resumes with
     * ProductDetailsError instead of a partial list.
     */
    private suspend fun queryProductDetailsAsync(skus: List<String>, billingClient: BillingClient): List<ProductDetails> {
        return suspendCoroutine { continuation ->
            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(
                    skus.map { sku ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    }
                ).build()
            ) { billingResult, productDetailsResult ->
                when (val responseCode =  billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> continuation.resume(productDetailsResult)
                    else -> continuation.resumeWithException(GoogleBillingException.ProductDetailsError(responseCode))
                }
            }
        }
    }

    /**
     * Single-id form of the list query.
     */
    suspend fun queryProducts(sku: String): List<ProductDetails> {
        return queryProducts(listOf(sku))
    }
    /**
     * Connection failures from getBillingClientWithRetry propagate to the caller. A failed product
     * query is only logged and returns an empty list.
     */
    suspend fun queryProducts(listSku: List<String>): List<ProductDetails> {
        step("queryProducts for skus=$listSku")
        val client = getBillingClientWithRetry()
        val prodDetails = runCatching {
            queryProductDetailsAsync(listSku, client)
        }.getOrElse {
            step("queryProducts exc=$it")
            Timber.tag("product").e("queryProductDetailsAsync $it")
            it.printStackTrace()
            return emptyList()
        }
        Timber.tag("product").d("from google sku[$listSku] resCount=${prodDetails?.size}")
        step("queryProducts from google sku[$listSku] resCount=${prodDetails?.size}")

        // A null offer list leaves currencyCode null. An empty offer list or empty pricing-phase
        // list makes first() throw NoSuchElementException out of this method. The field is
        // overwritten on every call, even with null.
        val currencyCode = prodDetails?.firstOrNull()?.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.priceCurrencyCode
        this.currencyCode = currencyCode
        Timber.tag("product").d("curCode=${currencyCode}")

        return prodDetails ?: emptyList()
    }

    /**
     * Makes three attempts, with a delay of i seconds after attempt i even when it succeeded. For
     * example, Connecting, Connecting, Connecting waits 0 + 1 + 2 = 3 s and then throws
     * BillingConnectError, and an Error on the last attempt rethrows its exception.
     */
    private suspend fun getBillingClientWithRetry(): BillingClient  {
        for (i in 0 until 3) {
            val billingClientStatus = try {
                Timber.tag("product").d("getBillingClient attempt=$i")
                getBillingClient()
            } catch (e: Throwable) {
                BillingClientStatus.Error(exc = e)
            }

            delay(i * 1000L)

            Timber.tag("product").d("billingClientStatus=$billingClientStatus")
            // Earlier attempts that are not Ready go round the loop again; only the third attempt
            // turns a non-Ready status into an exception.
            if (billingClientStatus is BillingClientStatus.Ready || i == 2) {
                return when (billingClientStatus) {
                    is BillingClientStatus.Ready -> billingClientStatus.billingClient
                    is BillingClientStatus.Idle, BillingClientStatus.Connecting -> throw GoogleBillingException.BillingConnectError
                    is BillingClientStatus.Error -> throw billingClientStatus.exc
                }
            }
        }
        throw GoogleBillingException.BillingConnectError
    }

    /**
     * Launches the Play purchase screen for one subscription. The outcome does not come back from
     * this call; it arrives later through purchasesUpdatedListener.
     */
    suspend fun purchase(activity: Activity, sku: String, purchaseContextId: String) {
        currencyCode = null
        // This query also sets currencyCode again, which the listener attaches to cancellation and
        // error results.
        val prodDetails = queryProducts(listOf(sku))
        val billingParams =
            prodDetails.first().let { productDetails ->
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .apply {
                                    productDetails.subscriptionOfferDetails?.get(0)?.offerToken?.let { offerToken ->
                                        setOfferToken(offerToken)
                                    }
                                }
                                .build()
                        )
                    )
                    .setObfuscatedAccountId(purchaseContextId)
                    .build()
            }
        step("try to launchBillingFlow")
        // The returned BillingResult is only logged, so a failed launch does not reach flow from
        // this method.
        val launchBillingFlow = billingClient.launchBillingFlow(activity, billingParams)
        Timber.tag("product").d("launched Purchase for sku=$sku billingResult=${launchBillingFlow}")
    }

    /**
     * Always resumes normally: a code other than OK is returned as AcknowledgedError instead of
     * being thrown, so callers branch on the returned type.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): PurchaseWithStatus {
        return suspendCoroutine { continuation ->
            Timber.tag("product").d("call client to acknowledge Purchase: ${purchase.originalJson}")
            // google check
            billingClient.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()
            ) { acknowledgeBillingResult ->
                when (val code = acknowledgeBillingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        Timber.tag("product").d("acknowledged Purchase: ${purchase.originalJson} can send to server")
                        continuation.resume(value = PurchaseWithStatus.Acknowledged(purchase = purchase))
                        // On success the stored acknowledged flag is set to false.
                        // getAndAcknowledge writes its final flag after all of its acknowledgments
                        // have run.
                        billingStorage.setIsAcknowledged(false)
                    }

                    else -> continuation.resume(
                        value = PurchaseWithStatus.AcknowledgedError(
                            purchase = purchase,
                            exc = GoogleBillingException.BillingClientAcknowledgeError(code)
                        )
                    )
                }
            }
        }
    }

    /**
     * Pairs backend products with Play product details by sku. A backend failure is rethrown,
     * while a Play lookup failure yields an empty list.
     */
    suspend fun getProducts(): List<ProductExt> {
        val productsResult = backendBillingRepository.getAvailableProducts()
        // Result always carries an exception when it is a failure, so the generic exception here
        // is only a type-level fallback.
        if (productsResult.isFailure) {
            throw productsResult.exceptionOrNull() ?: Exception("Something went wrong")
        }

        // Blank skus are skipped so they are never sent to Play.
        val backendProductItems = productsResult.getOrThrow().filter { it.sku.isNotBlank() }

        val resGoogle = queryProducts(
            listSku = backendProductItems.map { it.sku }
        )

        // The order follows Play's results. Play products with no backend entry are dropped, and
        // if the backend lists a sku twice, the first entry is used.
        return buildList {
            resGoogle.forEach { p ->
                val backendItem = backendProductItems.find { it.sku == p.productId }
                if (backendItem != null) {
                    add(ProductExt(p, backendItem))
                }
            }
        }
    }

    // for debug only
    suspend fun getProductsDebug(): List<ExtBackendProductData> {
        // Returns an empty list on backend failure instead of throwing.
        return backendBillingRepository.getAvailableProducts().getOrNull() ?: emptyList()
    }

    /**
     * productId identifies the backend product used to create the context, and sku identifies the
     * Play product to buy.
     */
    suspend fun buyProduct(productId: String, sku: String, activity: Activity) {
        logBillingRepository.reset()
        step("purchase action sku = $sku")
        step("try to create context id")
        // A backend failure throws here, before any Play screen is shown.
        val purchaseContext = backendBillingRepository.createPurchaseContext(productID = productId).getOrThrow()
        step("created contextId=${purchaseContext.id}")
        return purchase(activity, sku, purchaseContext.id)
    }

    // for debug only
    suspend fun buyTest(activity: Activity) {
    }

    /**
     * Sends each Acknowledged purchase to the backend and returns a list of the same length in the
     * same order. For example, [AcknowledgedError(a), Acknowledged(b) with backend failure] gives
     * [AcknowledgedError(a), ProcessedBackendError(b)].
     */
    private suspend fun processAndroidPurchase(purchases: List<PurchaseWithStatus>): List<PurchaseWithStatus> {
        val purchasesResult = arrayListOf<PurchaseWithStatus>()
        step("try process purchases size is: ${purchases.size}")
        purchases.forEach { respAcknowledgedPurchase ->
            if (respAcknowledgedPurchase !is PurchaseWithStatus.Acknowledged) {
                Timber.d("already with exception, just add = $respAcknowledgedPurchase")
                purchasesResult.add(respAcknowledgedPurchase)
                step("!!! not acknowledged !!! just put as is")
                return@forEach
            }
            step("try process purchases: $respAcknowledgedPurchase")

            // The backend receives the purchase's original JSON encoded as base64, together with
            // its Play signature. A thrown exception and a failed Result are both recorded as
            // ProcessedBackendError.
            val resultTry = try {
                backendBillingRepository.processAndroidPurchase(
                    purchaseInfoBase64 = respAcknowledgedPurchase.purchase.originalJson.toBase64(),
                    signature = respAcknowledgedPurchase.purchase.signature
                )
            } catch (e: Throwable) {
                Timber.d("server error exc = $e")
                purchasesResult.add(
                    PurchaseWithStatus.ProcessedBackendError(
                        purchase = respAcknowledgedPurchase.purchase,
                        exc = e
                    )
                )
                step("server error exc = $e emit PurchaseWithStatus.ProcessedBackendError")
                delay(300L)
                return@forEach
            }
            Timber.d("purchase result = $resultTry")
            // On success the Acknowledged record is kept as it is, so callers see success as the
            // absence of an error type.
            if (resultTry.isSuccess) {
                purchasesResult.add(respAcknowledgedPurchase)
                step("result success")
            } else {
                purchasesResult.add(
                    PurchaseWithStatus.ProcessedBackendError(
                        purchase = respAcknowledgedPurchase.purchase,
                        exc = resultTry.exceptionOrNull()
                            ?: Throwable("Undefined backend error: result is$resultTry")
                    )
                )
                step("result ProcessedBackendError: ${resultTry.exceptionOrNull()}")
            }
            // A 300 ms pause follows each backend call, whether it succeeded or returned a failed
            // Result.
            delay(300L)
        }
        return purchasesResult
    }

    /**
     * Queries owned subscriptions only. A code other than OK resolves with an empty list instead
     * of throwing, so callers must check the response code.
     */
    private suspend fun queryPurchases(client: BillingClient): PurchasesResult {
        return suspendCoroutine { continuation ->
            Timber.tag("product").d("call client to queryPurchases")
            // google check
            client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult, listPurchases ->
                if (BillingClient.BillingResponseCode.OK == billingResult.responseCode) {
                    Timber.tag("product").d("onQueryPurchasesResponse listPurchases: $listPurchases")
                    // Null entries from Play are removed before the result is built.
                    continuation.resume(PurchasesResult(billingResult, listPurchases.filterNotNull()))
                } else {
                    continuation.resume(PurchasesResult(billingResult, emptyList()))
                }
            }
        }
    }

    /**
     * Acknowledges owned but unacknowledged subscriptions in Play without sending them to the
     * backend. It then stores whether every one of them succeeded. Every exception is caught and
     * only logged.
     */
    suspend fun getAndAcknowledge() {
        try {
            currencyCode = null
            val client = getBillingClientWithRetry()
            val purchaseResult = queryPurchases(client)
            // A failed query returns here without changing the stored flag.
            if (purchaseResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Timber.tag("product")
                    .d("error acknowledging prodDetailResult.billingResult = ${purchaseResult.billingResult}")
                return
            }
            // Purchases are handled one at a time, with a 300 ms pause after each acknowledgment.
            var successCount = 0;
            (purchaseResult.purchasesList).filter { purchase -> !purchase.isAcknowledged }
                .forEachIndexed { index, purchaseNotAcknowledged ->
                    when (val resultAcknowledgePurchase =
                        acknowledgePurchase(purchaseNotAcknowledged)) {
                        is PurchaseWithStatus.Acknowledged -> {
                            Timber.tag("product")
                                .d("acknowledged successfully Purchase: $purchaseNotAcknowledged")
                            successCount++
                        }

                        else -> {
                            Timber.tag("product")
                                .d("error acknowledging Purchase: $purchaseNotAcknowledged res=$resultAcknowledgePurchase")
                        }
                    }
                    delay(300L)
                }
            // For example, 2 successes out of 3 unacknowledged purchases stores false. With no
            // unacknowledged purchases, 0 == 0 stores true.
            val successStatus =
                successCount == purchaseResult.purchasesList.filter { purchase -> !purchase.isAcknowledged }.size
            billingStorage.setIsAcknowledged(successStatus)
            Timber.tag("product").d("acknowledged successStatus=$successStatus")
        } catch (e: Throwable) {
            Timber.tag("product").d("error acknowledging thr: $e")
        }
    }

    /**
     * Sends already-acknowledged subscriptions to the backend again and emits the combined result
     * on flow. Unacknowledged purchases are skipped here.
     */
    suspend fun restore() {
        try {
            step("try restore get purchased purchases")
            currencyCode = null
            val client = getBillingClientWithRetry()
            val purchaseResult = queryPurchases(client)
            step("prodDetailResult.billingResult.responseCode = ${purchaseResult.billingResult.responseCode} [BillingClient.BillingResponseCode.OK=${BillingClient.BillingResponseCode.OK}]")
            // A failed query is reported on flow as GlobalGoogleError with
            // BillingClientRestoreError, and no backend call is made.
            if (purchaseResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                step("tryEmit PurchaseWithStatus.Processed")
                flow.tryEmit(PurchaseWithStatus.GlobalGoogleError(GoogleBillingException.BillingClientRestoreError(purchaseResult.billingResult.responseCode)))
                Timber.tag("product").d("error restoring prodDetailResult.billingResult = ${purchaseResult.billingResult}")
                return
            }
            // Each purchase is wrapped as Acknowledged so that processAndroidPurchase sends it to
            // the backend.
            val listPruchasesSorted = purchaseResult.purchasesList.filter { purchase -> purchase.isAcknowledged }.map { PurchaseWithStatus.Acknowledged(purchase = it) }
            step("try processAndroidPurchase counts=${listPruchasesSorted.size}")
            val processed =
                processAndroidPurchase(
                    purchases = listPruchasesSorted
                )
            step("tryEmit PurchaseWithStatus.Processed")
            flow.tryEmit(PurchaseWithStatus.Processed(purchases = processed))
            Timber.tag("product").d("restore completed")
        } catch (e: Throwable) {
            Timber.tag("product").d("error restoring thr: $e")
            step("tryEmit PurchaseWithStatus.Processed")
            // Connection failures and any other exception reach subscribers of flow as
            // RestoringError.
            flow.tryEmit(PurchaseWithStatus.RestoringError(e))
        }
    }
}
