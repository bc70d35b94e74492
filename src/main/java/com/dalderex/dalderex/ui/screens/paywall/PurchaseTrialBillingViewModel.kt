/*
 * Runs the paywall screen's product loading, selection and purchase. fetchPurchases reads products
 * from the billing repository on an IO coroutine. The purchase factory turns them into either all
 * plans or a single paywall product, depending on the screen-flow config. The list is published as
 * PurchasesUi.Purchases and the first item is preselected. updateSelectedItem marks the chosen
 * item in both uiState and selectedItem and saves the list as oldItems, which clickErrorCancel and
 * resetState publish again. confirm buys the selected product through the repository.
 */
package com.dalderex.dalderex.ui.screens.paywall

import android.app.Activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privenex.domain.entities.ProductData
import com.dalderex.dalderex.DaldeRexScreenFlowConfig
import com.dalderex.dalderex.domain.Navigator
import com.dalderex.dalderex.domain.repository.BillingRepository
import com.dalderex.dalderex.domain.repository.ProductExt
import com.dalderex.dalderex.domain.repository.PurchaseTrialWithStatus
import com.dalderex.dalderex.ui.screens.profile.ProfileState

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class PurchaseTrialBillingViewModel @Inject constructor(
    private val navigator: Navigator,
    private val gbRep: BillingRepository,
    private val purchaseFactory: PurchaseFactory,
    private val screenFlowConfig: DaldeRexScreenFlowConfig
) : ViewModel() {

    /**
     * Last list with selection flags applied, used to restore the Purchases state after an error
     * or reset. It starts empty, so restoring before any selection shows no items.
     */
    private var oldItems: List<ProductData> = arrayListOf()
    private val _uiState = MutableLiveData<PurchasesUi>(PurchasesUi.Loading)
    val uiState: LiveData<PurchasesUi> get() = _uiState
    private val _selectedItem: MutableLiveData<ProductData?> = MutableLiveData(null)
    val selectedItem: LiveData<ProductData?> get() = _selectedItem
    private var _state: MutableState<ProfileState> = mutableStateOf(ProfileState())
    val state: State<ProfileState> = _state

    /**
     * Handles exceptions that escape coroutines launched with it. It posts an UnhandledError state
     * and reports the message to the repository.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _: CoroutineContext, exception: Throwable ->
        _uiState.postValue(PurchasesUi.Error(PurchaseTrialWithStatus.UnhandledError(exception)))
        gbRep.errorHandlerExperimental("exceptionHandler  PurchaseTrialBillingViewModel exception = $exception")
    }

    fun fetchPurchases() {
        _uiState.postValue(PurchasesUi.Loading)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            Timber.tag("product").d("try get products")
            // Declared outside the try so the catch can tell whether products had arrived before
            // the failure. An empty list gives GlobalBackendNoProductsError; otherwise, for
            // example when the factory throws after products were read, the result is
            // ViewModelError.
            var res: List<ProductExt> = listOf()
            try {
                res = gbRep.getProducts()
                Timber.tag("product").d("res = ${res.map { it.productId }}")
                val purchasePaywallProducts: List<ProductData> = if (screenFlowConfig.showAllPlansOnPayWallScreen()) {
                    purchaseFactory.getPurchasePaywallProducts(res)
                } else {
                    purchaseFactory.getPurchasePaywallProduct(res)
                }
                _uiState.postValue(PurchasesUi.Purchases(purchasePaywallProducts))
                // An empty paywall list leaves the selection untouched.
                purchasePaywallProducts.firstOrNull()?.let { item: ProductData ->
                    updateSelectedItem(item)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    if (res.isEmpty()) {
                        _uiState.postValue(PurchasesUi.Error(PurchaseTrialWithStatus.GlobalBackendNoProductsError(e)))
                    } else {
                        _uiState.postValue(PurchasesUi.Error(PurchaseTrialWithStatus.ViewModelError(e)))
                    }
                }
            }
        }
    }

    fun closePurchaseView() {
        navigator.navigateTo(Navigator.NavTarget.Dashboard)
    }

    /**
     * Maps the current Purchases list so that only items whose id matches get selected = true. For
     * ids a, b, c and item b, the result is a false, b true, c false, and selectedItem becomes the
     * copy of b. If uiState is not Purchases, uiState is left alone and oldItems becomes empty. If
     * no id matches, every item is deselected and selectedItem keeps its previous value.
     */
    fun updateSelectedItem(item: ProductData) {
        val newItems = (_uiState.value as? PurchasesUi.Purchases)?.items?.map {
            val isSelected = it.id == item.id
            if (isSelected) {
                _selectedItem.value = it.copy(selected = isSelected)
            }
            return@map it.copy(selected = isSelected)
        }
        if (uiState.value is PurchasesUi.Purchases) {
            _uiState.postValue((uiState.value!! as PurchasesUi.Purchases).copy(items = newItems ?: emptyList()))
        }
        oldItems = newItems ?: emptyList()
    }

    /**
     * Does nothing when no item is selected.
     */
    fun confirm(context: Activity) {
        selectedItem.value?.let { selectedItem: ProductData ->
            purchaseSpecial(selectedItem.sku, selectedItem.id, context)
        }
    }

    /**
     * Shows Loading, then buys on IO. This method posts no state after buyProduct returns, so the
     * list reappears only through resetState or clickErrorCancel. A thrown exception becomes Error
     * through the exception handler.
     */
    private fun purchaseSpecial(sku: String, productId: String, context: Activity) {
        _uiState.postValue(PurchasesUi.Loading)
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { gbRep.buyProduct(productId, sku, context) }
    }

    /**
     * Restores the saved list with its selection flags.
     */
    fun clickErrorCancel() {
        _uiState.postValue(PurchasesUi.Purchases(oldItems))
    }

    fun resetState() {
        _uiState.postValue(PurchasesUi.Purchases(oldItems))
    }
}
