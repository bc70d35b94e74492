/*
 * Performs one in-app request/response round trip over broadcasts. A fresh request id is sent with
 * ACTION_REQUEST_DATA, and a temporary receiver waits for an ACTION_DATA_RESPONSE carrying the
 * same id. The caller suspends on a one-slot channel until the reply arrives or ten seconds pass.
 * The receiver is registered before sending and unregistered in finally, so each call owns its
 * receiver only for its own duration.
 */
package com.dalderex.dalderex.data.periodicjob

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel

import timber.log.Timber

class BroadcastDataManager(private val context: Context) {

    companion object {
        private const val RESPONSE_TIMEOUT_MS = 10000L // 10 seconds
    }

    /**
     * Broadcasts a data request and suspends until the matching response arrives or the timeout expires.
     *
     * @return The response data, or null on timeout, error or a non-success status
     */
    suspend fun requestData(): Boolean? = withContext(Dispatchers.IO) {
        // The id is how concurrent calls tell their answers apart; replies carrying another id or
        // a null id are ignored.
        val requestId = UUID.randomUUID().toString()
        // Capacity 1 lets onReceive hand over the first reply without suspending, and further
        // replies for the same id are dropped.
        val responseChannel = Channel<ResponseReceiver.ResponseData>(1)
        val responseReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Timber.i("DataResponse Receiver got answer")
                if (intent.action == BroadcastConstants.ACTION_DATA_RESPONSE &&
                    intent.getStringExtra(BroadcastConstants.EXTRA_REQUEST_ID) == requestId
                ) {

                    // Missing extras fall back to false data and status 0, which equals
                    // STATUS_ERROR and so yields null below.
                    val responseData = ResponseReceiver.ResponseData(
                        requestId = requestId,
                        data = intent.getBooleanExtra(BroadcastConstants.EXTRA_DATA, false),
                        error = intent.getStringExtra(BroadcastConstants.EXTRA_ERROR),
                        status = intent.getIntExtra(BroadcastConstants.EXTRA_STATUS, 0)

                    )
                    Timber.i("responseChannel trySend [$responseData]")
                    responseChannel.trySend(responseData)
                }
            }
        }

        try {
            // The receiver is registered before sending so a fast reply cannot slip past, and it
            // is not exported, so only this app can deliver to it.
            ContextCompat.registerReceiver(
                context,
                responseReceiver,
                IntentFilter(BroadcastConstants.ACTION_DATA_RESPONSE),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            val requestIntent = Intent(BroadcastConstants.ACTION_REQUEST_DATA).apply {
                putExtra(BroadcastConstants.EXTRA_REQUEST_ID, requestId)
                // Limits the request to receivers in this package.
                setPackage(context.packageName)
            }

            context.sendBroadcast(requestIntent)

            withTimeout(RESPONSE_TIMEOUT_MS) {
                val response = responseChannel.receive()
                // For example, status 1 with data true returns true, while status 0 returns null
                // whatever data holds.
                if (response.status == BroadcastConstants.STATUS_SUCCESS) {
                    response.data
                } else {
                    null
                }
            }
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
            null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        } finally {
            // Cleanup
            Timber.i("unregisterReceiver")
            context.unregisterReceiver(responseReceiver)
        }
    }
}
