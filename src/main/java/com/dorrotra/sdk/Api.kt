package com.dorrotra.sdk

/**
 * logout suspends, so call it from a coroutine; any failure comes back inside the Result.
 */
interface Api {
    val installationID: String

    suspend fun logout(): Result<Boolean>

    fun testSetGetArray()
}
