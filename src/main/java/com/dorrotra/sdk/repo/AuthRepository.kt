/*
 * Logs out by clearing the stored auth and ads values on the IO dispatcher. Any thrown error is
 * returned as a failed Result instead of being thrown.
 */
package com.dorrotra.sdk.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository(
    private val storageRepository: StorageRepository
) {

    suspend fun logout() = withContext(Dispatchers.IO) {
        try {
            storageRepository.auth = null
            storageRepository.ads = null
            Result.success(true)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    fun testSetGetArray() {
    }
}
