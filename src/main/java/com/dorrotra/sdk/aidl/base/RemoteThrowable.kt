/*
 * Carries a throwable across a Parcel as plain data: the Throwable constructor captures message,
 * class name, printed stack trace and the cause chain, while writeToParcel and the Parcel
 * constructor move those four fields in the same order. toThrowable rebuilds only a plain
 * Throwable that has the message.
 */
package com.dorrotra.sdk.aidl.base

import android.os.Parcel
import android.os.Parcelable
import java.io.PrintWriter
import java.io.StringWriter

class RemoteThrowable(
    val message: String?,
    val throwableClass: String,
    val stackTrace: String,
    val cause: RemoteThrowable?
) : Parcelable {

    /**
     * Recurses down the cause chain, building one nested RemoteThrowable for each cause until
     * t.cause is null.
     */
    constructor(t: Throwable) : this(
        message = t.message,
        throwableClass = t.javaClass.name,
        stackTrace = getStackTraceString(t),
        cause = t.cause?.let { RemoteThrowable(it) }
    )

    fun toThrowable(): Throwable {
        val t = Throwable(message)
        t.stackTrace = parseStackTrace(stackTrace)
        return t
    }

    companion object CREATOR : Parcelable.Creator<RemoteThrowable> {
        override fun createFromParcel(parcel: Parcel) = RemoteThrowable(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RemoteThrowable>(size)

        /**
         * Holds the whole printStackTrace text, including any "Caused by" sections, as one string.
         */
        private fun getStackTraceString(t: Throwable): String {
            val sw = StringWriter()
            t.printStackTrace(PrintWriter(sw))
            return sw.toString()
        }

        // Stack frames are not restored from the string; the result is always empty.
        private fun parseStackTrace(stackTraceStr: String): Array<StackTraceElement> {
            return arrayOf()
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them. A missing class name becomes
     * "Unknown" and a missing trace becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        message = parcel.readString(),
        throwableClass = parcel.readString() ?: "Unknown",
        stackTrace = parcel.readString() ?: "",
        cause = parcel.readParcelable(RemoteThrowable::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(throwableClass)
        parcel.writeString(stackTrace)
        parcel.writeParcelable(cause, flags)
    }
}
