/*
 * Writes every WireGuard backend log line to the SDK logger at verbose level and drops the tag.
 */
package com.dorrotra.sdk.log

import com.dorrotra.sdk.Logger
import com.wireguard.android.backend.BackendLogListener

class WireLogPrinter : BackendLogListener {
    companion object {
        private val logger = Logger.provide("WireGuard")
    }

    override fun onBackendLog(tag: String, log: String) {
        logger.v(log)
    }
}
