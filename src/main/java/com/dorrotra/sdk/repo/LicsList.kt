/*
 * Wraps a list of backend license records in one object.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.BackendLicencesData

data class LicsList(
    val list: List<BackendLicencesData>,
)
