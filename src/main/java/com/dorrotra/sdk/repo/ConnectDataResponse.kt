/*
 * Bundles the data for one connection: session config, credentials, session id, WireGuard keys,
 * server endpoint, DNS servers, keepalive and ping interval.
 */
package com.dorrotra.sdk.repo

import com.dorrotra.sdk.SessionConfig
import com.wireguard.crypto.Key

data class ConnectDataResponse(
    val config: SessionConfig,
    val creds: ServerCredentials,
    val sessionId: String,
    val serverPublicKey: String,
    val clientPrivateKey: Key,
    val keepalive: Int,
    val serverAdr: String,
    val serverPort: Int,
    val dns: List<String>,
    val pingInterval: Long,
    val clientAddress: String
)
