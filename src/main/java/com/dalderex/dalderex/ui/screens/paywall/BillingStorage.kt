/*
 * Wraps the acknowledged flag in PreferencesRepository so callers can get and set it as a plain
 * Boolean.
 */
package com.dalderex.dalderex.ui.screens.paywall

import com.privenex.domain.repo.PreferencesRepository

class BillingStorage(
    private val storage : PreferencesRepository
){

    fun isAcknowledged(): Boolean {
        return storage.isAcknowledgedFlag().get()
    }

    fun setIsAcknowledged(isAcknowledged: Boolean) {
        storage.isAcknowledgedFlag().set(isAcknowledged)
    }
}
