/*
 * Holds a server id together with its list of adrs.
 */
package com.dorrotra.sdk.repo

data class ServerCredentials (val id : String, val adrs : List<String>)
