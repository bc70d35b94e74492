/*
 * Wraps virtual locations in one object, the type StorageRepository.locations holds.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.VirtualLocation

data class LocList(
    val list: List<VirtualLocation>,
)
