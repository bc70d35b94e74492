/*
 * Suspending callable that always returns the permissions-granted status string from resources.
 */
package com.common

import android.content.Context

internal class LoggerGrantedText(
    private val context: Context
) : suspend () -> String {
    override suspend fun invoke(): String {
        return context.getString(R.string.status_permissions_granted)
    }
}
