/*
 * Carries connection statistics across processes as a Parcelable. writeToParcel writes six fields
 * in a fixed order, and the Creator reads them back in that same order, so adding or reordering a
 * field means changing both methods together.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

data class AidlStatistics(
    val startConnectTimeMs: Long = 0,
    val remoteIp: String,
    val virtualLocationCode: String,
    val protocol: String,
    var rx: Long = 0,
    var tx: Long = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startConnectTimeMs)
        dest.writeString(remoteIp)
        dest.writeString(virtualLocationCode)
        dest.writeString(protocol)
        dest.writeLong(rx)
        dest.writeLong(tx)
    }

    class Creator : Parcelable.Creator<AidlStatistics> {
        override fun createFromParcel(parcel: Parcel): AidlStatistics {
            return AidlStatistics(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AidlStatistics?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AidlStatistics> = Creator()
    }
}
