/*
 * Passes each VPN state to the model and marks the session as expired when an error state comes
 * from rejected authorization.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.ExtVpnState
import com.dorrotra.sdk.api.AuthStateHandler
import com.dorrotra.sdk.api.UnauthorizedServerException
import com.dorrotra.sdk.api.authorizer.AuthorizerException
import kotlinx.coroutines.flow.FlowCollector

internal class InitializeStateCollector(
    private val model: DashboardViewModel
) : FlowCollector<ExtVpnState> {
    override suspend fun emit(value: ExtVpnState) {
        // Runs before the error check, so every state reaches the model, whether or not it is an
        // error.
        model.stateUpdate(value)
        when (value) {
            is ExtVpnState.ERROR -> {
                val ex  = value.ex
                // Checks the exception itself and only one level of cause. A 401 need-auth
                // exception counts only when it is the direct cause.
                val unauthorisedException = ex is UnauthorizedServerException ||
                        ex.cause is UnauthorizedServerException ||
                        ex.cause is AuthorizerException.NeedAuthException_401

                if (unauthorisedException) {
                    // This collector only ever sets the flag to true and never clears it.
                    AuthStateHandler.sessionExpired(true)
                }
            }
            else -> {}
        }
    }

}
