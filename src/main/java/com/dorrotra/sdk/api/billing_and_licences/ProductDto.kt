/*
 * Gson-mapped product offer whose store SKU and tariff label are read from nested JSON on every
 * call. A product counts as valid only when a SKU is found.
 */
package com.dorrotra.sdk.api.billing_and_licences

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
     * Walks payment_json.google_play.sku_details.sku. Any missing level or wrong type is caught
     * and yields an empty string.
     */
    fun sku(): String = try {
        paymentJson.asJsonObject["google_play"].asJsonObject["sku_details"].asJsonObject["sku"].asString!!
    } catch (t: Throwable) {
        ""
    }

    /**
     * Same empty-string fallback when labels_json has no usable "tariff" string.
     */
    fun tariff(): String = try {
        labelsJson.asJsonObject["tariff"].asString!!
    } catch (t: Throwable) {
        ""
    }

    val isValid: Boolean
        get() {
            return sku().isNotEmpty()
        }

    override fun toString(): String {
        return "sku:${sku()} period $period amount $amount currency $currency"
    }
}
