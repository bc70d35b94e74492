/*
 * Gson-mapped subscription record whose nullable fields get fallbacks: a placeholder id, and a
 * renewal time that is null when absent.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SubscriptionsDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("tariff")
    val tariff: String?,
    @SerializedName("renew_at")
    private val renewAt: String?,
    @SerializedName("entitlements_json")
    val entitlementsJson: JsonElement
) {
    fun id(): String = id ?: "no id"
    fun renewAt(): Long? =  renewAt?.let {
        // The year-one timestamp also means no renewal date, so it maps to null instead of being
        // parsed.
        if (renewAt != "0001-01-01T00:00:00Z") {
            getTime(renewAt)
        } else {
            null
        }
    }
}
