package com.dorrotra.sdk.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import com.fenlato.ksprefs.KsPrefs
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Logs a call into the engine with the process and thread it runs on.
 */
fun lorveNixLogInfo(call: String) {
    Log.i("lorvenix", "$call pid=${Process.myPid()} thread=${Thread.currentThread().name}")
}

@JvmName("lorveNixLogInfoOf")
fun String.lorveNixLogInfo() = lorveNixLogInfo(this)

/**
 * The name of the process this code runs in, e.g. "com.example:vpn" for a service declared with
 * android:process=":vpn"; the package name when the system does not list the process.
 */
fun Context.processName(): String {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
    val pid = Process.myPid()
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: packageName
}

/**
 * A value kept as its JSON text under the key; null while nothing is kept, and setting null
 * removes the key.
 */
inline fun <reified T : Any> KsPrefs.gsonPref(key: String, gson: Gson): ReadWriteProperty<Any?, T?> =
    object : ReadWriteProperty<Any?, T?> {
        private val text = gsonJust(key, gson)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
            text.getValue(thisRef, property)?.let { gson.fromJson(it, T::class.java) }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) =
            text.setValue(thisRef, property, value?.let { gson.toJson(it) })
    }

/**
 * JSON text that is already made, kept and returned just as it is, so that gsonPref and dynamic
 * read the same entry; null while nothing is kept, and setting null removes the key.
 */
fun KsPrefs.gsonJust(key: String, gson: Gson): ReadWriteProperty<Any?, String?> =
    object : ReadWriteProperty<Any?, String?> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String? =
            if (exists(key)) dispatcher.pull<String>(key) else null

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) =
            if (value == null) remove(key) else push(key, value)
    }
