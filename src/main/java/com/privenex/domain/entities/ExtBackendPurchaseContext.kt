package com.privenex.domain.entities

/**
 * The backend's purchase context id, which a Google Play purchase carries as its obfuscated
 * account id.
 */
data class ExtBackendPurchaseContext(
    val id: String
)
