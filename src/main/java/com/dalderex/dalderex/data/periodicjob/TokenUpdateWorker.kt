/*
 * Schedules a WorkManager job every 45 minutes, first after a 10-minute delay and only while
 * connected, that asks BroadcastDataManager for data and logs whether the answer is true or false.
 * startPeriodic registers the job, and doWork then runs on each firing. doWork returns retry on a
 * null answer or any thrown error, with exponential backoff starting at 1 minute, and success
 * otherwise. The logging runs in a detached IO coroutine, so success is reported before it
 * happens.
 */
package com.dalderex.dalderex.data.periodicjob

import android.content.Context
import androidx.work.BackoffPolicy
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
import kotlinx.coroutines.launch
import timber.log.Timber

class TokenUpdateWorker(val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    companion object {
        /**
         * Both constants are in minutes, because startPeriodic pairs them with TimeUnit.MINUTES.
         */
        private const val TIME_DELAY: Long = 10L
        private const val TIME_REPEAT_INTERVAL: Long = 45

        fun startPeriodic(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // With EXPONENTIAL backoff of 1 minute, retries wait roughly 1, 2, 4 minutes and so
            // on, and WorkManager caps the wait at 5 hours.
            val updateTokenRequest = PeriodicWorkRequestBuilder<TokenUpdateWorker>(
                repeatInterval = TIME_REPEAT_INTERVAL,
                repeatIntervalTimeUnit = TimeUnit.MINUTES,
            )
                .setInitialDelay(TIME_DELAY, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    1, TimeUnit.MINUTES)
                .addTag("TokenUpdateWorkManager")
                .build()

            // Clears any job with this tag before the unique enqueue, and UPDATE then keeps an
            // existing "updateTokenWork" job while applying the new settings.
            WorkManager.getInstance(context).cancelAllWorkByTag("TokenUpdateWorkManager")
            WorkManager
                .getInstance(context)
                .enqueueUniquePeriodicWork(
                    "updateTokenWork",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    updateTokenRequest
                )

            Timber.i("TokenUpdateWorkManager manager was initialized")
        }
    }

    override suspend fun doWork(): Result {
        Timber.i("try doWork")
        return try {
            val manager = BroadcastDataManager(applicationContext)
            val data = manager.requestData()
            if (null != data) {
                processData(data)
                Timber.i("return Result.success()")
                Result.success()
            } else {
                Timber.i("return Result.retry()")
                Result.retry()
            }
        } catch (e: Throwable) {
            // Errors here retry instead of failing, so they also go through the 1-minute
            // exponential backoff.
            Timber.i("return Result.retry() caused of $e")
            e.printStackTrace()
            Result.retry()
        }
    }

    private fun processData(data: Boolean) {
        ExtApiImpl(DaldeRexWireConfigProvider, applicationContext)
        CoroutineScope(Dispatchers.IO).launch {
            // data is the non-null Boolean from requestData: true logs the refresh line, and false
            // logs the logged-out line.
            if (data) Timber.i("refreshToken was here")
            else Timber.i("isLoggedIn = false")
        }
    }
}
