/*
 * Declares a VPN contract whose state and statistics stream as flows, while start and stop
 * suspend.
 */
package com.privenex.domain.interactors

import com.privenex.domain.entities.ExtSessionConfig
import com.privenex.domain.entities.ExtVpnState
import com.privenex.domain.entities.ExtVpnStats
import kotlinx.coroutines.flow.Flow

interface ExtVpnRose {
    fun state(): Flow<ExtVpnState>
    fun stats(): Flow<ExtVpnStats>
    /**
     * Success or failure comes back as a Result.
     */
    suspend fun start(sessionConfig: ExtSessionConfig): Result<Unit>
    suspend fun stop()
}
