/*
 * Wraps one Parcelable value so it can cross a Binder boundary as a single parcel. writeToParcel
 * nests the value, and the Creator reads it back using this class's class loader.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

data class AidlResult<T : Parcelable>(val data: T) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    class Creator : Parcelable.Creator<AidlResult<*>> {
        override fun createFromParcel(parcel: Parcel): AidlResult<out Parcelable> {
            // This throws NullPointerException if the nested value was written as null.
            return AidlResult<Parcelable>(parcel.readParcelable<Parcelable>(AidlResult::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<AidlResult<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AidlResult<*>> = Creator()
    }
}
