/*
 * Passes a token and auth type straight to ExtApi, suspending until that call returns.
 */
package com.privenex.domain.interactors

import javax.inject.Inject

class DebugTokenInjector @Inject constructor(
    private val extApi: ExtApi
) {
    suspend fun injectToken(token: String, authType: String) {
        extApi.injectToken(token, authType)
    }
}
