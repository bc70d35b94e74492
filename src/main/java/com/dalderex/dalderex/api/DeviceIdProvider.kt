/*
 * Exposes the device's ANDROID_ID from secure settings through an injectable app-wide singleton.
 */
package com.dalderex.dalderex.api

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceIdProvider @Inject constructor(
    @ApplicationContext private val ctx: Context,
) {
    /**
     * The value is read from Settings.Secure on each call, and the annotation silences lint's
     * hardware-identifier check.
     */
    @SuppressLint("HardwareIds")
    fun provide(): String = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
}
