/*
 * Gson-mapped licence record whose JSON columns stay raw and are read through tolerant accessors:
 * labels give the tariff and trial flag, platforms give Android availability, entitlements give
 * feature flags, and the date strings become epoch milliseconds via getTime.
 */
package com.dorrotra.sdk.api.billing_and_licences

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

internal data class LicencesDto (
    @SerializedName("id")
    val id: String,

    @SerializedName("project_id")
    val projectId: String,

    @SerializedName("product_id")
    val productId: String,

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

    fun tariff(): String =
        try {
            // A non-object labels value or a missing tariff key throws inside the try, so any
            // malformed shape yields an empty string.
            labelsJson.asJsonObject.get("tariff").asString
        } catch (e: Throwable) {
            ""
        }

    fun hasAndroid(): Boolean =
        try {
            var result = false
            // Any non-string element or a non-array value throws and makes the whole check false,
            // even if "android" appeared earlier.
            availablePlatforms.asJsonArray.forEach {
                if (it.asString == "android") {
                    result = true
                    return@forEach
                }
            }

                result
        } catch (e: Throwable) {
            false
        }


    fun isTrial(): Boolean =
        try {
            labelsJson.asJsonObject.getAsJsonPrimitive("tariff").asString == "trial"
        } catch (e: Throwable) {
            false
        }

    /**
     * Recomputed on every read; a null end_at gives 0, while an unparseable one throws
     * DateTimeParseException to the caller.
     */
    val endTime: Long
        get() = getTime(endAt)

    val startTime: Long
        get() = getTime(startAt)

    fun periodInMonth(): PeriodType {
        return when (period) {
            "p1y" -> PeriodType.P1Y
            "p6m" -> PeriodType.P6M
            "p3m" -> PeriodType.P3M
            "p1m" -> PeriodType.P1M //todo check duration of trial period
            "p3d" -> PeriodType.P1Y
            else -> PeriodType.UNKNOWN
        }
    }

    fun hasLorveNix(): Boolean = hasBooleanPrimitive("lorvenix")
    fun hasWG(): Boolean = hasBooleanPrimitive("wireguard")

    /**
     * A missing key returns null and fails on asBoolean, and a non-primitive value fails the cast,
     * so both read as false.
     */
    private fun hasBooleanPrimitive(name: String): Boolean =
        try {
            entitlementsJson.asJsonObject.getAsJsonPrimitive(name).asBoolean
        } catch (e: Throwable) {
            false
        }

}
