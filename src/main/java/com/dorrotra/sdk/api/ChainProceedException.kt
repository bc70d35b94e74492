/*
 * WireException that keeps the underlying failure and the request URL; printStackTrace and
 * toString include both.
 */
package com.dorrotra.sdk.api

class ChainProceedException(val exc: Throwable, val url: String) : WireException() {
    override fun printStackTrace() {
        super.printStackTrace()
        exc.printStackTrace()
    }

    override fun toString(): String {
        return "ChainProceedException URL=$url || ${super.toString()}$exc"
    }
}
