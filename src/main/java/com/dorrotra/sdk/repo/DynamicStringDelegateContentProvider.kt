/*
 * A String property delegate backed by DataContract under one key. When nothing is stored, it
 * falls back to the constructor value. Writes store the raw string without JSON.
 */
package com.dorrotra.sdk.repo

import android.content.Context
import com.dorrotra.sdk.contentprovider.DataContract
import kotlin.reflect.KProperty

class DynamicStringDelegateContentProvider(
    private val key: String,
    private val context: Context,
    private val value: String
) {


    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        val data = DataContract.readData(key, context)

        return if (data != null) {
            data
        } else {
            value
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        DataContract.writeData(context, key, value )
    }
}
