/*
 * Keeps an accumulated millisecond counter in byte storage, along with the moment of its last
 * increment and a reset threshold. Every counter read first resets the counter to zero when at
 * least threshold ms have passed since that moment. Values are stored as 8-byte big-endian arrays,
 * and a missing array reads as 0, so an unset threshold disables resets.
 */
package com.dorrotra.sdk.repo

import android.util.Log

class AdsStorageRepository(
    private val storageRepository: StorageRepository
) {
    /**
     * The reset check runs first, so reads never return a counter past its window; from only
     * labels log lines.
     */
    private fun getFullTimeLong(from: String = "no from") : Long {
        dropFullTimeIfNeed(getThreshold(), from)
        return byteArrayToLong(storageRepository.getArray("binary_data_ads", "FullTime"))
    }

    private fun setThresholdArray(value: Long) {
        // setArray takes key then group, the reverse of getArray's order.
        storageRepository.setArray("thresholdTime", "binary_data_ads", longToByteArray(value))
    }

    private fun getThresholdArray() : Long {
        return byteArrayToLong(storageRepository.getArray("binary_data_ads", "thresholdTime"))
    }

    fun getFullTime(from: String) : Long {
        return getFullTimeLong(from)
    }

    fun incrementFullTime(deltaMs: Long) {
        // Example: stored 5000 plus delta 2000 gives 7000, or 2000 if the read just reset. The
        // moment is refreshed, which restarts the window.
        val value = getFullTimeLong("increment") + deltaMs
        storageRepository.setArray("FullTime", "binary_data_ads", longToByteArray(value))
        storageRepository.setArray("incrementMoment", "binary_data_ads", longToByteArray(System.currentTimeMillis()))
    }

    fun decrementFullTime(deltaMs: Long) {
        val value = getFullTimeLong("decrement") - deltaMs
        // Clamped at zero, e.g. 3000 minus 5000 stores 0; the moment is left unchanged.
        storageRepository.setArray("FullTime", "binary_data_ads", longToByteArray(if (value < 0) 0L else value))
    }

    fun dropFullTimeIfNeed(threshold: Long, from: String) {
        Log.d("AdsLogic", "[$from] check drop full time... currentTime ${msToSec(System.currentTimeMillis())}")
        if (threshold == 0L) {
            Log.d("AdsLogic", "threshold = 0 minutes - should not dropFullTime")
            return
        }
        val currentMoment = System.currentTimeMillis()
        // An unset moment reads as 0, so delta becomes the whole epoch time and the counter
        // resets.
        val momentFromStorage = byteArrayToLong(storageRepository.getArray("binary_data_ads", "incrementMoment"))
        val delta = currentMoment - momentFromStorage
        Log.d("AdsLogic", "from last increment [$momentFromStorage ms] to now has been left :${msToMin(delta)} minutes, threshold: ${msToMin(threshold)}")
        if (delta >= threshold) {
            dropFullTime()
        } else {
            Log.d("AdsLogic", "[$from] delta < threshold - should not drop")
        }
    }

    fun dropFullTime() {
        Log.d("AdsLogic", ">> dropFullTime")
        storageRepository.setArray("FullTime", "binary_data_ads", longToByteArray(0L)) // zero
        storageRepository.setArray("incrementMoment", "binary_data_ads", longToByteArray(System.currentTimeMillis()))
    }

    // Big-endian encoding of the value into 8 bytes
    private fun longToByteArray(value: Long): ByteArray {
        return byteArrayOf(
            (value shr 56).toByte(),
            (value shr 48).toByte(),
            (value shr 40).toByte(),
            (value shr 32).toByte(),
            (value shr 24).toByte(),
            (value shr 16).toByte(),
            (value shr 8).toByte(),
            value.toByte()
        )
    }

    private fun byteArrayToLong(byteArray: ByteArray?): Long {
        if (byteArray == null) return 0L
        require(byteArray.size >= 8) { "ByteArray must have at least 8 bytes" }
        // Masking with 0xFF before shifting stops sign extension, so byte -1 contributes 255.
        return (byteArray[0].toLong() and 0xFF shl 56) or
                (byteArray[1].toLong() and 0xFF shl 48) or
                (byteArray[2].toLong() and 0xFF shl 40) or
                (byteArray[3].toLong() and 0xFF shl 32) or
                (byteArray[4].toLong() and 0xFF shl 24) or
                (byteArray[5].toLong() and 0xFF shl 16) or
                (byteArray[6].toLong() and 0xFF shl 8) or
                (byteArray[7].toLong() and 0xFF)
    }

    /**
     * Threshold is compared against millisecond deltas, so it is in milliseconds; 0 disables
     * resets.
     */
    fun getThreshold() = getThresholdArray()
    fun setThreshold(value: Long) = setThresholdArray(value)
}
