/*
 * Implements Api by forwarding calls to repositories: the installation ID comes from
 * InstallationIdRepo, while logout and testSetGetArray go to AuthRepository. The constructor is
 * internal, so instances are built inside this module.
 */
package com.dorrotra.sdk

import com.dorrotra.sdk.repo.AuthRepository
import com.dorrotra.sdk.repo.InstallationIdRepo
import com.dorrotra.sdk.repo.SupportRepository

class WireApi internal constructor(
    private val authRepository: AuthRepository,
    private val installationIdRepo: InstallationIdRepo,
    private val supportRepository: SupportRepository
) : Api {
    override fun testSetGetArray() {
        authRepository.testSetGetArray()
    }

    override fun getInstallationID(): String {
        return installationIdRepo.provide()
    }

    override suspend fun logout(): Result<Boolean> {
        return authRepository.logout()
    }
}
