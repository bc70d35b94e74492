/*
 * Watches backend log lines for keepalive receipts and exposes the time of the latest one, in
 * milliseconds, as a flow.
 */
package com.dorrotra.sdk.log

import com.dorrotra.sdk.RemoteVpn
import com.wireguard.android.backend.BackendLogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class KeepAliveLogHandler(private val remoteVpn: RemoteVpn, private val scope: CoroutineScope) : BackendLogListener {

    companion object {
        /**
         * matches() must cover the whole line, so the leading and trailing .* let the phrase sit
         * anywhere within it.
         */
        private val REGEX = ".*Receiving keepalive packet.*".toRegex()
    }

    /**
     * Holds 0 until the first keepalive line is seen.
     */
    private val lastKeepAlive = MutableStateFlow(0L)

    fun lastTs(): Flow<Long> = lastKeepAlive

    override fun onBackendLog(tag: String?, log: String?) {
        if (log != null && REGEX.matches(log)) {
            scope.launch {
                lastKeepAlive.emit(System.currentTimeMillis())
            }
        }
    }

}
