/*
 * Holds four feature flags and builds them from a JSON string, falling back to DEFAULT for each
 * key that can't be read.
 */
package com.dorrotra.sdk

import org.json.JSONObject

data class EntitlementsSdk(
    val ipr: Boolean,
    val proxy: Boolean,
    val wg: Boolean,
    val ads: Boolean
) {
    companion object {
        val DEFAULT = EntitlementsSdk(
            ipr = true,
            proxy = true,
            wg = true,
            ads = false
        )

        fun parseEntitlements(jsonString: String?): EntitlementsSdk {
            // Null or empty input skips parsing entirely.
            if(jsonString.isNullOrEmpty())
                return DEFAULT
            // Malformed JSON throws here and is not caught.
            val jsonObject = JSONObject(jsonString)
            // For example {"proxy":false} gives proxy false and the other three flags from
            // DEFAULT.
            return EntitlementsSdk(
                ipr = jsonObject.getTrust("lorvenix", DEFAULT.ipr),
                proxy = jsonObject.getTrust("proxy", DEFAULT.proxy),
                wg = jsonObject.getTrust("wireguard", DEFAULT.wg),
                ads = jsonObject.getTrust("ads", DEFAULT.ads)
            )
        }
    }
}
