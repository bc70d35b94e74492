/*
 * Holds a VPN on/off flag, its ExtVpnState and an optional virtual location.
 */
package com.privenex.domain.daemons

import com.privenex.domain.entities.ExtVirtualLocation
import com.privenex.domain.entities.ExtVpnState

internal data class StateData(val isOn: Boolean, val state: ExtVpnState, val location: ExtVirtualLocation?)
