/*
 * Opens a session locally and checks disconnects against the server addresses, both only after
 * auth data is available. If auth data fails, that failure is returned as is. Disconnect runs the
 * credential addresses through RetryService under the ping timeout strategy. Connect builds its
 * response locally, and runCatching turns any exception into a failed Result.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.TimeoutConfig
import com.dorrotra.sdk.retry.RetryService
import com.wireguard.crypto.KeyPair
import java.util.UUID

internal class ConnectRoseRepository(
    timeoutConfig: TimeoutConfig,
    private val installationIdRepo: InstallationIdRepo,
    private val authRepository: AuthRepository,
) {
    /**
     * Ping timeout settings from the shared TimeoutConfig, used by the disconnect retry.
     */
    private val strategy = timeoutConfig.ping

    suspend fun disconnect(
        credentials: ServerCredentials,
        sessionId: String
    ): Result<Unit> {
        val data = authRepository.authData().getOrElse { return Result.failure(it) }
        return runCatching {

            // The per-address block ignores its serverId and wireguardUrl and reports success at
            // once.
            RetryService.performMappedRetryResult(
                data = credentials.adrs,
                strategy = strategy,
                count = 1
            ) { serverId, wireguardUrl ->
                Result.success(Unit)
            }
        }
    }

    suspend fun connect(
        credentials: ServerCredentials,
        url: String,
        config: SessionConfig
    ): Result<ConnectDataResponse> {
        val data = authRepository.authData().getOrElse { return Result.failure(it) }
        return kotlin.runCatching {
            // Each connect call gets its own random session id.
            val sessionId = UUID.randomUUID().toString()

            // A new WireGuard key pair is generated on every call, and only its private key is
            // passed on as the pre-shared key.
            ConnectDataResponse(
                config = config,
                credentials = credentials,
                sessionId = sessionId,
                serverPublicKey = "ret.wireguard.publicKey",
                preSharedKey = KeyPair().privateKey,
                keyValidityPeriod = 1,
                tenant = "ret.wireguard.server",
                ipAddressPeriod = 1,
                iceServers = listOf(),
                stunFreqSeconds = 1L,
                tunnelIpAddress = "ret.wireguard.tunnelAddress",
            )
        }
    }
}
