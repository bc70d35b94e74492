/*
 * Fans each backend log line out to every delegate listener, in list order.
 */
package com.dorrotra.sdk.log

import com.wireguard.android.backend.BackendLogListener

class WireLogHandlerUseCase(
    private val delegates: List<BackendLogListener>
) : BackendLogListener {

    override fun onBackendLog(tag: String, log: String) {
        delegates.forEach { it.onBackendLog(tag, log) }
    }
}
