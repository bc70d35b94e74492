/*
 * Measures how long a connection has been up from a start timestamp kept in persistent storage,
 * where -1 means unset. reset clears the stamp and savedStartTime writes the current clock.
 * getTimeFromStartMs reads the stamp back, so reset or savedStartTime must run first for the
 * result to mean anything.
 */
package com.privenex.domain.interactors

import com.privenex.domain.repo.PersistentStorage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ConnectingTimeHelper @Inject constructor(
    private val persistentStorage: PersistentStorage
) {
    suspend fun reset() {
        withContext(Dispatchers.Default) {
            Timber.tag(TIME_TAG).d("reset")
            persistentStorage.longKey(TIME_START_KEY).set(-1L)
        }
    }

    suspend fun savedStartTime() {
        withContext(Dispatchers.Default) {
            Timber.tag(TIME_TAG).d("savedStartTime")
            persistentStorage.longKey(TIME_START_KEY).set(System.currentTimeMillis())
        }
    }

    suspend fun getTimeFromStartMs(): Long {
        return withContext(Dispatchers.Default) {
            val curTime = System.currentTimeMillis()
            // The default is -1 when the key was never written, so an unset start gives 0. For
            // example, a saved stamp of 1000 with a current time of 4500 gives 3500 ms.
            val prevTime = persistentStorage.longKey(TIME_START_KEY, -1L).get()
            var deltaTime: Long
            if (prevTime == -1L) {
                deltaTime = 0
                Timber.tag(TIME_TAG).d("start time was not set, delta => 0")
            } else {
                deltaTime = curTime - prevTime
            }
            deltaTime
        }
    }

    companion object {
        const val TIME_TAG = "conntmhr"
        const val TIME_START_KEY = "com.privenex.time_start"
    }
}
