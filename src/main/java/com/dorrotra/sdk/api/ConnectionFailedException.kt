/*
 * Fieldless WireException subtype; callers tell it apart only by its class.
 */
package com.dorrotra.sdk.api

class ConnectionFailedException : WireException()
