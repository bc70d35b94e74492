/*
 * Loads purchasable plans by combining the user's current licences, the backend's product list and
 * store prices. It exposes them through one LiveData and starts purchases and restores, turning
 * the billing repository's result flow into UI state or navigation. loadPlans runs initPlansState
 * on the IO dispatcher. Each purchase or restore entry point first sets plansViewModelMode and
 * then launches the billing call. The collector started in init reads that mode when the result
 * arrives, so the mode must be set before the call. In the shown code, every change to uiState
 * goes through updateState.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.EventTracker
import com.privenex.domain.entities.ExtBackendProductData
import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.DaldeRexScreenFlowConfig
import com.dalderex.dalderex.domain.LinksProvider
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.repository.BackendBillingRepository
import com.dalderex.dalderex.domain.repository.BillingRepository
import com.dalderex.dalderex.domain.repository.LicencesRepository
import com.dalderex.dalderex.domain.repository.PurchaseWithStatus
import com.dalderex.dalderex.domain.repository.checkIsSuccessful
import com.dalderex.dalderex.ui.screens.paywall.openCustomUrl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

class PlansViewModel @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val backendBillingRepository: BackendBillingRepository,
    private val licencesRepository: LicencesRepository,
    private val gbRep: BillingRepository,
    private val plansNameFormatter: PlansNameFormatter,
    private val plansFactory: PlansFactory,
    private val purchaseErrorMapper: PurchaseErrorMapper,
    private val navigator: Navigator,
    private val linksProvider: LinksProvider,
    private val tracker: EventTracker,
    private val screenFlowConfig: DaldeRexScreenFlowConfig,
) : ViewModel() {

    /**
     * Starts as a default PurchasablePlansData and is written only through updateState's
     * postValue, so coroutines on the IO dispatcher can update it.
     */
    val uiState: MutableLiveData<PurchasablePlansData> = MutableLiveData(PurchasablePlansData())

    private var selectedPlan: String? = null

    /**
     * Any uncaught exception in a coroutine launched with this handler becomes an Error status
     * wrapping ViewModelError, and is also passed as text to the repository's error handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        updateState(plansStatus = PlansStatus.Error(PurchaseWithStatus.ViewModelError(exception)))
        gbRep.errorHandlerExperimental("exceptionHandler PlansViewModel exception = $exception")
    }

    /**
     * Failures of the licence and product calls are flattened by getOrNull into null or an empty
     * list, so only the emptiness checks below decide which error is shown; forceUpdate = true
     * asks for fresh licences on every load.
     */
    private suspend fun initPlansState() {
        val plansData = licencesRepository.getCurrentLicences(forceUpdate = true).getOrNull()


        // A failed backend call yields an empty list, which leads to GlobalBackendNoProductsError
        // below.
        val listOfProds = backendBillingRepository.getAvailableProducts().getOrNull() ?: listOf()

        // Every product's sku is logged, but only non-blank ones are queried; for example skus
        // "a", "" and "b" produce the query list ["a", "b"].
        val skuList = listOfProds
            .onEach { Timber.tag("licences").d("sku=>${it.sku}") }
            .filter { it.sku.isNotBlank() }.map { it.sku }


        val googlePrices = gbRep.queryProducts(skuList)

        Timber.tag("licences").d("licences[${plansData?.size}] => $plansData")

        //we dont have any supported products = error
        if (listOfProds.isEmpty()) {
            updateState(plansStatus = PlansStatus.Error(PurchaseWithStatus.GlobalBackendNoProductsError))
            return
        }

        //we dont have any products from google - error
        if (googlePrices.isEmpty()) {
            // Reached only when the backend list is non-empty, because the backend check comes
            // first; if both sides are empty, the backend error is the one reported.
            updateState(plansStatus = PlansStatus.Error(PurchaseWithStatus.GlobalGoogleNoProductsError))
            return
        }

        //we have some data on either side

        val plansFactoryData = plansFactory.getPlansByPeriod(plansData ?: listOf(), listOfProds, googlePrices)
        // The factory returns a pair: first holds the period strings that become periodSet, and
        // second holds the per-period product data turned into plans below.
        val plansFromService = plansFactoryData.second

        // Each plan is keyed by its periodStr and given a display name derived from that same
        // period.
        val plans = plansFromService.map { PurchasablePlan(it.periodStr, plansNameFormatter.mapPeriodToName(it.periodStr), it) }
        val selectedFree =
            try {
                // first() throws on an empty period list; the catch turns that into null, and
                // updateState then leaves the previous selectedPeriod unchanged.
                plansFactoryData.first.toList().first()
            } catch (e: Throwable) {
                null
            }

        // One call sets periods, plans, selection and Loaded together, so observers never see
        // Loaded with stale plans.
        updateState(plansFactoryData.first, plans, selectedFree, PlansStatus.Loaded)
    }

    fun loadPlans() {
        // Loading is posted before the launch, so the UI shows progress while the IO work runs.
        updateState(plansStatus = PlansStatus.Loading)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            initPlansState()
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher and neither changes plansViewModelMode nor posts
     * Loading.
     */
    fun buyTest(activity: Activity) {
        viewModelScope.launch {
            gbRep.buyTest(activity)
        }
    }

    /**
     * Defaults to DEFAULT and is never reset after a result is handled, so any later flow emission
     * is read in the most recently set mode.
     */
    private var plansViewModelMode: RestorePressedFrom = RestorePressedFrom.DEFAULT

    init {
        // Only resets the plans and shows Loading; fetching still needs a loadPlans call.
        updateState(availablePlans = listOf(), plansStatus = PlansStatus.Loading)

        // This collector lives as long as the ViewModel and feeds every purchase or restore result
        // to processResultOfActions on the IO dispatcher, so navigation calls come from that
        // thread.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            gbRep.flow.collect { purchase ->
                Timber.tag("product").d("purchase flow[${gbRep.flow}] state: $purchase")
                processResultOfActions(purchase)
            }
        }
    }

    /**
     * Processes the latest purchase-related operation and updates the UI/navigation accordingly.
     *
     * The method reacts differently depending on the current [plansViewModelMode]:
     *
     * - [RestorePressedFrom.DEFAULT]:
     *   - If the operation is successful, navigates to the purchase success screen.
     *   - If it fails, updates the UI error state.
     *
     * - [RestorePressedFrom.RESTORE_FROM_PURCHASE]:
     *   - If the operation is successful, navigates to the purchases restore success screen.
     *   - If it fails, navigates to the purchases restore failed screen with a mapped error message.
     *
     * - [RestorePressedFrom.RESTORE_FAILED]:
     *   - If the operation is successful, navigates to the purchases restore success screen.
     *   - If it fails, updates the UI error state.
     *
     * @param purchaseWithStatus The result of a purchase or restore attempt.
     */
    internal fun processResultOfActions(purchaseWithStatus: PurchaseWithStatus) {
        // In all three modes, a status that is neither Processed nor ThrowableStatus just returns
        // the screen to Loaded.
        when (plansViewModelMode) {
            RestorePressedFrom.DEFAULT -> {
                if (purchaseWithStatus is PurchaseWithStatus.Processed) {
                    // checkIsSuccessful yields a pair: first is the success flag, and second is
                    // the failure detail wrapped into PurchaseFailed on the error path.
                    val result = purchaseWithStatus.checkIsSuccessful()
                    if (result.first) {
                        navigator.navigateTo(Navigator.NavTarget.PurchaseSuccessScreen)
                    } else {
                        updateState(plansStatus = PlansStatus.Error(PurchaseWithStatus.PurchaseFailed(result.second)))
                    }
                } else {
                    if (purchaseWithStatus is PurchaseWithStatus.ThrowableStatus) {
                        updateState(plansStatus = PlansStatus.Error(purchaseWithStatus))
                    } else {
                        updateState(plansStatus = PlansStatus.Loaded)
                    }
                }
            }

            RestorePressedFrom.RESTORE_FROM_PURCHASE -> {
                if (purchaseWithStatus is PurchaseWithStatus.Processed) {
                    val result = purchaseWithStatus.checkIsSuccessful()
                    if (result.first) {
                        navigator.navigateTo(Navigator.NavTarget.PurchasesRestoreSuccess)
                    } else {
                        // In this mode, failures leave uiState as it is and carry the mapped error
                        // text to the restore-failed screen.
                        navigator.navigateTo(
                            Navigator.NavTargetExt(
                                Navigator.NavTarget.PurchasesRestoreFailed,
                                purchaseErrorMapper.mapError(PurchaseWithStatus.PurchaseFailed(result.second)).text
                            )
                        )
                    }
                } else {
                    if (purchaseWithStatus is PurchaseWithStatus.ThrowableStatus) {
                        navigator.navigateTo(
                            Navigator.NavTargetExt(
                                Navigator.NavTarget.PurchasesRestoreFailed,
                                purchaseErrorMapper.mapError(purchaseWithStatus).text
                            )
                        )
                    } else {
                        updateState(plansStatus = PlansStatus.Loaded)
                    }
                }
            }

            RestorePressedFrom.RESTORE_FAILED -> {
                if (purchaseWithStatus is PurchaseWithStatus.Processed) {
                    val result = purchaseWithStatus.checkIsSuccessful()
                    if (result.first) {
                        navigator.navigateTo(Navigator.NavTarget.PurchasesRestoreSuccess)
                    } else {
                        updateState(plansStatus = PlansStatus.Error(PurchaseWithStatus.PurchaseFailed(result.second)))
                    }
                } else {
                    if (purchaseWithStatus is PurchaseWithStatus.ThrowableStatus) {
                        updateState(plansStatus = PlansStatus.Error(purchaseWithStatus))
                    } else {
                        updateState(plansStatus = PlansStatus.Loaded)
                    }
                }
            }
        }
    }

    /**
     * Both the private field and the UI state get the period; updateState accepts it because the
     * parameter is non-null here.
     */
    fun clickPlan(period: String) {
        selectedPlan = period
        updateState(selectedPeriod = period)
    }

    /**
     * Each non-null argument replaces its field through copy, and null means keep, so no field can
     * be cleared through this method; for example, updateState(plansStatus = Loading) on data with
     * selectedPeriod "month" keeps "month".
     */
    private fun updateState(
        periodSet: List<String>? = null,
        availablePlans: List<PurchasablePlan>? = null,
        selectedPeriod: String? = null,
        plansStatus: PlansStatus? = null,
    ) {
        // Falls back to a fresh default object if the LiveData holds no value yet.
        val currentData = uiState.value ?: PurchasablePlansData()
        val updatedData1 = periodSet?.let { currentData.copy(periodSet = it) } ?: currentData
        val updatedData2 = availablePlans?.let { updatedData1.copy(availablePlans = it) } ?: updatedData1
        val updatedData3 = selectedPeriod?.let { updatedData2.copy(selectedPeriod = it) } ?: updatedData2
        val updatedData4 = plansStatus?.let { updatedData3.copy(plansStatus = it) } ?: updatedData3
        uiState.postValue(updatedData4)
    }

    fun setToIdle() {
        // Idle marks the error or progress state as dismissed without touching plans or selection.
        updateState(plansStatus = PlansStatus.Idle)
    }

    fun upgradeClick(extProdData: ExtBackendProductData, actvity: Activity) {
        // purchaseSpecial sets DEFAULT again, so this assignment only repeats it.
        plansViewModelMode = RestorePressedFrom.DEFAULT
        // Note the argument order: this call passes sku then id, and purchaseSpecial forwards them
        // to buyProduct as productId then sku.
        purchaseSpecial(extProdData.sku, extProdData.id, actvity)
    }

    /**
     * Loading stays shown until the billing flow emits a result for processResultOfActions to
     * handle.
     */
    fun purchaseSpecial(sku: String, productId: String, activity: Activity) {
        plansViewModelMode = RestorePressedFrom.DEFAULT

        updateState(plansStatus = PlansStatus.Loading)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            gbRep.buyProduct(productId, sku, activity)
        }
    }

    fun clickSendAndReport() {
        //close current screen
        updateState(plansStatus = PlansStatus.Idle)

        //go to problem report
        navigator.navigateTo(Navigator.NavTarget.ReportProblem)
    }

    /**
     * Opens the pay-direct link from linksProvider with the caller's Context after clearing the
     * current status.
     */
    fun clickGoToWebsite(ctx: Context) {
        //close current screen
        updateState(plansStatus = PlansStatus.Idle)

        //go to payDirect
        openCustomUrl(ctx, linksProvider.providePayDirect())
    }

    fun clickErrorCancel() {
        //close the current error
        updateState(plansStatus = PlansStatus.Idle)
    }

    /**
     * Restore results are shown as restore-success or restore-failed screens, including failures,
     * instead of inline errors.
     */
    fun restoreFromPurchases() {
        /**
         * the results of the restore are handled according to this mode
         */
        plansViewModelMode = RestorePressedFrom.RESTORE_FROM_PURCHASE

        restore()
    }

    fun goToSignIn() {
        navigator.navigateTo(Navigator.NavTarget.SignIn)
    }

    /**
     * Unlike restoreFromPurchases, a failed restore here stays on this screen as an Error state,
     * and only success navigates.
     */
    fun restoreFromFailed() {
        /**
         * the results of the restore are handled according to this mode
         */
        plansViewModelMode = RestorePressedFrom.RESTORE_FAILED
        restore()
    }

    /**
     * The repository call returns nothing to this method; its outcome arrives through gbRep.flow
     * and is interpreted by the mode set just before.
     */
    private fun restore() {
        updateState(plansStatus = PlansStatus.Loading)

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            gbRep.restore()
        }
    }

}
