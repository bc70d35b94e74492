/*
 * Maps a WireException built from an HTTP error response to the throwable that ErrorInterceptor
 * then throws.
 */
package com.dorrotra.sdk.api

interface ErrorConverter {
    fun detectException(throwable: WireException): Throwable
}
