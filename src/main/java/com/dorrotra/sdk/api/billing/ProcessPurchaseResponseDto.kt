/*
 * Holds the Gson-mapped reply to purchase processing and exposes its entitlement flags and its
 * created and expiry timestamp strings as Booleans and Longs.
 */
package com.dorrotra.sdk.api.billing

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ProcessPurchaseResponseDto(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("expires_at")
    val expiredAt: String,
    @SerializedName("entitlements")
    val entitlements: JsonElement,
) {
    /**
     * A missing key, a non-object entitlements value or a non-boolean flag throws here, and the
     * catch turns that into false.
     */
    fun hasIPR(): Boolean = try {
        entitlements.asJsonObject.get("lorvenix").asBoolean
    } catch (ignore: Throwable) {
        false
    }

    fun hasWG(): Boolean = try {
        entitlements.asJsonObject.get("wireguard").asBoolean
    } catch (ignore: Throwable) {
        false
    }

    fun expiredAt(): Long = getTime(expiredAt)

    fun createdAt(): Long = getTime(createdAt)
}
