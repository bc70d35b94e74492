/*
 * Parcelable holding a login token, an email and an entitlements string for AIDL transfer; the
 * three strings are written and read back in the same fixed order.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

data class AidlLoginResult(
    val token: String,
    val email: String,
    val entitlementsStr: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(email)
        dest.writeString(entitlementsStr)
    }

    companion object CREATOR : Parcelable.Creator<AidlLoginResult> {
        override fun createFromParcel(parcel: Parcel): AidlLoginResult {
            return AidlLoginResult(
                token = parcel.readString()!!,
                email = parcel.readString()!!,
                entitlementsStr = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AidlLoginResult?> = arrayOfNulls(size)
    }
}
