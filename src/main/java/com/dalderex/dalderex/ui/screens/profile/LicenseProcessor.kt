/*
 * Picks and filters backend licence records for the profile screen. The interface has default
 * filters for active, dated and flagged licences. The DEFAULT implementation chooses the current
 * licence by its latest end date.
 */
package com.dalderex.dalderex.ui.screens.profile

import com.privenex.domain.entities.ExtBackendLicencesData
import timber.log.Timber

interface LicenseProcessor {
    fun filterCurrentLicence(
        list: List<ExtBackendLicencesData>?,
    ): ExtBackendLicencesData?

    fun filterIsActive(
        licences: List<ExtBackendLicencesData>?,
    ): List<ExtBackendLicencesData> {
        // A null input gives an empty list; the rest is sorted newest end first, with null endAt
        // values placed last.
        return licences
            ?.filter { !it.isExpired() }
            ?.sortedByDescending { it.endAt }
            ?: emptyList()
    }

    fun hasDate(
        activeLicences: List<ExtBackendLicencesData>,
    ): List<ExtBackendLicencesData> {
        // Both null and 0 count as no end date.
        return activeLicences.filter { it.endAt != null && it.endAt != 0L }
    }

    fun hasLorveNix(
        activeLicences: List<ExtBackendLicencesData>,
    ): List<ExtBackendLicencesData> {
        // Every kept item has hasIPR true, so the key leaves the first licence for each endAt.
        return activeLicences.filter { it.hasIPR }
            .distinctBy { "${it.hasIPR}_${it.endAt}" }
    }

    companion object {
        /**
         * Maps "basic" to 0 and every other tariff, null included, to 1, so basic licences sort
         * first.
         */
        private fun tariffForSort(tariff: String?) = if (tariff == "basic") 0 else 1
        val DEFAULT = object : LicenseProcessor {
            override fun filterCurrentLicence(
                list: List<ExtBackendLicencesData>?,
            ): ExtBackendLicencesData? {
                if (list == null || list.isEmpty()) {
                    return null
                }
                val sorted1 = list.sortedBy {
                    tariffForSort(it.tariff)
                }
                Timber.tag("licences").d("sorted by basic => $sorted1")
                if (sorted1.isEmpty()) {
                    return null
                }
                // sortedBy is stable, so licences with the same endAt stay in tariff order; null
                // endAt values sort first.
                val sorted = sorted1.filter { !it.isExpired() }.sortedBy { it.endAt }
                Timber.tag("licences").d("sorted by endAt => $sorted")
                if (sorted.isEmpty()) {
                    return null
                }
                // Takes the latest end date; on a tie, the last in tariff order, so a non-basic
                // licence wins over basic.
                return sorted.last().also {
                    Timber.tag("licences").d("max licences is $it")
                }
            }

        }
    }
}
