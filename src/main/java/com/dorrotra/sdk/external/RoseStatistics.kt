/*
 * A Parcelable holder for a connection start time and rx/tx counters. Its three longs are written
 * and read back in one fixed order.
 */
package com.dorrotra.sdk.external

import android.os.Parcel
import android.os.Parcelable

data class RoseStatistics(
    val startConnectTimeMs: Long = 0,
    var rx: Long = 0,
    var tx: Long = 0
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startConnectTimeMs)
        dest.writeLong(rx)
        dest.writeLong(tx)
    }

    companion object CREATOR : Parcelable.Creator<RoseStatistics> {
        /**
         * Reads must follow the writeToParcel order of start time, rx, tx. Reordering either side
         * would silently swap values.
         */
        override fun createFromParcel(parcel: Parcel) = RoseStatistics(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<RoseStatistics?> = arrayOfNulls(size)
    }
}
