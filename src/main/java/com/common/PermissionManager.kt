/*
 * Chooses the runtime permissions the app needs by SDK level, checks whether they are granted, and
 * asks a launcher for storage access. Both checks stop at the first permission that is not granted
 * and log each result at debug level. requestPermissions asks only for the storage list, so on SDK
 * R and later it launches nothing because that list is empty.
 */
package com.common

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_LOGS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat

object PermissionManager {
    const val REQUEST_CODE_STORAGE = 1001

    /**
     * READ_LOGS is listed at every level; below SDK R both external storage permissions are added,
     * giving three entries.
     */
    fun getRequiredPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // android 13 api level 33
            arrayOf(READ_LOGS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(READ_LOGS)
        } else {
            arrayOf(READ_LOGS, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        }
    }

    fun getRequiredSStoragePermissions(): Array<String> {
        // Below SDK R both storage permissions are listed; from R on the list is empty.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { // android 11
            arrayOf(
                WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE
            )
        } else {
            arrayOf()
        }
    }

    fun hasAllStoragePermissions(context: Context): Boolean {
        val permissions = getRequiredSStoragePermissions()
        for (permission in permissions) {
            val res = ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED

            Log.d("LogManager", "[$permission] res=$res")
            if (!res) {
                return false
            }
        }

        // An empty list, as on SDK R and later, skips the loop and counts as all granted.
        return true
    }

    fun hasAllPermissions(context: Context): Boolean {
        val permissions = getRequiredPermissions()
        for (permission in permissions) {
            val res = ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED

            Log.d("LogManager", "[$permission] res=$res")
            if (!res) {
                return false
            }
        }

        return true
    }

    fun requestPermissions(activity: ActivityPermissionLoggerLauncherInterface) {
        val requiredPermissions = PermissionManager.getRequiredSStoragePermissions()
        if (requiredPermissions.isNotEmpty()) {
            Log.d("LogManager", "requestPermissions[${requiredPermissions.contentToString()}]")
            activity.launchPermRequest(requiredPermissions)
        }
    }
}
