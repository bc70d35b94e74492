/*
 * Passes a location entry (id, name and an optional labelId) between processes as a Parcelable.
 * The three strings are written and read back in one fixed order, which both methods must keep in
 * step.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

data class AidlVirtualLocation (
    val id: String,
    val name: String,
    val labelId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(labelId)
    }

    class Creator : Parcelable.Creator<AidlVirtualLocation> {
        override fun createFromParcel(parcel: Parcel): AidlVirtualLocation {
            return AidlVirtualLocation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AidlVirtualLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AidlVirtualLocation> = Creator()
    }
}
