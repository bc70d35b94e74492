/*
 * Wraps a list of BackendSubscriptionsData, held by StorageRepository.subscriptions.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.BackendSubscriptionsData

data class SubsList constructor(
    val list: List<BackendSubscriptionsData>
)
