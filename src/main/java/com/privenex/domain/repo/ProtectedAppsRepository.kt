/*
 * Stores the protected app package names as one comma-joined string and streams them back as a
 * list.
 */
package com.privenex.domain.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProtectedAppsRepository(persistentStorage: PersistentStorage) {

    private val key = persistentStorage.stringKey("storage:protected:apps")

    fun addApp(packageName: String) {
        // Turning the split result into a set drops duplicates, so re-adding a name only rewrites
        // the same set.
        val apps = key.get().split(",").toMutableSet()
        apps.add(packageName)
        key.set(apps.joinToString(","))
    }

    fun removeApp(packageName: String) {
        val apps = key.get().split(",").toMutableSet()
        apps.remove(packageName)
        key.set(apps.joinToString(","))
    }

    /**
     * Empty segments from splitting are filtered out, so the list holds only non-empty names.
     */
    fun list(): Flow<List<String>> = key.observe()
        .map { it.split(",") }
        .map { apps -> apps.filter { it.isNotEmpty() } }

}
