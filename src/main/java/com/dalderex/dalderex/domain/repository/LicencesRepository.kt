/*
 * Fetches licence data through the SDK requester.
 */
package com.dalderex.dalderex.domain.repository

import com.privenex.domain.entities.ExtBackendLicencesData
import com.dalderex.dalderex.domain.SdkRequester

class LicencesRepository(private val sdkRequester: SdkRequester) {

    suspend fun getCurrentLicences(
        forceUpdate: Boolean
    ): Result<List<ExtBackendLicencesData>> {
        // Returns the requester's Result as it is, with no caching or retry.
        return sdkRequester.getLicenses()
    }

}
