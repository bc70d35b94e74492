/*
 * Declares a LorveNixException subtype that stores a message string in msg.
 */
package com.dorrotra.sdk.api

internal class StateNotAllowed(val msg: String): LorveNixException()
