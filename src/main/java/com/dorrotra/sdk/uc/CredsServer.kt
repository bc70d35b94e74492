/*
 * Pairs one server credential with one of its addresses to form a connection candidate.
 */
package com.dorrotra.sdk.uc

import com.dorrotra.sdk.repo.ServerCredentials

internal data class CredsServer(
    val creds: ServerCredentials,
    val url: String
)
