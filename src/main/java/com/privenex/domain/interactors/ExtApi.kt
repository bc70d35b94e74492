/*
 * Contract for the external API: logout, permission request, installation ID and an array test
 * call.
 */
package com.privenex.domain.interactors

interface ExtApi {

    suspend fun logOut(): Result<Boolean>

    suspend fun requestPerm()

    fun testSetGetArray()

    fun getInstallationID(): String

}
