/*
 * Holds the locally known user: an optional token and optional user records.
 */
package com.dalderex.dalderex.domain.repository

data class LocalUser(
    val firebaseUserToken: String?,
    val simpleUser: SimpleUser?,
    val keyCloak: SimpleUser? = null
)
