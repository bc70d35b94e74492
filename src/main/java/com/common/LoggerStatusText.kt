/*
 * Suspending callable that returns the granted or the waiting-for-permissions status string,
 * depending on whether PermissionManager reports that all storage permissions are held.
 */
package com.common

import android.content.Context

internal class LoggerStatusText(
    private val context: Context
) : suspend () -> String {
    override suspend fun invoke(): String {
        return if (PermissionManager.hasAllStoragePermissions(context)) {
            context.getString(R.string.status_permissions_granted)
        } else {
            context.getString(R.string.status_waiting_permissions)
        }
    }
}
