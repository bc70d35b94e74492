package com.dorrotra.sdk

import android.os.Parcel
import android.os.Parcelable

/**
 * @param urls the list of urls from which we fetch the configuration of VPN
 * @param project the name of project from where the configuration will be downloaded
 */
data class WireConfig(
    val urls: List<String>,
    val project: String,
    val appVersion: String,
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them; the !! means a null field in the parcel
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(urls)
        parcel.writeString(project)
        parcel.writeString(appVersion)
    }

    companion object {
        /**
         * Config with no urls and empty strings.
         */
        val emptyConfig: WireConfig =
            WireConfig(urls = listOf(), project = "", appVersion = "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<WireConfig> {
            override fun createFromParcel(parcel: Parcel) = WireConfig(parcel)
            override fun newArray(size: Int) = arrayOfNulls<WireConfig>(size)
        }
    }

}
