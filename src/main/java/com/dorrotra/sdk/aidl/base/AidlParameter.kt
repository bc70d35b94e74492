/*
 * Generic Parcelable envelope around one other Parcelable, letting one AIDL parameter type carry
 * any payload.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

internal data class AidlParameter<T : Parcelable>(val data: T) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the payload's class name, so the reading side can rebuild it
        // without knowing T.
        dest.writeParcelable(data, flags)
    }

    companion object CREATOR : Parcelable.Creator<AidlParameter<*>> {
        override fun createFromParcel(parcel: Parcel): AidlParameter<*> {
            // T is not stored in the parcel, so the rebuilt wrapper is typed as Parcelable and
            // callers must cast data.
            return AidlParameter<Parcelable>(
                data = parcel.readParcelable(AidlParameter::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<AidlParameter<*>?> {
            return arrayOfNulls(size)
        }
    }
}
