/*
 * Writes messages at or above a minimum Android log level, formatting them first.
 */
package com.dorrotra.sdk

import android.util.Log

internal class LevelLogger(private val minLevel: Int) : DelegateLogger {
    override fun log(level: Int, ex:Throwable?, tag: String, msg: String, vararg format:Any) {
        if (minLevel <= level) {
            // "WSdk-" takes 5 characters, so "ConnectionManager" becomes "WSdk-ConnectionManag".
            val fullTag = "WSdk-$tag".take(20) // keep the tag short
            // A blank message skips the text, so only a stack trace prints.
            if (msg.isNotBlank()) {
                try {
                    val fmsg = String.format(msg, *format)
                    Log.println(level, fullTag, fmsg)
                } catch (t : Throwable) {
                    // A bad format pattern logs the error, then the raw message.
                    Log.println(Log.ERROR, fullTag, "$t")
                    Log.println(level, fullTag, msg)
                }
            }
            ex?.let {e ->
                Log.println(level, fullTag, Log.getStackTraceString(e))
            }
        }
    }
}
