package com.dalderex.dalderex.data.repository

import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

/**
 * Sends the failure without suspending, then closes; returns close()'s result.
 */
fun <T> ProducerScope<Result<T>>.emitAndClose(
    throwable: Throwable
) : Boolean  {
    Timber.i("emitAndClose throwable= ${throwable}")
    trySend(Result.failure(throwable))
    return close()
}
