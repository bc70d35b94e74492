package com.dorrotra.sdk

/**
 * Interface for providing Wire configuration.
 * This interface is responsible for selecting the appropriate Wire configuration based on the provided backends.
 *
 * @see WireConfig
 */
interface IWireConfigProvider {
    /**
     * Used to provide [WireConfig] that should be used. It uses the provided list of backends
     * to select the appropriate Wire configuration. If there is no matching configuration this method returns null.
     *
     * @param backends List of backends that is used for searching WireConfig.
     * @return A matching [WireConfig] object or null.
     */
    fun provide(backends: List<String>): WireConfig?

    /**
     * Used to provide the app version of the client.
     */
    fun provideAppVersion(): String
}
