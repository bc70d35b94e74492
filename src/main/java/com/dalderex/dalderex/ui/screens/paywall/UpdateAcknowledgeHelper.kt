/*
 * Checks BillingStorage's acknowledgement flag on the IO dispatcher and, only when it is false,
 * asks BillingRepository to fetch and acknowledge the purchase, logging each stage.
 */
package com.dalderex.dalderex.ui.screens.paywall

import com.dalderex.dalderex.domain.repository.BillingRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acknowledges the purchase through BillingRepository.getAndAcknowledge()
 * when the storage does not report it as acknowledged yet.
 */
class UpdateAcknowledgeHelper @Inject constructor(
    private val gbRep: BillingRepository,
    private val storage: BillingStorage,
) {

    fun update(scope: CoroutineScope, exceptionHandler: CoroutineExceptionHandler) {
        // Runs in the caller's scope, so it ends when that scope is cancelled; uncaught exceptions
        // are passed to the supplied handler.
        scope.launch(Dispatchers.IO + exceptionHandler) {
            Timber.tag("product").d("check acknowledged")
            if (!storage.isAcknowledged()) {
                Timber.tag("product").d("isAcknowledged = false, updating...")
                gbRep.getAndAcknowledge()
            }
            Timber.tag("product").d("check acknowledged completed")
        }
    }
}
