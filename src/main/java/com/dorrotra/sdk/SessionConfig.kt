/*
 * Describes a VPN session as two location strings plus an app list, and moves it across Parcel and
 * JSON boundaries. writeToParcel and CREATOR must stay in step field by field, while fromJson
 * builds an instance from a flat JSON object whose values are all strings.
 */
package com.dorrotra.sdk

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionConfig(val location: String, val dLocation: String, val apps: AppsList = AppsList.Empty) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: location, dLocation, then apps. Reordering
     * would swap the two strings on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(location)
        dest.writeString(dLocation)
        dest.writeParcelable(apps, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionConfig> = object : Parcelable.Creator<SessionConfig> {

            override fun createFromParcel(parcel: Parcel): SessionConfig {
                return SessionConfig(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(SessionConfig::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<SessionConfig?> {
                return arrayOfNulls(size)
            }
        }

        val EMPTY = SessionConfig("", "")
        val LOC = "location"
        val dLOC = "dLocation"

        val ALLOWED = "ALLOWED"
        val DENIED = "DENIED"

        /**
         * Every key must be present, because a missing one makes get return null and asString
         * throw. The ALLOWED and DENIED values hold JSON text that is parsed a second time into
         * list types.
         */
        fun fromJson(gson: Gson, string: String): SessionConfig {
            val jsonObject = gson.fromJson(string, JsonObject::class.java)
            val location = gson.fromJson(jsonObject.get(LOC).asString, String::class.java)
            val dLocation = gson.fromJson(jsonObject.get(dLOC).asString, String::class.java)
            val allowedApps = gson.fromJson(jsonObject.get(ALLOWED).asString, AppsList.Allowed::class.java)
            val deniedApps = gson.fromJson(jsonObject.get(DENIED).asString, AppsList.Denied::class.java)

            // Allowed list takes precedence over the denied list
            val apps = if (allowedApps.packages.isNotEmpty()) allowedApps
            else if (deniedApps.packages.isNotEmpty()) deniedApps
            else AppsList.Empty
            // With allowed [a] and denied [b], apps becomes allowed [a]. The denied list is used
            // only when the allowed list is empty.
            return SessionConfig(location!!, dLocation!!, apps)
        }
    }
}
