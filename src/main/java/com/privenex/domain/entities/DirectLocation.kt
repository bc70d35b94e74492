/*
 * A location record of id, domain and token, written by hand to a Parcel as three strings in that
 * order. CREATOR rebuilds it by reading them back in the same order.
 */
package com.privenex.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class DirectLocation(
    val id: String,
    val domain: String,
    val token: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * DirectLocations calls this for each element, so it must write exactly three strings to keep
     * later entries aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(domain)
        dest.writeString(token)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DirectLocation> = object : Parcelable.Creator<DirectLocation> {

            override fun createFromParcel(parcel: Parcel): DirectLocation {
                // The arguments are positional, so swapping two reads would silently exchange id,
                // domain or token. Each !! throws on a null string.
                return DirectLocation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<DirectLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
