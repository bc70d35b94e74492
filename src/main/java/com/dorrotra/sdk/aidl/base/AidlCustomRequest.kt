/*
 * Carries a status code, a header string and a raw byte body across a Binder boundary as a
 * Parcelable. writeToParcel and createFromParcel must keep the same order (long, string, byte
 * array), because a parcel is read back by position.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable

internal data class AidlCustomRequest(
    val status: Long,
    val headers: String,
    val body: ByteArray,
) : Parcelable {
    // Compares the body by content rather than by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AidlCustomRequest
        if (status != other.status) return false
        if (headers != other.headers) return false
        if (!body.contentEquals(other.body)) return false
        return true
    }

    /**
     * Combines the fields with the usual multiplier of 31 and hashes the body by content, which
     * matches equals, so equal requests give equal hashes.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + body.contentHashCode()
        return result
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(status)
        dest.writeString(headers)
        dest.writeByteArray(body)
    }

    companion object CREATOR : Parcelable.Creator<AidlCustomRequest> {
        override fun createFromParcel(parcel: Parcel): AidlCustomRequest {
            return AidlCustomRequest(
                status = parcel.readLong(),
                headers = parcel.readString()!!,
                body = parcel.createByteArray()!!
            )
        }

        override fun newArray(size: Int): Array<AidlCustomRequest?> = arrayOfNulls(size)
    }
}
