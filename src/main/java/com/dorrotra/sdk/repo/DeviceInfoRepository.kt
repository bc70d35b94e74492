/*
 * Declares the device info contract and the header names. OS version, time zone, time and client
 * type have default bodies, leaving version, the header map and the device id to implementors.
 */
package com.dorrotra.sdk.repo

import android.os.Build
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

interface DeviceInfoRepository {
    fun version(): String
    fun platformClientType(): String {
        return clientTypeAndroid
    }

    fun versionOS(): String = Build.VERSION.RELEASE

    fun timeZone(): String {
        // Short standard-time name in English. For a zone such as America/Los_Angeles it gives
        // "PST" even in summer, because daylight is false.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH)
    }

    fun time(): String {
        // Date.toString output in the default zone, taken at the moment of the call.
        return Calendar.getInstance(TimeZone.getDefault()).time.toString()
    }

    suspend fun getHeadersMap(): Map<String, String>
    suspend fun deviceId(): String

    companion object {
        const val HEADER_VERSION = "X-Client-Version"
        const val HEADER_CLIENT_TYPE = "X-Client-Type"
        const val HEADER_DEVICE_ID = "X-Client-Device-Id"
        const val HEADER_OS_VERSION = "X-Client-OS-Version"
        const val HEADER_TIMEZONE = "X-Client-Timezone"
        const val HEADER_TIME_REQUEST = "X-Report-Time"
        const val HEADER_VERSION_IPR = "X-Report-Version-IPR"
        const val HEADER_VERSION_WG = "X-Report-Version-WG"

        const val clientTypeAndroid = "android"
    }
}
