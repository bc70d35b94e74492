/*
 * Reports the app's install referrer to the event tracker at most once and stores a flag in shared
 * preferences so later launches skip the lookup. getReferralInfo launches a coroutine that checks
 * an in-memory flag, then the stored flag. Only if neither is set does it open a referrer client
 * connection wrapped as a flow. Connection failures surface as IOException and are retried. The
 * first referrer received sets the atomic flag, writes the preference and calls trackReferrer on
 * the main dispatcher, while errors left after retrying go to trackError unless data was already
 * sent.
 */
package com.dalderex.dalderex.trackers

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.common.EventTracker
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import timber.log.Timber

class GAReferrerKeeper(
    val context: Context,
    val tracker: EventTracker,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
) {
    companion object {
        /**
         * Counts retries after the first attempt, so a connection that keeps failing with
         * IOException is tried four times in all.
         */
        const val MAX_RETRIES = 3L
        private const val PREF_NAME = "ga_referrer"
        private const val PREF_REFERRER_SENT = "referrer_data_sent"
    }

    private var referrerJob: Job? = null
    /**
     * In-memory mirror of the stored flag; compareAndSet on it keeps this instance from reporting
     * twice.
     */
    private val dataSent = AtomicBoolean(false)

    private val prefs by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun getReferralInfo() {
        // Cancelling the previous job keeps at most one lookup running when this is called
        // repeatedly.
        referrerJob?.cancel()
        referrerJob = coroutineScope.launch {
            // Быстрая проверка
            if (checkIfAlreadySent()) {
                Timber.tag("referrer").d("Referrer already sent, skipping")
                return@launch
            }
            fetchReferrerWithRetry()
        }
    }

    private suspend fun checkIfAlreadySent(): Boolean = withContext(Dispatchers.IO) {
        // The memory flag avoids a preference read, and a stored true is cached here so later
        // checks skip the preferences.
        if (dataSent.get()) return@withContext true

        val sent = prefs.getBoolean(PREF_REFERRER_SENT, false)
        if (sent) dataSent.set(true)

        sent
    }



    private suspend fun fetchReferrerWithRetry() {
        try {
            // callbackFlow turns the listener callbacks into a flow that ends when close is
            // called, so each retry resubscribes and builds a fresh client.
            callbackFlow {
                val client = InstallReferrerClient.newBuilder(context).build()

                client.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        try {
                            when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {
                                    // A single referrer value is emitted, then the flow completes
                                    try {
                                        trySend(client.installReferrer)
                                    } catch (e: Throwable) {
                                        Timber.tag("referrer").e(e, "Exception getting referrer")
                                        close(e)
                                    } finally {
                                        close()
                                    }
                                }
                                else -> close(IOException("Failed with code: $responseCode"))
                            }
                        } finally {
                            // The connection is ended once setup has been handled, whatever the
                            // response code.
                            client.endConnection()
                        }
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        // A disconnect closes the flow with IOException, so the retry predicate
                        // treats it as retryable.
                        close(IOException("Service disconnected"))
                    }
                })

                // Suspends the producer until the flow is closed or the collector is cancelled,
                // ending the connection either way.
                awaitClose { client.endConnection() }
            }
                .retry(MAX_RETRIES) { e ->
                    e is IOException && !dataSent.get()
                }
                .catch { e ->
                    if (!dataSent.get()) {
                        // This catch sees only upstream failures: non-IO errors, or IO errors
                        // still present after the retries.
                        Timber.tag("referrer").e(e, "Failed to get referrer")
                        withContext(Dispatchers.Main) {
                            tracker.trackError(e)
                        }
                    }
                }
                .onEach { details ->
                    if (dataSent.compareAndSet(false, true)) {
                        // Only the caller that wins compareAndSet writes and reports, so any
                        // further emission is ignored.
                        withContext(Dispatchers.IO) {
                            prefs.edit().putBoolean(PREF_REFERRER_SENT, true).apply()
                        }

                        withContext(Dispatchers.Main) {
                            tracker.trackReferrer(
                                referrerUrl = details.installReferrer,
                                referrerClickTime = details.referrerClickTimestampSeconds,
                                appInstallTime = details.installBeginTimestampSeconds,
                                instantExperienceLaunched = details.googlePlayInstantParam
                            )
                        }

                        Timber.tag("referrer").d("Referrer data sent successfully")
                    }
                }
                .collect {}

        } catch (e: Exception) {
            // Exceptions thrown inside onEach, such as from trackReferrer, are downstream of the
            // catch operator and land here instead.
            Timber.tag("referrer").e(e, "Failed to fetch referrer")
            if (!dataSent.get()) {
                withContext(Dispatchers.Main) {
                    tracker.trackError(e)
                }
            }
        }
    }
}
