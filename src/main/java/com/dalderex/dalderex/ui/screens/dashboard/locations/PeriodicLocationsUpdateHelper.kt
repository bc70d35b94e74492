/*
 * Fetches the location list in the background through an ExtApiImpl built from a WireSdk config,
 * and reports success only when that list is non-empty. startPeriodic schedules this worker under
 * one unique name to run every four hours, first after a one-hour delay, and only on a connected
 * network.
 */
package com.dalderex.dalderex.ui.screens.dashboard.locations

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.privenex.ext.vpn.ExtApiImpl
import com.dorrotra.sdk.WireSdk
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PeriodicLocationsUpdateHelper(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        Timber.i("try updateLocations")
        // Any exception while building the config or fetching turns into a count of 0, so an error
        // and an empty list both end in retry.
        val updatedResult = runCatching {
            val host = "service-host.example"
            val authenticationToken = "YOUR_AUTH_TOKEN"
            val appUserAgentVer = "2.4.11"

            // init WireSdk
            val wireSdkConfig = WireSdk.provideConfig(host, authenticationToken, appUserAgentVer)
            val service = ExtApiImpl(wireSdkConfig)
            // Only the list's size is kept here.
            val list = service.locations(true)
            list.size
        }.getOrElse {
            Timber.e("locations from daemon: update error UPDATED thr=$it")
            0
        }

        Timber.i("locations from daemon was UPDATED size=$updatedResult")
        // For example, 12 locations give Result.success(), while 0 gives Result.retry(), which
        // WorkManager reruns later with backoff.
        return if (updatedResult > 0) {
            Timber.i("Result.success()")
            Result.success()
        } else {
            Timber.i("locations from daemon was NOT UPDATED")
            Result.retry()
        }
    }


    companion object {
        private const val TIME_DELAY: Long = 1 // HOUR
        private const val TIME_REPEAT_INTERVAL: Long = 4 // HOUR

        fun startPeriodic(context: Context) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val periodicWorkRequestBuilder = PeriodicWorkRequest.Builder(
                PeriodicLocationsUpdateHelper::class.java,
                TIME_REPEAT_INTERVAL,
                TimeUnit.HOURS
            )
                .setInitialDelay(TIME_DELAY, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag("UpdateLocationsWorkManager")
                .build()

            // Cancels all work queued through this WorkManager, not just this worker, before
            // enqueuing.
            WorkManager.getInstance(context).cancelAllWork()
            // With UPDATE, an already enqueued updateLocationsWork is kept and updated with this
            // request's settings rather than replaced.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "updateLocationsWork",
                ExistingPeriodicWorkPolicy.UPDATE,
                periodicWorkRequestBuilder
            )
            Timber.i("UpdateLocationsWorkManager manager was initialized")
        }
    }

}
