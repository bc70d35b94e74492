package com.dorrotra.sdk.repo

import java.util.UUID

// a unique installation id, generated and stored on first use
class InstallationIdRepo(private val storageRepository: StorageRepository) {
    fun provide(): String {
        var iid = storageRepository.iid
        // Empty means unset, so the new UUID is stored and later calls return the same id.
        if (iid.isEmpty()) {
            iid = UUID.randomUUID().toString()
            storageRepository.iid = iid
        }
        return iid
    }
}
