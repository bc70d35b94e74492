/*
 * Lists the device's network interfaces that have a non-loopback IPv4 address, and returns the
 * addresses of those whose names look like physical links. Both public getters rebuild the list
 * from the system on every call through the private scan, then filter by the name-based flag.
 * Results therefore follow the live interface state, in the order the system enumerates
 * interfaces.
 */
package com.dorrotra.sdk.tunnelwraps.lorvenix

import android.util.Log
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

object NetworkUtils {
    
    /**
     * Получить IP адрес основного физического интерфейса
     */
    fun getPhysicalIp(): String? {
        // Returns null when no interface has an IPv4 address, or when none of them matches a
        // physical name pattern.
        return getAllNetworkInterfaces()
            .firstOrNull { it.isPhysicalInterface && it.ipv4Address != null }
            ?.ipv4Address
    }
    
    /**
     * Получить все доступные физические IP адреса
     */
    fun getAllPhysicalIps(): List<String> {
        return getAllNetworkInterfaces()
            .filter { it.isPhysicalInterface && it.ipv4Address != null }
            .mapNotNull { it.ipv4Address }
    }
    
    /**
     * Получить информацию о всех сетевых интерфейсах
     */
    private fun getAllNetworkInterfaces(): List<NetworkInterfaceInfo> {
        val interfaces = mutableListOf<NetworkInterfaceInfo>()
        
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            
            // Each interface contributes only its first non-loopback IPv4 address. Interfaces with
            // only IPv6 or loopback addresses are skipped, so ipv4Address is never null in the
            // result.
            networkInterfaces?.asSequence()?.forEach { networkInterface ->
                val ipAddress = networkInterface.inetAddresses?.asSequence()?.find { address ->
                    !address.isLoopbackAddress && address is Inet4Address
                }?.hostAddress
                
                if (ipAddress != null) {
                    val interfaceInfo = NetworkInterfaceInfo(
                        name = networkInterface.name,
                        displayName = networkInterface.displayName,
                        ipv4Address = ipAddress,
                        isPhysicalInterface = isPhysicalNetworkInterface(networkInterface.name)
                    )
                    interfaces.add(interfaceInfo)
                }
            }
        } catch (e: SocketException) {
            // On a SocketException the scan stops, and whatever was gathered so far is returned,
            // possibly an empty list.
            e.printStackTrace()
        }
        
        interfaces.forEach { Log.d("localIp", "ip = ${it.ipv4Address}") }
        return interfaces
    }
    
    /**
     * Определить по имени, является ли интерфейс физическим
     */
    private fun isPhysicalNetworkInterface(interfaceName: String): Boolean {
        // Matching is by substring anywhere in the name, so wlan0 and rmnet_data0 both count.
        return interfaceName.contains("wlan") ||
                interfaceName.contains("eth") ||
                interfaceName.contains("rmnet") ||
                interfaceName.contains("ccmni") ||
                interfaceName.contains("v4-")
    }
    
    /**
     * Информация о сетевом интерфейсе
     */
    data class NetworkInterfaceInfo(
        val name: String,
        val displayName: String,
        val ipv4Address: String?,
        val isPhysicalInterface: Boolean
    )
}
