/*
 * Caches virtual locations in StorageRepository with a save timestamp. updateLocations writes the
 * list and then the time, getCachedLocations falls back to an empty list, and cacheIsValid
 * requires both a fresh timestamp and a non-empty list.
 */
package com.dorrotra.sdk.repo

import android.util.Log
import com.dorrotra.sdk.VirtualLocation

class LocationsStorageRepository(
    private val storageRepository: StorageRepository,
) {
    companion object {
        /**
         * Cache lifetime in milliseconds: 16 × 3,600,000 = 57,600,000.
         */
        const val LOC_TIME_ALIVE: Long = 57600000 // 16 hours
    }

    private fun setTimeUpdated() {
        storageRepository.locLastTimeUpdated = System.currentTimeMillis()
        Log.e("locations", "setTimeUpdated ${storageRepository.locLastTimeUpdated}")
    }

    fun updateLocations(list: List<VirtualLocation>) {
        Log.e("locations", "updateLocations ${list.size}")
        storageRepository.locations = LocList(list)
        setTimeUpdated()
    }

    fun getCachedLocations(): List<VirtualLocation> {
        return try {
            Log.e("locations", "try getCachedLocations")
            // A null locations value throws NullPointerException here, which the catch turns into
            // an empty list.
            val res = storageRepository.locations?.list!!
            Log.e("locations", "res = $res")
            res
        } catch (e: Throwable) {
            Log.e("locations", "get locations error=$e")
            LocList(emptyList()).list
        }
    }

    fun cacheIsValid(): Boolean {
        val timeMills = storageRepository.locLastTimeUpdated ?: 0L
        // A missing timestamp counts as 0, so the age equals the current epoch time and the cache
        // is stale.
        val dataOld = (System.currentTimeMillis() - timeMills) > LOC_TIME_ALIVE
        if (dataOld) return false

        return try {
            storageRepository.locations?.list!!.isNotEmpty()
        } catch (e: Throwable) {
            Log.e("locations", "get locations cacheIsValid error=$e")
            false
        }
    }
}
