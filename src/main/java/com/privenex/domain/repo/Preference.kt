/*
 * Wraps a typed stored value that can be read, written or observed as a Flow.
 */
package com.privenex.domain.repo

import kotlinx.coroutines.flow.Flow

interface Preference<T> {

    fun get(): T

    fun set(data: T)

    fun observe(): Flow<T>

}
