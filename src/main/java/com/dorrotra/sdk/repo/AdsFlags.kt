/*
 * Immutable pair of an ads flag and a nullable limit flag.
 */
package com.dorrotra.sdk.repo

data class AdsFlags (
    val ads: Boolean,
    val limitWasReached: Boolean?
)
