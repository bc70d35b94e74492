/*
 * Persists the VPN toggle as a boolean and exposes it as a Flow. turnOn and turnOff only write the
 * flag.
 */
package com.privenex.domain.repo

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class VpnStateRepository @Inject constructor(private val persistentStorage: PersistentStorage) {

    /**
     * This reads false until it is first set.
     */
    private val stateKey = persistentStorage.boolKey("vpn:toggle")

    fun state(): Flow<Boolean> = stateKey.observe()

    fun turnOn() = stateKey.set(true)

    fun turnOff() = stateKey.set(false)

}
