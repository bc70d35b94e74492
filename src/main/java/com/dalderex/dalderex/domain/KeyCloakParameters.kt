/*
 * Holds the refresh token and email read from an authentication deep link.
 */
package com.dalderex.dalderex.domain

data class KeyCloakParameters(
    val refreshToken: String,
    val email: String
)
