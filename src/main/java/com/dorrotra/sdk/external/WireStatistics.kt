/*
 * A Parcelable snapshot of a connection: start time, remote IP, a VirtualLocation, and rx/tx
 * counters. The location is written inline by its own writeToParcel and restored by
 * VirtualLocation.CREATOR in the same position, so both sides must keep the same field order.
 */
package com.dorrotra.sdk.external

import android.os.Parcel
import android.os.Parcelable
import com.dorrotra.sdk.VirtualLocation

class WireStatistics(
    val connectionStartTs: Long,
    val remoteIp: String,
    val location: VirtualLocation,
    val rx: Long,
    val tx: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(connectionStartTs)
        dest.writeString(remoteIp)
        location.writeToParcel(dest, flags)
        dest.writeLong(rx)
        dest.writeLong(tx)
    }

    companion object CREATOR : Parcelable.Creator<WireStatistics> {
        override fun createFromParcel(parcel: Parcel) = WireStatistics(
            parcel.readLong(),
            parcel.readString()!!,
            VirtualLocation.CREATOR.createFromParcel(parcel),
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<WireStatistics>(size)
    }
}
