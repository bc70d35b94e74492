/*
 * Two connection states, whose objects are visible only inside the module.
 */
package com.dorrotra.sdk.network

sealed class CurrentNetwork {
    internal object ActiveNetwork: CurrentNetwork()
    internal object NoNetwork: CurrentNetwork()
}
