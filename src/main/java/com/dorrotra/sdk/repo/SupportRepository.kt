/*
 * Sends a user problem report as a multipart request through
 * networkRequester.multipleBackendRequest, which passes a domain to the lambda under the "support"
 * key with BillingAndOtherShouldStopMapper. For each domain the lambda builds a new service and
 * converts the text fields to request bodies. It adds the platform type, the installation id and
 * the device headers, then calls support. sendProblem rethrows a failed Result inside its own
 * runCatching, so callers get the failure back as a Result.
 */
package com.dorrotra.sdk.repo

import android.util.Log
import com.dorrotra.sdk.api.SupportServiceFactory
import com.dorrotra.sdk.api.billing_and_licences.BillingAndOtherShouldStopMapper
import java.io.IOException
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class SupportRepository(
    private val supportServiceFactory: SupportServiceFactory,
    private val infoRepository: DeviceInfoRepository,
    private val installationIdRepo: InstallationIdRepo
) {
    private lateinit var networkRequester: NetworkRequester

    suspend fun sendProblem(
        issueNameBody: String,
        emailBody: String,
        description: String,
        version: String,
        attachments: List<MultipartBody.Part>,
        projectId: String
    ): Result<Unit> = runCatching {
        val result =
            sendSupportRequest(issueNameBody, emailBody, description, version, attachments, projectId)

        // An IOException is replaced by its cause, when it has one, before rethrowing, so the
        // returned failure carries the underlying error.
        result.fold(onSuccess = {}, onFailure = {
            Log.e("strategy", "supportRequest err =  $it")
            Log.e("strategy", "supportRequest err.cause =  ${it.cause}")

            if (it is IOException) throw (it.cause ?: it) else throw it
        })
    }

    private suspend fun sendSupportRequest(
        issueNameBody: String,
        emailBody: String,
        description: String,
        version: String,
        attachments: List<MultipartBody.Part>,
        projectId: String
    ): kotlin.Result<Unit> =
        networkRequester.multipleBackendRequest(
            "support",
            BillingAndOtherShouldStopMapper(),
        ) { domain ->
            runCatching {
                // Everything here runs inside runCatching, so an exception from building or
                // sending the request becomes a failed Result for multipleBackendRequest instead
                // of escaping the lambda.
                val apiService =
                    supportServiceFactory.create(
                        domain, false
                    )

                // Request bodies are built before the headers are fetched
                val issueNameRequestBody = issueNameBody.toRequestBody()
                val emailRequestBody = emailBody.toRequestBody()
                // The platform type and installation id come from the repositories, not from the
                // caller, so every report identifies the sending device and installation.
                val platformRequestBody = infoRepository.platformClientType().toRequestBody()
                val descriptionRequestBody = description.toRequestBody()
                val versionRequestBody = version.toRequestBody()
                val installationIdRequestBody = installationIdRepo.provide().toRequestBody()

                apiService.support(
                    infoRepository.getHeadersMap(),
                    issueNameRequestBody,
                    emailRequestBody,
                    installationIdRequestBody,
                    descriptionRequestBody,
                    platformRequestBody,
                    versionRequestBody,
                    attachments,
                    projectId
                )
            }
        }
}
