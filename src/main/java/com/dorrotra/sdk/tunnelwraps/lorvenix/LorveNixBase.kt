package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.dorrotra.sdk.WireConfig
import com.dorrotra.sdk.aidl.base.AidlCustomRequest
import com.dorrotra.sdk.aidl.base.AidlWireConfig
import com.dorrotra.sdk.api.ApiUrlProvider
import com.dorrotra.sdk.repo.StorageRepository
import com.dorrotra.sdk.utils.lorveNixLogInfo

import lorvenix.Lorvenix

import java.net.URLEncoder
import java.util.TimeZone
import java.util.UUID

/**
 * Gives the engine of this process the ids its backend calls carry and the config's backends, and
 * keeps them, with this installation's id, in the storage ("roseInit").
 */
fun initLorveNixBase(ctx: Context, config: WireConfig, storage: StorageRepository) {
    val deviceId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    Lorvenix.setClientVersion(config.appVersion)
    Lorvenix.setProjectId(config.project)
    Lorvenix.setDeviceId(deviceId)
    Lorvenix.setOSVersion(Build.VERSION.RELEASE ?: "")
    Lorvenix.setTimezone(TimeZone.getDefault().id)
    ApiUrlProvider.getInstance(config.urls)
    val installationId = storage.getLorveNixBaseData().installationId.ifEmpty { UUID.randomUUID().toString() }
    val data = LorveNixBaseData(installationId, config.appVersion, deviceId, config.project, config.urls)
    storage.setPref("roseInit", LorveNixBaseData.toByteArray(data))
    lorveNixLogInfo("initBase")
}

/**
 * A missing config gives the empty one.
 */
fun AidlWireConfig?.toWireConfig(): WireConfig =
    this?.let { WireConfig(it.urls, it.project, it.appVersion) } ?: WireConfig.emptyConfig

/**
 * One backend call through the engine, which adds the session's authorization and sends it to its
 * backends (the config's, given at init). The queries go into the path; the result carries the
 * status, the bare Content-Type and the body.
 */
internal fun generateRequestAndCall(
    ctx: Context,
    method: String,
    path: String,
    queries: Map<String, String>?,
    body: ByteArray?,
    headers: Map<String, String>? = null,
    config: AidlWireConfig,
): AidlCustomRequest {
    val query = queries.orEmpty().entries.joinToString("&") {
        URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
    }
    val request = Lorvenix.backendNewRequestWithAuth(if (query.isEmpty()) path else "$path?$query", method)
    // A body comes as JSON unless the caller names its type (the support form does).
    if (body != null) request.setRequestHeader("Content-Type", "application/json")
    headers?.forEach { (key, value) -> request.setRequestHeader(key, value) }
    body?.let { request.writeRequestBody(it) }
    request.do_()
    return AidlCustomRequest(
        status = request.status(),
        headers = request.getResponseHeader("Content-Type") ?: "",
        body = request.responseBody ?: ByteArray(0)
    )
}

@JvmName("generateRequestAndCallFrom")
internal fun Context.generateRequestAndCall(
    method: String,
    path: String,
    queries: Map<String, String>?,
    body: ByteArray?,
    headers: Map<String, String>? = null,
    wireConfig: AidlWireConfig,
): AidlCustomRequest = generateRequestAndCall(this, method, path, queries, body, headers, wireConfig)
