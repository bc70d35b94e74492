/*
 * Feature flags parsed from a JSON string, falling back to defaults for each key.
 */
package com.privenex.domain.interactors

import org.json.JSONObject

data class Entitlements2(
    val ipr: Boolean,
    val proxy: Boolean,
    val wg: Boolean,
    val ads: Boolean
) {
    companion object {
        val DEFAULT = Entitlements2(
            ipr = true,
            proxy = true,
            wg = true,
            ads = false
        )
        fun parseEntitlements(jsonString: String?): Entitlements2 {
            if (jsonString.isNullOrEmpty()) return DEFAULT
            val json = JSONObject(jsonString)
            // The ipr flag is read from the key lorvenix. Missing keys take DEFAULT's value, so
            // {"ads":true} yields all four flags true. Malformed JSON throws from the JSONObject
            // constructor.
            val ipr = json.getTrust<Boolean>("lorvenix", DEFAULT.ipr)
            val proxy = json.getTrust<Boolean>("proxy", DEFAULT.proxy)
            val wg = json.getTrust<Boolean>("wireguard", DEFAULT.wg)
            val ads = json.getTrust<Boolean>("ads", DEFAULT.ads)
            return Entitlements2(ipr, proxy, wg, ads)
        }
    }
}
