/*
 * Builds a multipart form support request and posts it through generateRequestAndCall to the
 * support endpoint, with the project as a query parameter. The form holds contact fields, the
 * installation id, the app version and one attachment per URI. The form is then written to a byte
 * array, and its boundary-bearing content type is sent as a header. Either the response data or
 * any throwable goes to the callback.
 */
package com.dorrotra.sdk.api.authorizer

import android.util.Log
import android.net.Uri
import com.dorrotra.sdk.aidl.IRemoteCustomRequestCallback
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.aidl.base.RemoteThrowable
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService
import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnServiceRemoteStub
import com.dorrotra.sdk.tunnelwraps.lorvenix.generateFileName
import com.dorrotra.sdk.tunnelwraps.lorvenix.generateRequestAndCall
import com.dorrotra.sdk.utils.lorveNixLogInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer

@Suppress("DEPRECATION")
internal suspend fun SharedVpnServiceRemoteStub.support(
    vpnService: SharedVpnService,
    aidlWireConfig: AidlWireConfig,
    filePaths: List<Uri>,
    name: String,
    email: String,
    message: String,
    callback: IRemoteCustomRequestCallback
) {
    initLorveNixIfNeed(aidlWireConfig)
    lorveNixLogInfo("support")
    try {
        val installationId = vpnService.storageRepository.getLorveNixBaseData().installationId
        val version = aidlWireConfig.appVersion
        // Each URI is read here, before any request is made, so a file that cannot be read throws
        // and ends up in onError.
        val parts = filePaths.map { uri ->
            val fileName = generateFileName(uri, vpnService.baseContext)
            val body = vpnService.fileReader.read(uri)
            MultipartBody.Part.createFormData("attachment", fileName, body)
        }
        val platform = "android"

        val multipartBody =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("caption", name)
                .addFormDataPart("email", email)
                .addFormDataPart("installation_id", installationId)
                .addFormDataPart("message", message)
                .addFormDataPart("platform", platform)
                .addFormDataPart("version", version)
                .apply {
                    // Each file part is re-added as a raw octet-stream attachment under its original file name
                    parts.forEach { part ->
                        val fileName = part.headers?.get("Content-Disposition")
                            ?.substringAfter("filename=\"")?.substringBefore("\"")
                        // Copies the part body into an okio Buffer to get its bytes, which are
                        // then re-wrapped as application/octet-stream.
                        val bytes = part.body.run {
                            val buffer = Buffer()
                            this.writeTo(buffer)
                            buffer.readByteArray()
                        }
                        // The header value `form-data; name="attachment"; filename="log.txt"`
                        // yields log.txt. If the header has no filename=" text, substringAfter
                        // returns the whole value. The name is null only when the header is
                        // absent.
                        addFormDataPart(
                            "attachment", fileName, RequestBody.create(
                                "application/octet-stream".toMediaTypeOrNull(),
                                bytes
                            )
                        )
                    }
                }.build()

        // Serialises the entire form, boundary lines included, into one raw body.
        val byteArrayToSend = multipartBody.run {
            val buffer = Buffer()
            this.writeTo(buffer)
            buffer.readByteArray()
        }
        // The Content-Type must carry the same boundary that was written into the bytes, or the
        // server cannot split the parts.
        val headers = mapOf(
            "Content-Type" to multipartBody.contentType().toString()
        )
        val queries = hashMapOf(
            "project_id" to aidlWireConfig.project,
        )
        val responseData = vpnService.baseContext.generateRequestAndCall(
            method = "POST",
            path = "/api/client/support/request",
            queries = queries,
            body = byteArrayToSend,
            headers = headers,
            wireConfig = aidlWireConfig
        )
        callback.onSuccess(responseData)
    } catch (e: Throwable) {
        // Every failure ends up here, whether from storage, file reading or the request, and is
        // forwarded rather than rethrown.
        Log.i("auth_lic", "start request to support exc")
        e.printStackTrace()
        callback.onError(RemoteThrowable(e))
    }
}
