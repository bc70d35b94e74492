/*
 * Suspending callable that returns the log directory path LogUtils resolves for the held context.
 */
package com.common

import android.content.Context

internal class LogDirLoader(
    private val context: Context
) : suspend () -> String {
    override suspend fun invoke(): String {
        return LogUtils.getLogDirSuspend(context)
    }
}
