/*
 * Chooses the current licence by picking the unexpired record that ends soonest, treating records
 * with no end date as ending last. The interface's default filters are inherited unchanged, and
 * only the current-licence choice is replaced.
 */
package com.dalderex.dalderex.ui.screens.profile

import com.privenex.domain.entities.ExtBackendLicencesData
import timber.log.Timber

class LicenseProcessorDaldeRex : LicenseProcessor {
    private fun generateHybridLicence(
        list: List<ExtBackendLicencesData>?,
    ): ExtBackendLicencesData? {
        if (list == null || list.isEmpty()) {
            return null
        }
        // Unexpired licences only; expiry is decided by isExpired.
        val validLicences = list.filter { !it.isExpired() }
        Timber.tag("licences").d("validLicences.count => ${validLicences.size}")
        val sortedWithId = validLicences
            .sortedBy {
                // A null or 0 endAt maps to Long.MAX_VALUE. For end dates 500, null and 200, the
                // order becomes 200, 500, null.
                if (it.endAt != null && it.endAt != 0L) {
                    it.endAt
                } else {
                    Long.MAX_VALUE
                }
            }
        Timber.tag("licences").d("sorted validLicences[${sortedWithId.size}] => $sortedWithId")
        val resultList = if (sortedWithId.isEmpty()) {
            // Keeps licences whose userId is null or the all-zero id.
            val sortedWithAll = validLicences
                // licences without a user or with the all-zero user id
                .filter { item ->
                    item.userId == null || item.userId == "00000000-0000-0000-0000-000000000000"
                }
                .sortedBy {
                    when {
                        it.hasIPR -> 3
                        it.hasWG -> 3
                        else -> 3
                    }
                }
            Timber.tag("licences").d("sorted validLicences no productId [${sortedWithAll.size}] => $sortedWithAll")
            sortedWithAll
        } else {
            sortedWithId
        }
        // Returns the first remaining licence, or null when nothing is left.
        return resultList
            .firstOrNull()
    }
    override fun filterCurrentLicence(
        list: List<ExtBackendLicencesData>?,
    ): ExtBackendLicencesData? {
        // Gives the same result as generateHybridLicence for the list.
        return generateHybridLicence(list = list)
    }
}
