/*
 * Keeps an access token fresh on a background loop: each pass reads the user info, waits part of
 * the time left before its expiry, then runs the refresh use case and takes its first emitted
 * result. Both public methods share the single periodicJob handle, so a second start replaces the
 * running loop and stop cancels it.
 */
package com.dalderex.dalderex.data.periodicjob

import com.dalderex.dalderex.domain.usecase.GetUserInfoUseCase
import com.dalderex.dalderex.domain.usecase.RefreshTokenUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

internal class PeriodicJobHandlerImpl @Inject constructor(
    private val refreshTokenUseCase: RefreshTokenUseCase,
    private val getUserInfoUseCase: GetUserInfoUseCase,
) : PeriodicJobHandler {
    /**
     * Handle of the running loop; it is null until the first start and stop does not clear it.
     */
    private var periodicJob: Job? = null
    /**
     * Fraction of the remaining token lifetime to wait before refreshing.
     */
    private val refreshInterval = 0.3

    override fun startPeriodicJob() {
        // Cancelling first means at most one loop from this instance runs, however often start is
        // called.
        periodicJob?.cancel()
        periodicJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                val userInfo = getUserInfoUseCase.invoke()
                if (userInfo != null) {
                    val refreshIntMs = getRefreshIntervalMs(userInfo.expireAt)
                    Timber.tag(TAG).d("refreshToken: PeriodicJob Waiting, will be run in $refreshIntMs isActive= $isActive")
                    delay(refreshIntMs)
                    Timber.tag(TAG).d("refreshToken: PeriodicJob START ${System.currentTimeMillis()} isActive= $isActive")
                    val result = refreshTokenUseCase.invoke().firstOrNull()
                    if (result != null && result.isSuccess) {
                        Timber.tag(TAG).d("refreshToken: PeriodicJob success ${System.currentTimeMillis()} isActive= $isActive")
                    } else {
                        Timber.tag(TAG).e("refreshToken: PeriodicJob failure ${System.currentTimeMillis()} isActive= $isActive")
                        // A fixed pause after a failed refresh, or after missing user info, keeps
                        // the loop from spinning with no wait.
                        delay(RETRY_DELAY_MS)
                    }
                } else {
                    delay(RETRY_DELAY_MS)
                }
            }
        }
    }

    override fun stopPeriodicJob() {
        periodicJob?.cancel()
    }

    /**
     * Example: an expiry 100000 ms away gives 30000 ms. A gap of 5000 ms or less, including an
     * expiry already past, gives 0, so the refresh runs at once.
     */
    private fun getRefreshIntervalMs(expireAt: Long): Long {
        val timeMs = expireAt - System.currentTimeMillis()
        return if (timeMs <= 5000) {
            0
        } else {
            (timeMs * refreshInterval).toLong()
        }
    }
    companion object {
        private const val TAG = "PeriodicJobHandler"
        private const val RETRY_DELAY_MS = 5000L
    }
}
