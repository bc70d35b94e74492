/*
 * Groups retry strategies for ping, creds and connect, each defaulting to RetryStrategy NONE.
 */
package com.dorrotra.sdk

import com.dorrotra.sdk.retry.RetryStrategy

data class TimeoutConfig(
    val ping: RetryStrategy = RetryStrategy.Companion.NONE,
    val creds: RetryStrategy = RetryStrategy.Companion.NONE,
    val connect: RetryStrategy = RetryStrategy.Companion.NONE
)
