/*
 * Receives each log call with its Android level, tag and format arguments.
 */
package com.dorrotra.sdk

internal interface DelegateLogger {
    fun log(level: Int, ex:Throwable? , tag: String, msg: String, vararg format:Any)
}
