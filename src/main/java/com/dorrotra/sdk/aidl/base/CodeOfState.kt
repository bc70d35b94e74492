/*
 * Reports a connection state, with its source, protocol, numeric state and optional Throwable, as
 * a Parcelable. toString turns the number into a label through stateString, and the write and read
 * order must match.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

data class CodeOfState(
    val from: String,
    val protocol: String,
    val state: Int,
    val exc: Throwable? = null
) : Parcelable {

    override fun toString(): String = "CodeOfState[from:$from, $state:${stateString(state.toLong())}, exc=$exc]"

    /**
     * Codes 1 to 7 map to labels and any other code gives "Unknown state". For example, state 2
     * with from "svc" prints "CodeOfState[from:svc, 2:Connected, exc=null]".
     */
    private fun stateString(code: Long): String = when (code) {
        1L -> "Connecting"
        2L -> "Connected"
        3L -> "Disconnected"
        4L -> "Auth failed"
        5L -> "Node failed"
        6L -> "Backend failed"
        7L -> "Backend failed"
        else -> "Unknown state"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(protocol)
        dest.writeInt(state)
        // exc goes through Java serialization; a null exc comes back as null through the nullable
        // cast below.
        dest.writeSerializable(exc)
    }

    class Creator : Parcelable.Creator<CodeOfState> {
        override fun createFromParcel(parcel: Parcel) = CodeOfState(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readSerializable() as Throwable?
        )

        override fun newArray(size: Int): Array<CodeOfState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CodeOfState> = Creator()
    }
}
