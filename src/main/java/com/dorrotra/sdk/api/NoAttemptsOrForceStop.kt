/*
 * Declares a field-less WireException subtype; only its type carries meaning.
 */
package com.dorrotra.sdk.api

internal class NoAttemptsOrForceStop: WireException()
