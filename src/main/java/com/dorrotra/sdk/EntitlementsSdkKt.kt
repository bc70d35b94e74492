@file:JvmName("EntitlementsSdkKt")

package com.dorrotra.sdk

import org.json.JSONObject

/**
 * Returns the value stored under [key], or [o] when it can't be read.
 */
@Suppress("UNCHECKED_CAST")
fun<T> JSONObject.getTrust(key: String, o: T): T {
    // A missing key throws JSONException, which is swallowed in favour of o.
    try {
        return this[key] as T
    } catch(not: Throwable){
        return o
    }
}
