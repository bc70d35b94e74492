/*
 * Keeps the backend subscription list in StorageRepository with the time it was stored, and treats
 * that copy as usable for SUBS_TIME_ALIVE milliseconds. updateSubscriptions writes both the list
 * and the timestamp. cacheIsValid checks the age and then whether the list is non-empty.
 * resetTimeOfCachedSubscriptions zeroes the timestamp so the next check fails.
 */
package com.dorrotra.sdk.repo

import android.util.Log
import com.dorrotra.sdk.BackendSubscriptionsData

internal class SubscriptionsStorageRepository(
    private val storageRepository: StorageRepository
) {
    companion object {
        const val SUBS_TIME_ALIVE = 30 * 1000L //30 sec
    }

    private fun setTimeUpdated() {
        storageRepository.subscriptionsTimeUpdated = System.currentTimeMillis()
    }

    fun updateSubscriptions(list: List<BackendSubscriptionsData>) {
        Log.e("subscriptions", "updateSubscriptions")
        storageRepository.subscriptions = SubsList(list)
        setTimeUpdated()
    }

    fun getCachedSubscriptions(): List<BackendSubscriptionsData> {
        return try {
            Log.e("subscriptions", "try getCachedSubscriptions")
            // A null stored value throws here and lands in the catch, which returns an empty list.
            storageRepository.subscriptions!!.list
        } catch (e: Throwable) {
            Log.e("subscriptions", "getCachedSubscriptions error=$e")
            SubsList(listOf()).list
        }
    }

    fun cacheIsValid(): Boolean {
        val timeUpdated = storageRepository.subscriptionsTimeUpdated ?: 0L
        // A timestamp of 0 (never set, or reset) makes the age the whole clock value, which
        // exceeds 30000, so the result is false. A list stored 10000 ms ago gives an age of 10000
        // and goes on to the emptiness check.
        if (System.currentTimeMillis() - timeUpdated > SUBS_TIME_ALIVE) return false

        return try {
            storageRepository.subscriptions?.list!!.isNotEmpty()
        } catch (e: Throwable) {
            Log.e("subscriptions", "get subscriptions cacheIsValid error=$e")
            false
        }
    }

    fun resetTimeOfCachedSubscriptions() {
        storageRepository.subscriptionsTimeUpdated = 0L
    }
}
