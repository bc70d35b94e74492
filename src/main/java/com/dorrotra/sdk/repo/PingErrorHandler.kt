/*
 * Suspending handler that receives connect data, a connection and a throwable.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.WireConnection

interface PingErrorHandler {
  suspend fun onError(
    connectDataResponse: ConnectDataResponse,
    wireConnection: WireConnection,
    ex: Throwable,
  )
}
