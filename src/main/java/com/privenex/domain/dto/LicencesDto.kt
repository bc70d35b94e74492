/*
 * Models a licence record that Gson deserializes, with typed accessors over its raw JSON parts.
 * Tariff, trial, platform and entitlement checks catch any lookup failure and return an empty
 * string or false. Times and period buckets go through getTime and getPeriodType.
 */
package com.privenex.domain.dto

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class LicencesDto(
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
    val period : String?,
    @SerializedName("available_platforms")
    val availablePlatforms: JsonElement,
    @SerializedName("selector_json")
    val selectorJson: JsonElement,
    @SerializedName("entitlements_json")
    val entitlementsJson: JsonElement
) {
    /**
     * A missing tariff key yields a null element, and the resulting failure is caught.
     */
    fun tariff(): String {
        return try {
            labelsJson.asJsonObject["tariff"].asString
        } catch (e: Throwable) {
            ""
        }
    }

    fun hasAndroid(): Boolean {
        return try {
            var found = false
            for( v in availablePlatforms.asJsonArray) {
                // Because found is overwritten on each pass, only the break keeps a match; an
                // element that cannot be read as a string makes the whole check false.
                found = v.asString == "android"
                if (found) break
            }
            return found
        } catch (e: Throwable) {
            false
        }
    }

    fun isTrial (): Boolean {
        return try {
            labelsJson.asJsonObject.getAsJsonPrimitive("tariff").asString == "trial"
        } catch (e: Throwable) {
            false
        }
    }

    fun getEndTime() : Long = getTime(endAt)
    fun getStartTime() : Long = getTime(startAt)
    fun periodType() : PeriodType = getPeriodType(startAt, endAt)
    /**
     * A known label wins, and anything else, null included, falls back to the dates, e.g. two
     * months apart gives P6M.
     */
    fun periodInMonth() = when(period) {
        "p1m" -> PeriodType.P1M
        "p3m" -> PeriodType.P3M
        "p6m" -> PeriodType.P6M
        "p1y" -> PeriodType.P1Y
        else -> {
            val pd = getPeriodType(startAt, endAt)
            Log.d("periodCheck", "startAt=$startAt, endAt=$endAt  pd = $pd")
            pd
        }
    }

    fun hasLorveNix(): Boolean = hasBooleanPrimitive("lorvenix")
    fun hasWG(): Boolean = hasBooleanPrimitive("wireguard")

    /**
     * A missing field returns null, so the call throws and the result is false.
     */
    private fun hasBooleanPrimitive(name: String): Boolean {
        return try {
            entitlementsJson.asJsonObject.getAsJsonPrimitive(name).asBoolean
        } catch (e: Throwable) {
            false
        }
    }

}
