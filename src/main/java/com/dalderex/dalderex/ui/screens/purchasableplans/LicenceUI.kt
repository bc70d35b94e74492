/*
 * Pairs three display strings with an ExtBackendLicencesData record; all four fields are required
 * and non-null.
 */
package com.dalderex.dalderex.ui.screens.purchasableplans

import com.privenex.domain.entities.ExtBackendLicencesData

data class LicenceUI(
    val title: String,
    val subscriptionTitle: String,
    val dateUntil: String,
    val extBackendLicencesData: ExtBackendLicencesData
)
