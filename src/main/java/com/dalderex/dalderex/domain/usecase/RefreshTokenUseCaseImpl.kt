/*
 * Retries a token refresh through the repository and emits exactly one result: the first success
 * holding true, or a failure after the last attempt. Each attempt reads only the first value of
 * the repository's flow and waits RETRY_DELAY before going on.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class RefreshTokenUseCaseImpl @Inject constructor(
    private val commonAuthRepository: CommonAuthRepository
) : RefreshTokenUseCase {

    override suspend fun invoke(): Flow<Result<Boolean>> = flow {
        var retryCount = 0

        // Tries the refresh up to MAX_RETRY_COUNT + 1 times; on the last attempt a failure is emitted.
        while (retryCount <= MAX_RETRY_COUNT) {
            var result = commonAuthRepository.refreshToken().firstOrNull()
            Timber.tag(TAG).i("Result isSuccess = ${result?.isSuccess} contentSuccess = ${result?.getOrNull()} retryCount = $retryCount")
            when {
                // A successful Result that holds false counts as a failure and is retried.
                result?.isSuccess == true && result.getOrNull() == true -> {
                    emit(result)
                    break
                }
                retryCount == MAX_RETRY_COUNT -> {
                    // A null result (empty flow) or success(false) carries no exception, so a bare
                    // Throwable is emitted instead.
                    emit(Result.failure(result?.exceptionOrNull() ?: Throwable()))
                }
            }
            delay(RETRY_DELAY)
            retryCount++
        }
    }

    companion object {
        private const val MAX_RETRY_COUNT = 2
        private const val RETRY_DELAY = 500L
        private const val TAG = "RefreshTokenUseCase"
    }
}
