/*
 * Defines product SKU constants and converts SessionConfig to and from a JSON object of four
 * string properties. Each property holds its own Gson-encoded value, so decoding parses every
 * property a second time.
 */
package com.dorrotra.sdk

import com.google.gson.Gson
import com.google.gson.JsonObject

const val BLACK_WOLF_1M_USD  = "blackwolf_1m_usd"
const val BLACK_WOLF_6M_USD = "blackwolf_6m_usd"
const val BLACK_WOLF_1Y_USD = "blackwolf_1y_usd"
const val DEFAULT_SKU = "basic_1y_usd"
const val UNBLOCKABLE= "unblockable"
const val UNBLOCKABLE_BLACK_WOLF= "blackwolf"
const val UNBLOCKABLE_1Y_SKU= "unblockable_1y_usd"

fun SessionConfig.toJson(gson: Gson): String {
    val loc = gson.toJson(location)
    val dloc = gson.toJson(dLocation)
    // Allowed and Denied lists are stored under separate keys
    // so the kind of list survives the round trip.
    val allowed = if(apps is AppsList.Allowed) gson.toJson(apps) else ""
    val denied = if(apps is AppsList.Denied) gson.toJson(apps) else ""

    val jsonObject = JsonObject()
    jsonObject.addProperty(SessionConfig.LOC, loc)
    jsonObject.addProperty(SessionConfig.dLOC, dloc)
    jsonObject.addProperty(SessionConfig.ALLOWED, allowed)
    jsonObject.addProperty(SessionConfig.DENIED, denied)

    return gson.toJson(jsonObject)
}

/**
 * A null parse result yields SessionConfig.EMPTY, and so does any exception, such as a missing key
 * making asString fail; the stack trace is printed first.
 */
fun String.fromSessionConfigJson(gson: Gson): SessionConfig = try {
    gson.fromJson(this, JsonObject::class.java)?.let{
        val loc = gson.fromJson<String>(it[SessionConfig.LOC].asString, String::class.java)
        val dloc = gson.fromJson<String>(it[SessionConfig.dLOC].asString, String::class.java)

        // A null decode falls back to an empty list, so the checks below never see null.
        val allowedSafe = gson.fromJson<AppsList.Allowed>(it[SessionConfig.ALLOWED].asString, AppsList.Allowed::class.java) ?: AppsList.Allowed(listOf())
        val deniedSafe = gson.fromJson<AppsList.Denied>(it[SessionConfig.DENIED].asString, AppsList.Denied::class.java) ?: AppsList.Denied(listOf())

        // Allowed wins when it is non-empty, then Denied. If both are empty the result is
        // AppsList.Empty, so an Allowed list with no packages comes back as Empty.
        val apps : AppsList =
        if(allowedSafe.packages.isNotEmpty()) allowedSafe
        else if(deniedSafe.packages.isNotEmpty()) deniedSafe
        else AppsList.Empty

        SessionConfig(loc, dloc, apps)
    } ?: SessionConfig.EMPTY
} catch (e: Exception) {
    e.printStackTrace()
    SessionConfig.EMPTY
}
