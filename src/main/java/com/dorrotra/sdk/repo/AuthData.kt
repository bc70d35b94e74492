/*
 * Immutable authentication record; bearer prefixes the access token with the Bearer scheme, while
 * bearerToken returns it unchanged.
 */
package com.dorrotra.sdk.repo

data class AuthData(
    val authMode: AuthMode,
    val access: String,
    val refresh: String = "",
    val expireAt: Long,
    val issuedAt: Long,
    val urls: List<String>?,
    val email: String?,
    val protocolIPR: Boolean?
) {
    internal fun bearer(): String = "Bearer $access"
    internal fun bearerToken() : String = access
}
