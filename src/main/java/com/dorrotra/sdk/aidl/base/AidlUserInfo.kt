/*
 * Moves user account data between processes as a Parcelable. email, access and entitlementsString
 * are written in that order, and the Creator reads them back in the same order.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

data class AidlUserInfo(val email: String?, val access: String, val entitlementsString: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(access)
        dest.writeString(entitlementsString)
    }

    class Creator : Parcelable.Creator<AidlUserInfo> {

        override fun createFromParcel(parcel: Parcel): AidlUserInfo {
            return AidlUserInfo(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AidlUserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AidlUserInfo> = Creator()
    }
}
