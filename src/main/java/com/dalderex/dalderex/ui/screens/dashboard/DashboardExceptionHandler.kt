/*
 * Handles exceptions from dashboard coroutines. Chain failures and VPN permission denials are
 * shown to the user as an Error state and tracked as chain exceptions. Any other exception is only
 * tracked. Extending AbstractCoroutineContextElement with the CoroutineExceptionHandler key lets
 * an instance be added directly to a coroutine context.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import android.os.Bundle
import com.common.TypeEvent
import com.dorrotra.sdk.api.ChainProceedException
import com.dorrotra.sdk.api.VpnPermissionDeniedException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class DashboardExceptionHandler(
    private val model: DashboardViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Unmatched exceptions leave the UI state as it was. Every tracked string joins the
        // message, the cause's message and the full stack trace.
        when (exception) {
            is ChainProceedException -> {
                model._uiState.postValue(DashboardUi.Error(exception))

                model.tracker.trackEvent(TypeEvent.DashboardChainException, Bundle().apply { putString("DashboardViewModel", "${exception.message}  :: ${exception.cause?.message}  :: ${exception.stackTraceToString()}") })
            }
            is VpnPermissionDeniedException -> {
                model._uiState.postValue(DashboardUi.Error(exception))
                model.tracker.trackEvent(TypeEvent.DashboardChainException, Bundle().apply { putString("DashboardViewModel", "${exception.message}  :: ${exception.cause?.message}  :: ${exception.stackTraceToString()}") })
            }
            else -> {
                model.tracker.trackEvent(TypeEvent.DashboardException, Bundle().apply { putString("DashboardViewModel", "${exception.message}  :: ${exception.cause?.message}  :: ${exception.stackTraceToString()}") })
            }
        }
        // Runs for every exception after tracking, whichever branch matched.
        exception.printStackTrace()
    }
}
