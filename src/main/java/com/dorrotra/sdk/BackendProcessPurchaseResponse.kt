/*
 * Carries the backend's purchase-processing reply: an access token, its creation and expiry
 * timestamps, and two boolean flags.
 */
package com.dorrotra.sdk

data class BackendProcessPurchaseResponse(
    val accessToken: String,
    val createdAt: Long,
    val expiredAt: Long,
    val hasLorveNix: Boolean,
    val hasWG: Boolean,
)
