@file:JvmName("Entitlements2Kt")

package com.privenex.domain.interactors

import org.json.JSONObject

/** Returns the value stored under [key], or [default] when it cannot be read. */
@Suppress("UNCHECKED_CAST")
fun <T> JSONObject.getTrust(key: String, default: T): T {
    return try {
        // JSONObject.get throws for an absent key, and the catch turns that into default.
        this.get(key) as T
    } catch (e: Throwable) {
        default
    }
}
