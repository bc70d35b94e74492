/*
 * Tracks ad display state in PersistentStorage: a scheduled counter, a banner counter and a
 * first-connect flag, each read or written on every call with no cached state. Callers step the
 * scheduled counter with incCounter, check isCounterMax, then call resetCounter.
 */
package com.zenvitor

import com.privenex.domain.repo.PersistentStorage
import javax.inject.Inject
import timber.log.Timber

class GAdsPersistentStorage @Inject constructor(
    private val persistentStorage: PersistentStorage,
) {
    fun incCounter() {
        val counter = persistentStorage.longKey(SH_COUNTER_KEY, 0).get()
        Timber.tag("AdsLogic").i("incCounter => $counter +1 = ${counter + 1}")
        persistentStorage.longKey(SH_COUNTER_KEY).set(counter + 1)
    }

    fun incBannerCounter() {
        val counter = persistentStorage.longKey(BANNER_COUNTER_KEY, 0).get()
        Timber.tag("AdsLogic").i("incBannerCounter => old: $counter")
        // Wraps to 0 instead of overflowing: at Long.MAX_VALUE the next call stores 0, otherwise a
        // stored 5 becomes 6.
        val newValue = if (counter != Long.MAX_VALUE) counter + 1 else 0L
        Timber.tag("AdsLogic").i("incBannerCounter => new: $newValue")
        persistentStorage.longKey(BANNER_COUNTER_KEY).set(newValue)
    }

    fun getBannerCounter(): Long = persistentStorage.longKey(BANNER_COUNTER_KEY, 0).get()

    /**
     * Сбраисываем счетчик показов шедул рекл
     */
    fun resetCounter() {
        Timber.tag("AdsLogic").i("resetCounter")
        persistentStorage.longKey(SH_COUNTER_KEY).set(0L)
    }

    fun isCounterMax(): Boolean {
        val counter = persistentStorage.longKey(SH_COUNTER_KEY, 0).get()
        // With COUNTER_MAX at 2, a counter of 0 or 1 gives false, and two incCounter calls since
        // the last reset make it true.
        val result = counter >= COUNTER_MAX
        Timber.tag("AdsLogic").i("isCounterMax => $counter >= $COUNTER_MAX : $result")
        return result
    }

    fun isFirstConnect(): Boolean {
        // The default is true, so this reports true until expireFirstConnect stores false.
        return persistentStorage.boolKey(KEY_FIRST_CONNECT, true).get()
    }

    fun expireFirstConnect() {
        persistentStorage.boolKey(KEY_FIRST_CONNECT, true).set(false)
    }

    companion object {
        const val COUNTER_MAX = 2
        const val KEY_FIRST_CONNECT = "com.dalderex.dalderex.ui.screens.appodeal.GAds.FirstConnect"

        const val SH_COUNTER_KEY = "com.dalderex.dalderex.ui.screens.appodeal.GAds.SH_COUNTER_KEY"
        const val BANNER_COUNTER_KEY = "com.dalderex.dalderex.ui.screens.appodeal.GAds.BANNER_COUNTER_KEY"
    }
}
