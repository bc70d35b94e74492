/*
 * Holds a virtual location's id, name and optional label id, and lets it cross Parcel boundaries
 * through a hand-written CREATOR.
 */
package com.dorrotra.sdk

import android.os.Parcel
import android.os.Parcelable

data class VirtualLocation(val id: String, val name: String, val labelId: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in the order createFromParcel reads them. A null labelId is read back as
     * null, while id and name are asserted non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(labelId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VirtualLocation> = object : Parcelable.Creator<VirtualLocation> {

            override fun createFromParcel(parcel: Parcel): VirtualLocation {
                return VirtualLocation(parcel.readString()!!, parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<VirtualLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
