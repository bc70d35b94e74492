/*
 * Pairs a user's optional token and email with their entitlements.
 */
package com.dalderex.dalderex.domain.repository

import com.privenex.domain.interactors.Entitlements2

data class SimpleUser(
    val token: String?,
    val email: String? = null,
    val entitlements: Entitlements2,
)
