/*
 * Declares how a backend licence record becomes a LicenceUI model for display.
 */
package com.dalderex.dalderex.ui.screens.profile

import com.privenex.domain.entities.ExtBackendLicencesData
import com.dalderex.dalderex.ui.screens.purchasableplans.LicenceUI

interface LicenseUIFactory {
    fun generateLicenceUI(
        licencesData: ExtBackendLicencesData,
    ): LicenceUI
}
