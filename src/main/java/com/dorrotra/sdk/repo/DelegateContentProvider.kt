/*
 * A property delegate that persists one object as JSON under a fixed key through DataContract.
 * Each read fetches and parses the stored string, and each write serializes the value and stores
 * it. A parse failure is logged and read back as null.
 */
package com.dorrotra.sdk.repo

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.dorrotra.sdk.contentprovider.DataContract
import kotlin.jvm.javaObjectType
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class DelegateContentProvider<T: Any>(
    private val key: String,
    private val gson: Gson,
    private val context: Context,
    private val kClass: KClass<T>
) {
     operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        val data = DataContract.readData(key, context)
        return try {
            // javaObjectType gives the boxed class for primitive types, so Gson gets a reference
            // type.
            gson.fromJson<T>(data, kClass.javaObjectType)
        } catch (e: Throwable) {
            Log.e("CPOV", "convertErrAuthData json: $e")
            null
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val data = gson.toJson(value)
        DataContract.writeData(context, key, data)
    }
}
