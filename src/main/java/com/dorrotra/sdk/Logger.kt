/*
 * Hands each caller a tag-bound Logger whose four methods map to Android levels and forward to one
 * shared delegate.
 */
package com.dorrotra.sdk

import android.util.Log

internal interface Logger {
    fun v(msg: String, vararg format:Any)
    fun d(msg: String, vararg format:Any)
    fun e(ex:Throwable, msg: String, vararg format:Any)
    fun e(ex:Throwable)

    companion object {
        // All loggers read this at every call, so replacing it also redirects loggers already
        // provided, and null silences them.
        internal var delegate: DelegateLogger? = LevelLogger(Log.VERBOSE)
        fun provide(tag: String) : Logger {
            return object:Logger {
                override fun v(msg: String, vararg format:Any) {
                    delegate?.log(Log.VERBOSE, null, tag, msg, *format)
                }
                override fun d(msg: String, vararg format:Any) {
                    delegate?.log(Log.DEBUG, null, tag, msg, *format)
                }
                override fun e(ex:Throwable, msg: String, vararg format:Any) {
                    delegate?.log(Log.ERROR, ex, tag, msg, *format)
                }
                override fun e(ex:Throwable) {
                    // The empty message makes LevelLogger print only the stack trace.
                    delegate?.log(Log.ERROR, ex, tag, "")
                }
            }
        }
    }
}
