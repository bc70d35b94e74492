/*
 * Reads the authority declared for WireSdkProvider from the package manager; DataContract caches
 * it, and a missing provider declaration makes getProviderInfo throw.
 */
@file:JvmName("DataContractKt")

package com.dorrotra.sdk.contentprovider

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

fun getContentProviderAuthorities(context: Context): String {
    val info = context.packageManager.getProviderInfo(
        ComponentName(
            context, WireSdkProvider::class.java
        ), PackageManager.GET_META_DATA
    )
    Log.e("CPOV", "info.authority = " + info.authority)
    return info.authority
}
