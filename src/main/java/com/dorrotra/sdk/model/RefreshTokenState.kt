/*
 * Sealed, module-internal set of exactly three singleton states, allowing exhaustive when checks.
 */
package com.dorrotra.sdk.model

internal sealed interface RefreshTokenState {
    object NoRefreshToken : RefreshTokenState
    object RefreshTokenUpdate : RefreshTokenState
    object ErrorOnRefreshTokenUpdate : RefreshTokenState
}
