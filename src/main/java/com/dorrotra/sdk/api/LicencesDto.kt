/*
 * Gson-mapped licence record whose helpers read its loosely typed JSON fields. Each JSON helper
 * wraps parsing in runCatching, so missing keys or unexpected shapes give an empty string or false
 * instead of throwing. Times and period lengths are worked out by the billing package's getTime
 * and getPeriodType.
 */
package com.dorrotra.sdk.api

import android.util.Log
import com.dorrotra.sdk.api.billing.PeriodType
import com.dorrotra.sdk.api.billing.getPeriodType
import com.dorrotra.sdk.api.billing.getTime
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class LicencesDto(
    @SerializedName("id") val id: String,
    @SerializedName("project_id") val projectId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("start_at") val startAt: String?,
    @SerializedName("end_at") val endAt: String?,
    @SerializedName("labels_json") val labelsJson: JsonElement,
    @SerializedName("period") val period: String?,
    @SerializedName("available_platforms") val availablePlatforms: JsonElement,
    @SerializedName("selector_json") val selectorJson: JsonElement,
    @SerializedName("entitlements_json") val entitlementsJson: JsonElement
) {
    fun getEndTime(): Long = getTime(endAt)

    fun getStartTime(): Long = getTime(startAt)

    /**
     * A missing "tariff" key makes get return null and asString throw, which is caught and gives
     * "".
     */
    fun tariff(): String = runCatching {
        labelsJson
            .asJsonObject
            .get("tariff")
            .asString
    }.getOrElse {
        ""
    }

    /**
     * Gives false if available_platforms is not an array or reading any element fails; otherwise
     * it is true when some element equals "android".
     */
    fun hasAndroid(): Boolean = runCatching {
        availablePlatforms
            .asJsonArray
            .any {
                it.asString == "android"
            }
    }.getOrElse {
        false
    }

    /**
     * Unlike tariff(), a tariff value that is not a primitive fails the getAsJsonPrimitive cast;
     * that case and a missing key both give false.
     */
    fun isTrial(): Boolean = runCatching {
        labelsJson
            .asJsonObject
            .getAsJsonPrimitive("tariff")
            .asString == "trial"
    }.getOrElse {
        false
    }

    fun periodType(): PeriodType {
        return getPeriodType(startAt, endAt)
    }

    /**
     * Matching is case-sensitive, so "P1M" or a null period falls through to the date-based
     * result.
     */
    fun periodInMonth(): PeriodType {
        return when (period) {
            "p1m" -> PeriodType.P1M
            "p3m" -> PeriodType.P3M
            "p6m" -> PeriodType.P6M
            "p1y" -> PeriodType.P1Y
            else -> {
                // Unknown period label: derive it from the start and end dates
                val pd = getPeriodType(startAt, endAt)
                Log.d("periodCheck", "startAt=$startAt, endAt=$endAt  pd = $pd")
                pd
            }
        }
    }

    /**
     * True only when wireguard is true and lorvenix is absent or false. Because runCatching is
     * inline, the return false exits this whole function.
     */
    fun hasJustWGLicense(): Boolean = runCatching {
        val withProvider = entitlementsJson.asJsonObject
            .getAsJsonPrimitive("wireguard") ?: return false
        val rs = entitlementsJson.asJsonObject.getAsJsonPrimitive("lorvenix")
        if (rs == null) {
            // Gson's asBoolean parses non-boolean primitives as text, so the string "true" counts
            // as true and 1 counts as false.
            withProvider.asBoolean
        } else {
            // Example: wireguard true and lorvenix true gives true && false, which is false.
            withProvider.asBoolean && !rs.asBoolean
        }
    }.getOrElse {
        false
    }

}
