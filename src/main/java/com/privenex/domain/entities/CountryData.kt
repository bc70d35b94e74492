/*
 * A country entry with a name and an Int resource, made Parcelable by hand so it can be passed
 * through Android parcels.
 */
package com.privenex.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class CountryData(
    val name: String,
    val resource: Int,
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here, name first and then resource, must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(resource)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CountryData> = object : Parcelable.Creator<CountryData> {

            override fun createFromParcel(parcel: Parcel): CountryData {
                return CountryData(
                    name = parcel.readString()!!,
                    resource = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<CountryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
