package com.dorrotra.sdk.tunnelwraps.lorvenix

import com.google.gson.Gson

/**
 * What the engine is set up with, kept by StorageRepository under "roseInit" as JSON bytes; the
 * same fields as AidlLorveNixBaseData, which carries them across processes.
 */
data class LorveNixBaseData(
    val installationId: String,
    val clientVersion: String,
    val deviceId: String,
    val projectId: String,
    val backends: List<String>,
) {
    companion object {
        val EMPTY = LorveNixBaseData("", "", "", "", emptyList())

        private val gson = Gson()

        fun toByteArray(data: LorveNixBaseData): ByteArray = gson.toJson(data).toByteArray(Charsets.UTF_8)

        fun fromByteArray(bytes: ByteArray): LorveNixBaseData =
            gson.fromJson(String(bytes, Charsets.UTF_8), LorveNixBaseData::class.java)
    }
}
