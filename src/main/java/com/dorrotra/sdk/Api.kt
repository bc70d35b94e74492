/*
 * Contract for an installation ID getter, a suspending logout wrapped in Result, and
 * testSetGetArray.
 */
package com.dorrotra.sdk

interface Api {
    fun getInstallationID(): String

    suspend fun logout(): Result<Boolean>

    fun testSetGetArray()
}
