/*
 * Gson-mapped purchase result holding an access token, string timestamps and an entitlements JSON
 * element that the flag methods read key by key.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName

data class ProcessPurchaseResponseDto(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("expires_at")
    val expiredAt: String,
    @SerializedName("entitlements")
    val entitlements: JsonElement
) {
    /**
     * Any failure, such as a missing "lorvenix" key, a non-object entitlements value or a
     * non-boolean entry, is caught and yields false.
     */
    fun hasIPR(): Boolean {
        return try {
            entitlements.asJsonObject["lorvenix"].asBoolean
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Reads the "wireguard" key with the same catch-all fallback to false.
     */
    fun hasWG(): Boolean {
        return try {
            entitlements.asJsonObject["wireguard"].asBoolean
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Hands the raw expires_at string to getTime with no try/catch around it, unlike the flag
     * checks.
     */
    fun expiredAt(): Long =
        getTime(expiredAt)

    fun createdAt(): Long =
        getTime(createdAt)

    /**
     * No catch here: a non-object entitlements value throws, and an "ads" entry that is not a
     * primitive throws from getAsJsonPrimitive; only an absent key falls back to false.
     */
    fun ads(): Boolean {
        val asJsonObject: JsonObject? = entitlements.asJsonObject
        val asJsonPrimitive: JsonPrimitive? = asJsonObject?.getAsJsonPrimitive("ads")
        return asJsonPrimitive?.asBoolean ?: false
    }
}
