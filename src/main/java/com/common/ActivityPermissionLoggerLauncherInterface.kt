/*
 * Abstracts launching a runtime permission request for an array of permission names.
 */
package com.common

interface ActivityPermissionLoggerLauncherInterface {
    fun launchPermRequest(permissions:Array<String>)
}
