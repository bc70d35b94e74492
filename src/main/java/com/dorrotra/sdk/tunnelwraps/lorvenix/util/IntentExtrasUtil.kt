/*
 * Caches string and string-list Intent extras in the private "vpnPreferences" SharedPreferences,
 * so a later Intent without the extra can still read the value. Each public getter prefers a
 * usable value from the Intent and writes it through to preferences. If the Intent has none, it
 * returns the last value stored for that key, or null. Strings are stored as they are and lists as
 * Gson JSON, both under the caller's key in the same file, so a key read through both getters
 * meets the other getter's stored form.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix.util

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object IntentExtrasUtil {

    private const val TAG = "IntentExtrasUtil_TAG"

    private fun getSharedPreferences(context: Context): SharedPreferences {
        logDebug("Accessing SharedPreferences")
        return context.getSharedPreferences(
            "vpnPreferences", Context.MODE_PRIVATE
        )
    }

    /**
     * Blank counts as absent. An extra of "  " leaves the stored value untouched and returns that
     * value instead, or null if the key was never saved.
     */
    fun getStringExtraWithFallback(context: Context, intent: Intent, key: String): String? {
        val extra = intent.getStringExtra(key)
        return if (!extra.isNullOrBlank()) {
            logDebug("Found extra for key: $key, saving to SharedPreferences")
            saveData(context, key, extra)
            logDebug("Returning value from Intent for key: $key, Value: $extra")
            extra
        } else {
            val fallbackValue = retrieveData(context, key)
            logDebug("Returning value from SharedPreferences for key: $key, Value: $fallbackValue")
            fallbackValue
        }
    }

    private fun saveData(context: Context, key: String, value: String?) {
        logDebug("Saving data for key: $key, Value: $value")
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a retrieve right after sees the new value.
        val editor = getSharedPreferences(context).edit()
        editor.putString(key, value)
        editor.apply()
    }

    private fun retrieveData(context: Context, key: String): String? {
        val value = getSharedPreferences(context).getString(key, null)
        logDebug("Retrieved data for key: $key, Value: $value")
        return value
    }



    fun getStringArrayListExtraWithFallback(context: Context, intent: Intent, key: String): ArrayList<String>? {
        val extra = intent.getStringArrayListExtra(key)

        // An empty list is treated like a missing one, so passing an empty list cannot clear the
        // stored list.
        return if (!extra.isNullOrEmpty()) {
            logDebug("Found ArrayList extra for key: $key, saving to SharedPreferences")
            saveArrayList(context, key, extra)
            logDebug("Returning ArrayList from Intent for key: $key, Value: $extra")
            extra
        } else {
            val fallbackValue = retrieveArrayList(context, key)
            logDebug("Returning ArrayList from SharedPreferences for key: $key, Value: $fallbackValue")
            fallbackValue
        }
    }

    private fun saveArrayList(context: Context, key: String, list: ArrayList<String>?) {
        val json = Gson().toJson(list) // Convert ArrayList to JSON string
        logDebug("Saving ArrayList for key: $key, Value: $list")
        getSharedPreferences(context).edit().putString(key, json).apply()
    }

    private fun retrieveArrayList(context: Context, key: String): ArrayList<String>? {
        val json = getSharedPreferences(context).getString(key, null)
        val result = if (json != null) {
            // The anonymous TypeToken keeps the ArrayList<String> element type, which Gson needs
            // to rebuild the list from the JSON string.
            val typeToken = object : TypeToken<ArrayList<String>>() {}.type
            Gson().fromJson<ArrayList<String>>(json, typeToken)
        } else {
            null
        }
        logDebug("Retrieved ArrayList for key: $key, Value: $result")
        return result
    }

    private fun logDebug(message: String) {
    }

}
