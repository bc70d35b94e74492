/*
 * Maps a billing product from Gson and pulls a Google Play SKU and a tariff label out of its
 * nested JSON, with empty strings standing in when a path is absent.
 */
package com.dorrotra.sdk.api.billing

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ProductDto(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("id")
    val productId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("license_type")
    val licenseType: String,
    @SerializedName("payment_json")
    val paymentJson: JsonElement,
    @SerializedName("period")
    val period: String,
    @SerializedName("labels_json")
    val labelsJson: JsonElement
) {
    /**
     * Walks google_play, sku_details, sku; any missing step or wrong JSON type throws and yields
     * an empty string.
     */
    fun sku(): String = try {
        paymentJson.asJsonObject
            .get("google_play").asJsonObject
            .get("sku_details").asJsonObject
            .get("sku").asString
    } catch (t: Throwable) {
        ""
    }

    fun tariff(): String = try {
        labelsJson.asJsonObject.get("tariff").asString
    } catch (t: Throwable) {
        ""
    }

    /**
     * Valid only when that SKU path resolved to a non-empty string.
     */
    fun isValid() = sku().isNotEmpty()

    override fun toString(): String {
        return "sku:${sku()} period $period amount $amount currency $currency"
    }
}
