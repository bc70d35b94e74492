/*
 * Fetches server credentials for a virtual location from discovery endpoints. It reads auth data
 * and derives the discovery URLs from it. If the token expires within a minute, it must refresh
 * successfully, or an UnauthorizedServerException is raised. RetryService then calls each
 * discovery URL under the creds timeout strategy with a count of 3, and the returned DTOs become
 * ServerCredentials. Any exception along the way becomes a failed Result.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.TimeoutConfig
import com.dorrotra.sdk.VirtualLocation
import com.dorrotra.sdk.api.ApiUrlProvider
import com.dorrotra.sdk.api.DiscoveryServiceFactory
import com.dorrotra.sdk.api.UnauthorizedServerException
import com.dorrotra.sdk.model.RefreshTokenState
import com.dorrotra.sdk.retry.RetryService

internal class CredentialsRepository(
    timeoutConfig: TimeoutConfig,
    private val apiUrlProvider: ApiUrlProvider,
    private val authRepository: AuthRepository,
    private val infoRepository: DeviceInfoRepository,
    private val discoveryServiceFactory: DiscoveryServiceFactory
) {
    private val strategy = timeoutConfig.creds

    /**
     * This throws rather than returning a Result, so it must only be called inside runCatching.
     */
    private suspend fun authData(): AuthData = authRepository.authData().getOrThrow()

    suspend fun credentials(location: VirtualLocation): Result<List<ServerCredentials>> = runCatching {
        val authData = authData()
        // The URLs come from the auth data read before any refresh.
        val discoveryUrls = apiUrlProvider.creds(authData)
        // Refresh the token when it expires within the next minute
        if (authData.expireAt <= System.currentTimeMillis() + 60_000L) {
            // For example, a token expiring 30 seconds from now meets expireAt <= now + 60000 and
            // forces a refresh, while one expiring in two minutes is used as is.
            val refreshToken = authRepository.refreshToken().getOrNull()

            // getOrNull turns a failed refresh into null, so null or any state other than
            // RefreshTokenUpdate counts as unauthorized.
            if (refreshToken !is RefreshTokenState.RefreshTokenUpdate) {
                throw UnauthorizedServerException()
            }
        }

        RetryService.performMappedRetryResult(
            data = discoveryUrls,
            strategy = strategy,
            count = 3
        ) { _, discoveryUrl ->
            val api = discoveryServiceFactory.create(discoveryUrl)
            runCatching {
                // Auth data is read again here, so the bearer comes from current data rather than
                // the copy taken before the refresh, and an empty location id is sent as null.
                api.credentials(
                    authorization = authData().bearer(),
                    headers = infoRepository.getHeadersMap(),
                    location = location.id.takeIf { it.isNotEmpty() }
                )
            }
        }.getOrThrow()
    }.mapCatching {
        // mapCatching also turns an exception raised while mapping into a failure.
        it.map { credentialsDto ->
            ServerCredentials(
                sid = credentialsDto.id,
                adrs = credentialsDto.addresses
            )
        }
    }
}
