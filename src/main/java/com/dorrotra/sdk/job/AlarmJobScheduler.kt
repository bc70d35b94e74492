/*
 * Runs a repeating suspend action on the main-thread scope, with exact AlarmManager wakeups
 * between runs. schedule registers a runtime receiver for an action string built from the package
 * name and tag, and starts the first run after initialDelay by coroutine delay rather than by
 * alarm. Each run ends by arming an exact alarm freq ms later, and when that alarm fires,
 * onReceive runs the action again with no delay. The returned handle cancels the pending alarm,
 * unregisters the receiver and cancels the latest run.
 */
package com.dorrotra.sdk.job

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import com.dorrotra.sdk.Logger
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@Deprecated("Could not use alarm permissions  if it is not calendar or alarm clock")
internal class AlarmJobScheduler(private val ctx: Context) : JobScheduler {
    private val scope = MainScope() + CoroutineName("Scheduler")

    @SuppressLint("ScheduleExactAlarm")
    private val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Suppress("DEPRECATION")
    override fun schedule(
        tag: String,
        initialDelay: Long,
        freq: Long,
        action: suspend CoroutineScope.() -> Unit
    ): ScheduledJob {
        logger.d("Schedule $tag to start in $initialDelay and repeat $freq")

        // The callback gets the receiver's own PendingIntent. Because every repeat uses the same
        // request code 0 and action, each new alarm replaces the previous one instead of stacking.
        val  broadcast = AlarmBroadcast(tag, scope, action) {
            logger.v("Schedule next $tag in $freq")
            scheduleNext(freq, it)
        }.apply { register(ctx) }

        broadcast.perform(initialDelay, ctx)


        return object : ScheduledJob {
            override fun cancel() {
                logger.d("Cancel $tag")
                alarmManager.cancel(broadcast.pendingIntent(ctx))
                broadcast.cancel(ctx)
            }
        }
    }

    private fun scheduleNext(delay: Long, pendingIntent: PendingIntent) {
        // The minute value is only for logging and truncates, so 90000 ms logs as 1 minute. The
        // alarm itself uses the exact millisecond delay.
        val inMinutes = TimeUnit.MILLISECONDS.toMinutes(delay)
        val nextTime = LocalDateTime.now().plusMinutes(inMinutes)
        logger.d("Next ping will happen in $inMinutes minutes at $nextTime")

        val nextScheduleTime = System.currentTimeMillis() + delay
        AlarmManagerCompat.setExactAndAllowWhileIdle(
            alarmManager,
            AlarmManager.RTC_WAKEUP,
            nextScheduleTime,
            pendingIntent
        )
    }

    internal class AlarmBroadcast(
        private val tag: String,
        private val scope: CoroutineScope,
        private val action: suspend CoroutineScope.() -> Unit,
        private val nextSchedule: (PendingIntent) -> Unit
    ) : BroadcastReceiver() {
        private var job: Job? = null
        override fun onReceive(context: Context, intent: Intent?) {
            perform(0, context)
        }

        fun perform(delay: Long, context: Context) {
            // Overwrites job, so cancel reaches only the most recently launched run.
            job = scope.launch {
                logger.v("Performing $tag with delay: $delay")
                kotlinx.coroutines.delay(delay)
                action()
                nextSchedule(pendingIntent(context))
            }
        }

        fun pendingIntent(ctx: Context): PendingIntent {

            // Apps targeting Android 12 must declare PendingIntent mutability, so FLAG_IMMUTABLE
            // is added there. Both branches otherwise build the same intent.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    ctx,
                    0,
                    Intent(action(ctx, tag)),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getBroadcast(
                    ctx,
                    0,
                    Intent(action(ctx, tag)),
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        }

        fun register(ctx: Context) {
            ctx.registerReceiver(this, IntentFilter(action(ctx, tag)))
        }

        @Suppress("TooGenericExceptionCaught")
        fun cancel(ctx: Context) {
            try {
                // Unregistering a receiver that is not registered throws, so the error is caught
                // and logged, and the job is still cancelled.
                ctx.unregisterReceiver(this)
            } catch (e: Throwable) {
                logger.e(e)
            }
            job?.cancel()
        }
    }

    companion object {
        private val logger = Logger.provide("JobScheduler")

        /**
         * For example, package com.example and tag ping give com.example.ping.service. This one
         * string serves as both the receiver filter and the alarm intent action.
         */
        private fun action(ctx: Context, tag: String) = "${ctx.packageName}.$tag.service"
    }
}
