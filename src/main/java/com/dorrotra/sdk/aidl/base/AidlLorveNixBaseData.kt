/*
 * Parcelable bundle of installation, client version, device and project identifiers plus a list of
 * backend strings, sent over AIDL. The four strings go first and the list last, and
 * createFromParcel reads them back in exactly that order.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

internal data class AidlLorveNixBaseData(
    val installationId: String,
    val clientVersion: String,
    val deviceId: String,
    val projectId: String,
    val backends: List<String>,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(installationId)
        dest.writeString(clientVersion)
        dest.writeString(deviceId)
        dest.writeString(projectId)
        // writeStringList stores the size followed by each element, so an empty list comes back as
        // an empty list, not null.
        dest.writeStringList(backends)
    }

    companion object CREATOR : Parcelable.Creator<AidlLorveNixBaseData> {
        override fun createFromParcel(parcel: Parcel): AidlLorveNixBaseData {
            return AidlLorveNixBaseData(
                installationId = parcel.readString()!!,
                clientVersion = parcel.readString()!!,
                deviceId = parcel.readString()!!,
                projectId = parcel.readString()!!,
                backends = parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<AidlLorveNixBaseData?> = arrayOfNulls(size)
    }
}
