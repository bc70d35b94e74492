/*
 * Records whether the lorvenix tunnel is up or down.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

internal enum class TunState {
    UP, DOWN
}
