/*
 * Fills the request headers named in DeviceInfoRepository with the app version, client type,
 * ANDROID_ID, OS release, time zone, current time and the LorveNix SDK version.
 */
package com.dorrotra.sdk.repo

import android.content.Context
import android.provider.Settings
import com.dorrotra.sdk.SdksVersionsKeeper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.HashMap

class DeviceIdRepository(private val ctx: Context, private val appVersion: String) : DeviceInfoRepository {

    override fun version() = appVersion

    override suspend fun getHeadersMap(): Map<String, String> {
        val deviceMap = HashMap<String, String>()
        deviceMap[DeviceInfoRepository.HEADER_VERSION] = version()
        deviceMap[DeviceInfoRepository.HEADER_CLIENT_TYPE] = platformClientType()
        deviceMap[DeviceInfoRepository.HEADER_DEVICE_ID] = deviceId()
        deviceMap[DeviceInfoRepository.HEADER_OS_VERSION] = versionOS()
        deviceMap[DeviceInfoRepository.HEADER_TIMEZONE] = timeZone()
        // The time is taken on each call, so every map carries the moment it was built.
        deviceMap[DeviceInfoRepository.HEADER_TIME_REQUEST] = time()
        deviceMap[DeviceInfoRepository.HEADER_VERSION_IPR] = SdksVersionsKeeper.lorveNixVersion()

        return deviceMap
    }

    /**
     * ANDROID_ID is read on the IO dispatcher, which is why getHeadersMap must suspend.
     */
    override suspend fun deviceId(): String = withContext(Dispatchers.IO) {
        Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
