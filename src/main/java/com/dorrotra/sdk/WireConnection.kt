/*
 * Pairs a name with a SessionConfig as a Connection that returns itself from wireConnection;
 * emptyData carries the name no name and blank config strings.
 */
package com.dorrotra.sdk

class WireConnection(name: String, config: SessionConfig) : Connection {
    internal val name: String =  name
    internal val config: SessionConfig = config
    override fun wireConnection(): WireConnection = this

    companion object {
        val emptyData: WireConnection =
            WireConnection("no name", SessionConfig("", ""))
    }
}
