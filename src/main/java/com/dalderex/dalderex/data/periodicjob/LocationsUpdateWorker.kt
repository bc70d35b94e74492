/*
 * Schedules a periodic WorkManager job that asks BroadcastDataManager for data every 4 hours,
 * starting after a 1-hour delay and running only while a network is connected. startPeriodic must
 * be called to register the job, and doWork then runs on each firing. doWork returns retry when
 * the answer is null and failure on any thrown error. On a non-null answer, processData launches a
 * detached IO coroutine that waits through a series of growing pauses and logs the outcome, while
 * doWork reports success without waiting for it.
 */
package com.dalderex.dalderex.data.periodicjob

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.privenex.ext.vpn.ExtApiImpl
import com.dalderex.dalderex.DaldeRexWireConfigProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToLong
import timber.log.Timber

class LocationsUpdateWorker(val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    companion object {
        /**
         * Initial delay in hours, because startPeriodic pairs it with TimeUnit.HOURS.
         */
        private const val TIME_DELAY: Long = 1
        /**
         * Repeat interval in hours, well above WorkManager's 15-minute periodic minimum.
         */
        private const val TIME_REPEAT_INTERVAL: Long = 4

        fun startPeriodic(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val saveRequest = PeriodicWorkRequestBuilder<LocationsUpdateWorker>(
                repeatInterval = TIME_REPEAT_INTERVAL,
                repeatIntervalTimeUnit = TimeUnit.HOURS,
            ).setInitialDelay(TIME_DELAY, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag("UpdateLocationsWorkManager")
                .build()

            // Cancelling by tag first removes any earlier job carrying this tag, including one
            // enqueued under a different unique name, before the unique name is enqueued again.
            WorkManager.getInstance(context).cancelAllWorkByTag("UpdateLocationsWorkManager")
            // UPDATE keeps an existing job with this unique name and applies the new request's
            // settings to it instead of cancelling and replacing it.
            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "updateLocationsWork",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    saveRequest
                )

            Timber.i("UpdateLocationsWorkManager manager was initialized")
        }
    }

    override suspend fun doWork(): Result {
        Timber.i("try updateLocations")
        return try {
            val manager = BroadcastDataManager(applicationContext)
            val data = manager.requestData()
            // requestData's result is nullable: null means no answer and sends this run into
            // WorkManager's default backoff retry, while any Boolean counts as success.
            if (null != data) {
                processData(data)
                Timber.i("return Result.success()")
                Result.success()
            } else {
                Timber.i("return Result.retry()")
                Result.retry()
            }
        } catch (e: Throwable) {
            // Any Throwable, including one from requestData, becomes failure, which for periodic
            // work ends only this run, and the next period still fires.
            Timber.i("return Result.failure() caused of $e")
            e.printStackTrace()
            Result.failure()
        }
    }

    private fun processData(data: Boolean) {
        ExtApiImpl(DaldeRexWireConfigProvider, applicationContext)
        // This scope is not tied to the worker, so doWork returns before the coroutine finishes,
        // and stopping the worker does not cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var attempt = 0
                var updatedCount = 0
                // Up to 5 attempts with a growing pause between them
                try {
                    do {
                        attempt++
                        if (updatedCount == 0) {
                            // The pause grows with attempt: 1.5 s, 3 s, 4.5 s, 6 s, then 7.5 s, so
                            // five passes wait 22.5 s in total.
                            delay((attempt * 1000 * 1.5).roundToLong())
                        }
                    } while (updatedCount <= 0 && attempt < 5)
                } catch (thr: Throwable) {
                    // delay throws CancellationException if this scope is cancelled, and resetting
                    // the count makes the log below report NOT UPDATED.
                    Timber.e("locations from daemon: update error UPDATED thr=$thr")
                    updatedCount = 0
                }

                Timber.i("locations from daemon was UPDATED size=$updatedCount")

                // Only a positive count logs success, and zero or a caught error takes the NOT
                // UPDATED branch.
                if (updatedCount > 0) {
                    Timber.i("Result.success()")
                } else {
                    Timber.i("locations from daemon was NOT UPDATED")
                }
            } catch (e: Throwable) {
                Timber.i("error on update locations: $e")
                e.printStackTrace()
            }
        }
    }
}
