/*
 * Holds a product record read by Gson, keeping the payment and label blocks as raw JSON trees.
 * sku() and tariff() pull single strings out of those trees, and isValid() and toString() both
 * depend on sku().
 */
package com.privenex.domain.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ProductDto(

  @SerializedName("amount") val amount: Int,
  @SerializedName("currency") val currency: String,
  @SerializedName("id") val productId: String,
  @SerializedName("name") val name: String,
  @SerializedName("license_type") val licenseType: String,
  @SerializedName("payment_json") val paymentJson: JsonElement,
  @SerializedName("period") val period: String,
  @SerializedName("labels_json") val labelsJson: JsonElement

){

  fun sku(): String {
    // A missing key or non-object node along google_play.sku_details.sku throws inside
    // runCatching, so the result becomes an empty string.
    return kotlin.runCatching {
      paymentJson.asJsonObject["google_play"]
        .asJsonObject["sku_details"]
        .asJsonObject["sku"].asString
    }.getOrElse {
      ""
    }
  }

  fun tariff(): String {
    return kotlin.runCatching {
      // Works like sku(): a missing or non-string tariff gives an empty string.
      labelsJson.asJsonObject["tariff"].asString
    }.getOrElse {
      ""
    }
  }

  /**
   * A product is valid only when a Play SKU could be read. Other fields are not checked.
   */
  fun isValid(): Boolean {
    return sku().isNotEmpty()
  }

  override fun toString(): String {
    return "sku:${sku()} period $period amount $amount currency $currency"
  }
}
