package com.dalderex.dalderex.domain

import kotlin.coroutines.cancellation.CancellationException

object Retryer {
	// Runs the block until it yields a non-null result or the attempts are used up.
	suspend fun <T> retryBlock(max: Int = 3, block: suspend () -> T?): T {
		var curr = 0
		var res: T? = null
		var lastError: Exception? = null
		do {
			try {
				res = block()
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				lastError = e
				res = null
			}
			curr++
		} while (res == null && curr < max)

		// Throws the last error when every attempt failed, or NullPointerException when every attempt returned null.
		return res ?: throw (lastError ?: NullPointerException())
	}
}
