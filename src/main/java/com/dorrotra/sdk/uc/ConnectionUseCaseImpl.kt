/*
 * Sets up a connection for a session config by turning stored credentials into per-address
 * candidates, checking the license flag, and then trying the candidates through the retry service.
 * Any exception, including those rethrown by getOrThrow, is caught by runCatching and returned as
 * a failed Result.
 */
package com.dorrotra.sdk.uc

import android.app.Notification

import com.dorrotra.sdk.Connection
import com.dorrotra.sdk.SessionConfig
import com.dorrotra.sdk.TimeoutConfig
import com.dorrotra.sdk.WireProvider
import com.dorrotra.sdk.external.WireBackend
import com.dorrotra.sdk.repo.AuthRepository
import com.dorrotra.sdk.repo.ConnectRepository
import com.dorrotra.sdk.repo.CredentialsRepository
import com.dorrotra.sdk.repo.LicensesException
import com.dorrotra.sdk.retry.RetryService
import com.dorrotra.sdk.retry.RetryStrategy

internal class ConnectionUseCaseImpl(
    timeoutConfig: TimeoutConfig,
    private val credentialsRepository: CredentialsRepository,
    private val authRepository: AuthRepository,
    private val connectRepository: ConnectRepository,
    private val configProvider: WireProvider,
    private val backend: WireBackend
) : ConnectionUseCase {
    private val retryStrategy: RetryStrategy = timeoutConfig.connect
    override suspend fun connect(
        config: SessionConfig,
        notification: Notification
    ): Result<Connection> = runCatching {
        // A credential with two addresses yields two candidates that share the same credentials,
        // and a credential with no addresses yields none.
        val servers: List<CredsServer> = credentialsRepository.credentials(config.location)
            .getOrThrow().flatMap { creds ->
                creds.adrs.map { url ->
                    CredsServer(creds, url)
                }
            }

        val authData = authRepository.authData().getOrThrow()

        // A null flag skips the check, and only an explicit false aborts before any server is
        // contacted.
        authData.protocolWG?.let {
            if (!it) throw LicensesException.NoWGLicenses
        }

        RetryService.performMappedRetryResult(
            servers,
            retryStrategy,
            3L
        ) { (creds, url) ->
            runCatching {
                // The backend receives both the raw response and the config built from it, so the
                // provider must run before the backend call.
                val connectDataResponse = connectRepository.connect(creds, url, config).getOrThrow()
                val wgConfig = configProvider.provide(connectDataResponse)
                backend.connect(connectDataResponse, wgConfig).getOrThrow()
            }
        }.getOrThrow()
    }
}
