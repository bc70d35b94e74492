/*
 * Gson model of one licence from the billing API, with helpers that read its loosely typed JSON
 * fields. The label, platform and entitlement readers catch any read failure and fall back to an
 * empty string or false. The time and period helpers delegate to the top-level getTime and
 * getPeriodType and let their parse errors through.
 */
package com.dorrotra.sdk.api.billing

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class LicencesDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("project_id")
    val projectId: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("start_at")
    val startAt: String?,
    @SerializedName("end_at")
    val endAt: String?,
    @SerializedName("labels_json")
    val labelsJson: JsonElement,
    @SerializedName("period")
    val period: String?,
    @SerializedName("available_platforms")
    val availablePlatforms: JsonElement,
    @SerializedName("selector_json")
    val selectorJson: JsonElement,
    @SerializedName("entitlements_json")
    val entitlementsJson: JsonElement
) {

    fun tariff(): String {
        return runCatching {
            val objLabels = labelsJson.asJsonObject
            // A missing tariff key or a labels value that is not an object throws inside
            // runCatching, which gives an empty string.
            objLabels["tariff"].asString
        }.getOrDefault("")
    }

    fun isTrial(): Boolean {
        return runCatching {
            val objLabels = labelsJson.asJsonObject
            val str = objLabels.getAsJsonPrimitive("tariff")
            str.asString == "trial"
        }.getOrDefault(false)
    }

    fun hasAndroid(): Boolean {
        return runCatching {
            // This is true when any element of the platforms array is the string android; a value
            // that is not an array gives false.
            availablePlatforms.asJsonArray.let { arr ->
                arr.any { el ->
                    el.asString == "android"
                }
            }
        }.getOrDefault(false)
    }

    fun getEndTime(): Long {
        return getTime(endAt)
    }

    fun getStartTime(): Long {
        return getTime(startAt)
    }

    fun periodType(): PeriodType {
        return getPeriodType(startAt, endAt)
    }

    fun periodInMonth(): PeriodType {
        // An explicit period label wins. For p3d, any other value or null, the bucket is derived
        // from the start and end dates, so P3M only comes from the label.
        period?.let {
            when (it) {
                "p1m" -> return PeriodType.P1M
                "p3m" -> return PeriodType.P3M
                "p6m" -> return PeriodType.P6M
                "p1y" -> return PeriodType.P1Y

            }
        }
        val pd = getPeriodType(startAt, endAt)
        Log.d("periodCheck", "startAt=$startAt, endAt=$endAt  pd = $pd")
        return pd
    }

    /**
     * A missing wireguard entry gives false, and a missing lorvenix entry leaves wireguard alone.
     * Both true gives false.
     */
    fun hasJustWGLicense(): Boolean {
        // A non-object entitlements value or a non-boolean entry throws inside runCatching and
        // gives false.
        return runCatching {
            val wireguardLicence = entitlementsJson.asJsonObject.getAsJsonPrimitive("wireguard")?.asBoolean
                ?: return@runCatching false
            when (
                val lorveNixLicence = entitlementsJson.asJsonObject.getAsJsonPrimitive("lorvenix")
                    ?.asBoolean
            ) {
                null -> wireguardLicence
                else -> wireguardLicence && !lorveNixLicence
            }
        }.getOrDefault(false)
    }
}
