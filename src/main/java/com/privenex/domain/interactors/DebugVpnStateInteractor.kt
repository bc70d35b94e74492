/*
 * Injectable holder of the external API with no behaviour of its own.
 */
package com.privenex.domain.interactors

import javax.inject.Inject

class DebugVpnStateInteractor @Inject constructor(
    private val extApi: ExtApi
)
