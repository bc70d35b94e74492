/*
 * A Parcelable wrapper for a list of DirectLocation. It writes a count followed by each element's
 * fields, with no marker between items, so element reads must stay aligned with element writes.
 */
package com.privenex.domain.entities

import android.os.Parcel
import android.os.Parcelable

class DirectLocations(val items: List<DirectLocation>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so createFromParcel knows how many entries to read. An empty
        // list writes only 0.
        dest.writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DirectLocations> = object : Parcelable.Creator<DirectLocations> {

            override fun createFromParcel(parcel: Parcel): DirectLocations {
                // Reads the count, then calls DirectLocation.CREATOR that many times. For example,
                // a count of 2 reads six strings in total.
                return DirectLocations(buildList {
                    repeat(parcel.readInt()) {
                        add(DirectLocation.CREATOR.createFromParcel(parcel))
                    }
                })
            }

            override fun newArray(size: Int): Array<DirectLocations?> {
                return arrayOfNulls(size)
            }
        }
    }
}
