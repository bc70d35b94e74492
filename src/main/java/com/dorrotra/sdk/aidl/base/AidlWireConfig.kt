/*
 * Sends a list of URLs plus project and appVersion strings across processes as a Parcelable. The
 * list goes first, then the two strings, and the Creator reads them back in that same order.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

data class AidlWireConfig (
    val urls: List<String>, val project: String, val appVersion: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(urls)
        dest.writeString(project)
        dest.writeString(appVersion)
    }

    class Creator : Parcelable.Creator<AidlWireConfig> {
        override fun createFromParcel(parcel: Parcel): AidlWireConfig {
            return AidlWireConfig(
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AidlWireConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AidlWireConfig> = Creator()
    }
}
