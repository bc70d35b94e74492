/*
 * Wraps one caller-supplied CoroutineScope so it travels as a single holder.
 */
package com.dorrotra.sdk

import kotlinx.coroutines.CoroutineScope

class WorkScopes(
    val iprScope: CoroutineScope,
)
