/*
 * A two-valued on/off state with no data or behaviour.
 */
package com.dorrotra.sdk.external

enum class WireState {
    ON,
    OFF
}
