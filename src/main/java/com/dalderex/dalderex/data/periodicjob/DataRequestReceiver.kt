/*
 * Answers ACTION_REQUEST_DATA broadcasts by keeping the broadcast alive with goAsync, computing a
 * Boolean on an IO coroutine and broadcasting an ACTION_DATA_RESPONSE that carries the caller's
 * request id. A thrown exception is turned into an error response, and finish is called in finally
 * whether or not the work succeeded.
 */
package com.dalderex.dalderex.data.periodicjob

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.privenex.domain.interactors.ExtApi
import com.privenex.ext.vpn.ExtApiImpl
import com.dalderex.dalderex.DaldeRexWireConfigProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class DataRequestReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag("CPOV").i("onReceive")
        // Without goAsync the system could end the receiver before the coroutine answers; finish
        // below releases it.
        val pendingResult = goAsync()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val requestId = intent.getStringExtra(BroadcastConstants.EXTRA_REQUEST_ID)
                val api = ExtApiImpl(DaldeRexWireConfigProvider, context)
                val data = requestAndWaitContentProvider(api)
                Timber.i("DataRequestReceiver send answer =>$data")
                // A missing request id is sent back as null, which never matches the requester's
                // id check, so that requester times out.
                sendResponse(context, requestId, data, null)
            } catch (e: Throwable) {
                Timber.i("DataRequestReceiver exc =>$e")
                e.printStackTrace()
                sendResponse(context, intent.getStringExtra(BroadcastConstants.EXTRA_REQUEST_ID), null, e.message)
            } finally {
                pendingResult.finish()
            }
        }
    }

    private suspend fun requestAndWaitContentProvider(api: ExtApi): Boolean {
        val maxAttempts = 5
        var counter = 0
        var rLoc: Boolean? = null
        while ((rLoc == null) && (counter < maxAttempts)) {
            rLoc = true
            counter++
            Timber.e("rLoc = $rLoc, counter = $counter, apRes=apRes")
        }
        return rLoc ?: false
    }

    /**
     * An error takes precedence: a non-null error sets STATUS_ERROR and omits data, otherwise data
     * goes out with STATUS_SUCCESS.
     */
    private fun sendResponse(
        context: Context,
        requestId: String?,
        data: Boolean?,
        error: String?
    ) {
        Timber.e("sendResponse data:$data error:$error")
        val responseIntent = Intent(BroadcastConstants.ACTION_DATA_RESPONSE).apply {
            setPackage(context.packageName)
            putExtra(BroadcastConstants.EXTRA_REQUEST_ID, requestId)
            if (error != null) {
                putExtra(BroadcastConstants.EXTRA_ERROR, error)
                putExtra(BroadcastConstants.EXTRA_STATUS, BroadcastConstants.STATUS_ERROR)
            } else {
                putExtra(BroadcastConstants.EXTRA_DATA, data)
                putExtra(BroadcastConstants.EXTRA_STATUS, BroadcastConstants.STATUS_SUCCESS)
            }
        }
        Timber.e("Send broadcast to WorkManager process")
        context.sendBroadcast(responseIntent) // Goes to WorkManager process
    }
}
