/*
 * Runs a tunnel session against the server for an authenticated user: connect opens a WireGuard
 * session, ping keeps it alive and disconnect ends it. Each method first asks AuthRepository for
 * auth data and, if that fails, returns its error unchanged. Otherwise it sends the bearer key,
 * the device headers and an IdsRequestDto made from the installation id and a session id. Ping and
 * disconnect go through RetryService over the credentials' addresses with the ping timeout
 * strategy, while connect calls one url once. Connect makes the session id and returns it in
 * ConnectDataResponse, and ping and disconnect take a session id as input.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.TimeoutConfig
import com.dorrotra.sdk.api.TunnelServiceFactory
import com.dorrotra.sdk.api.getThrowableWithMessage
import com.dorrotra.sdk.api.tunnel.ConnectRequestDto
import com.dorrotra.sdk.api.tunnel.IdsRequestDto
import com.dorrotra.sdk.api.tunnel.WireGuardConnectRequestDto
import com.dorrotra.sdk.retry.RetryService
import com.wireguard.crypto.KeyPair
import java.util.UUID

internal class ConnectRepository(
    timeoutConfig: TimeoutConfig,
    private val installationIdRepo: InstallationIdRepo,
    private val infoRepository: DeviceInfoRepository,
    private val authRepository: AuthRepository,
    private val tunnelServiceFactory: TunnelServiceFactory
) {

    /**
     * Both ping and disconnect use this ping timeout strategy for their retries.
     */
    private val strategy = timeoutConfig.ping

    suspend fun ping(credentials: ServerCredentials, sessionId: String): Result<Unit> =
        authRepository.authData()
            .fold(
                {
                    runCatching {
                        // Each attempt builds a new service for the address it gets, and the inner
                        // runCatching turns a thrown call into a failed Result instead of an
                        // exception. The outer runCatching wraps that Result once more, and
                        // getOrElse unwraps it, so the caller gets the retry's own outcome, or a
                        // failure if RetryService itself throws.
                        RetryService.performMappedRetryResult(credentials.adrs, strategy, maxRetryCount = 3L) { attempt, adr ->
                            tunnelServiceFactory.create(adr)
                                .runCatching {
                                    // Inside runCatching the service is the receiver, so this
                                    // calls the service's ping and not the repository's, and it is
                                    // the auth data from fold.
                                    ping(
                                        authKey = it.bearer(),
                                        httpHeadersMap = infoRepository.getHeadersMap(),
                                        idsRequestDto = IdsRequestDto(
                                            installationId = installationIdRepo.provide(),
                                            sessionId = sessionId
                                        )
                                    )
                                }
                        }
                    }
                        .getOrElse { ex ->
                            Result.failure(ex)
                        }
                },
                {
                    // An auth failure is passed on as is, and no request is made.
                    Result.failure(it)
                }
            )


    suspend fun disconnect(credentials: ServerCredentials, sessionId: String): Result<Unit> {
        // In recoverCatching, the return leaves disconnect at once with the caught exception, and
        // map then drops the retry's value.
        return authRepository.authData()
            .fold(
                {
                    // Only a thrown error fails the disconnect; the outcome of the retries is not checked.
                    runCatching {
                        // Only a single retry is allowed here, where ping allows three.
                        RetryService.performMappedRetryResult(credentials.adrs, strategy, maxRetryCount = 1L) { attempt, adr ->
                            tunnelServiceFactory.create(adr)
                                .runCatching {
                                    // As in ping, this resolves to the created service's
                                    // disconnect.
                                    disconnect(
                                        authKey = it.bearer(),
                                        httpHeadersMap = infoRepository.getHeadersMap(),
                                        idsRequestDto = IdsRequestDto(
                                            installationId = installationIdRepo.provide(),
                                            sessionId = sessionId
                                        )
                                    )
                                }
                        }
                    }.recoverCatching { ex ->
                        return Result.failure(ex)
                    }.map { Unit }
                },
                {
                    Result.failure(it)
                }
            )
    }


    suspend fun connect(
        credentials: ServerCredentials,
        url: String,
        config: SessionConfig,
    ): Result<ConnectDataResponse> {
        return authRepository.authData()
            .fold(
                { authDto ->
                    runCatching {
                        // A new random id for each connect goes into the request and into the
                        // returned data.
                        val sessionId = UUID.randomUUID().toString()
                        // Only the Base64 public key is sent, and the private key stays in
                        // ConnectDataResponse for the client side of the tunnel.
                        val keyPair = KeyPair()
                        // The url is called once, with no retry and no use of credentials.adrs.
                        val response = tunnelServiceFactory.create(url)
                            .connect(
                                authKey = authDto.bearer(),
                                httpHeadersMap = infoRepository.getHeadersMap(),
                                connectRequest = ConnectRequestDto(
                                    location = config.location.id,
                                    wireguard = WireGuardConnectRequestDto(publicKey = keyPair.publicKey.toBase64()),
                                    ids = IdsRequestDto(installationId = installationIdRepo.provide(), sessionId = sessionId)
                                )
                            )
                        val body = response.body()
                        // Success needs both a successful status and a non-null body.
                        if (response.isSuccessful && body != null) {
                            // This return leaves connect directly, so runCatching only matters
                            // when the request or key creation throws.
                            return Result.success(
                                ConnectDataResponse(
                                    config = config,
                                    creds = credentials,
                                    sessionId = sessionId,
                                    serverPublicKey = body.wireguard.publicKey,
                                    clientPrivateKey = keyPair.privateKey,
                                    keepalive = body.wireguard.keepalive,
                                    serverAdr = body.wireguard.server,
                                    serverPort = body.wireguard.port,
                                    dns = body.wireguard.dns,
                                    pingInterval = body.wireguard.interval,
                                    clientAddress = body.wireguard.tunnelAddress,
                                )
                            )
                        } else {
                            // The failed response is turned into the returned error.
                            return Result.failure(response.getThrowableWithMessage())
                        }
                    }
                },
                {
                    // As in ping, an auth error stops connect before any key or session id is
                    // made.
                    Result.failure(it)
                }
            )
    }


}
