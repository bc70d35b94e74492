package com.dalderex.dalderex.domain

object Retryer {
	// Runs the block until it yields a non-null result or the attempts are used up.
	suspend fun <T> retryBlock(max: Int = 3, block: suspend () -> T?): T {
		var curr = 0
		var res: T? = null
		do {
			try {
				res = block()
			} catch (e: Exception) {
				res = null
			}
			curr++
		} while (res == null && curr < max)

		// Throws NullPointerException when every attempt returned null or threw.
		return res!!
	}
}
