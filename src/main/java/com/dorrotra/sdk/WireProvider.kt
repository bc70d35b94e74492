/*
 * Converts the server's connection data into a WireGuard Config with one interface and one peer
 * that sends all IPv4 traffic through the tunnel.
 */
package com.dorrotra.sdk

import com.dorrotra.sdk.repo.ConnectDataResponse
import com.wireguard.config.Config
import com.wireguard.config.InetEndpoint
import com.wireguard.config.InetNetwork
import com.wireguard.config.Interface
import com.wireguard.config.Peer
import com.wireguard.crypto.Key
import com.wireguard.crypto.KeyPair

import java.net.InetAddress

class WireProvider {

    fun provide(connect: ConnectDataResponse): Config {
        val config = Config.Builder()
        // The interface uses the client address and key, a fixed MTU of 1500 and the listed DNS
        // servers. An Allowed app list tunnels only those packages, Denied tunnels every app
        // except them, and any other value leaves all apps tunnelled.
        val iface: Interface = Interface
            .Builder()
            .addAddress(InetNetwork.parse(connect.clientAddress))
            .setKeyPair(KeyPair(connect.clientPrivateKey))
            .setMtu(1500)
            .addDnsServers(connect.dns.map { InetAddress.getByName(it) })
            .also { interfaceBuilder ->
                when (val apps = connect.config.apps) {
                    is AppsList.Allowed -> interfaceBuilder.includeApplications(apps.packages)
                    is AppsList.Denied -> interfaceBuilder.excludeApplications(apps.packages)
                    else -> {}
                }
            }
            .build()
        // Route all IPv4 traffic through the tunnel
        val peer: Peer = Peer.Builder()
            .addAllowedIp(InetNetwork.parse("0.0.0.0/0"))
            .setPersistentKeepalive(connect.keepalive)
            .setPublicKey(Key.fromBase64(connect.serverPublicKey))
            .setEndpoint(InetEndpoint.parse(connect.serverAdr + ":" + connect.serverPort))
            .build()
        return config
            .setInterface(iface)
            .addPeer(peer)
            .build()
    }
}
