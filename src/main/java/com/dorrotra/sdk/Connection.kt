package com.dorrotra.sdk

/**
 * Used to provide connection information.
 */
interface Connection {
    /**
     * Retrieves the necessary connection data if available.
     */
    fun wireConnection(): WireConnection?
}
