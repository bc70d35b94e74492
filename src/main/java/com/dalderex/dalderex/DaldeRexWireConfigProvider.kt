/*
 * Builds one WireConfig on first request and returns that cached instance for the rest of the
 * process.
 */
package com.dalderex.dalderex

import com.dorrotra.sdk.IWireConfigProvider
import com.dorrotra.sdk.WireConfig

object DaldeRexWireConfigProvider : IWireConfigProvider {

    private var config: WireConfig? = null

    /**
     * Backends from the first call are kept, and lists passed in later calls are ignored.
     */
    override fun provide(backends: List<String>): WireConfig {
        if (config == null) {
            config = WireConfig(
                backends,
                "YOUR_WIRE_LICENSE_KEY",
                provideAppVersion()
            )
        }
        return config!!
    }

    override fun provideAppVersion(): String = "3.0.3"
}
