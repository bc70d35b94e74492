/*
 * Groups the wg and lorveNix ExtVpnState values with a protocol held in a Null wrapper.
 */
package com.dalderex.dalderex.ui.screens.dashboard

import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.Null
import com.privenex.domain.entities.ProtocolData

data class StatusVpn(
    val wg: ExtVpnState,
    val lorveNix: ExtVpnState,
    val protocol: Null<ProtocolData>
)
