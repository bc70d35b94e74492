package com.privenex.domain.entities

/**
 * This flag is named hasLorveNix, unlike hasIPR in the licence data.
 */
data class ExtBackendProcessPurchaseResponse(
    val accessToken: String,
    val createdAt: Long,
    val expiredAt: Long,
    val hasLorveNix: Boolean,
    val hasWG: Boolean
)
