/*
 * Passes the repository's one-time sign-in results through to the caller, and saves the signed-in
 * user's email to preferences on each success. signIn returns a cold flow, so the repository call
 * runs only once a collector starts. Each repository item is then logged, stored if it succeeded,
 * and re-emitted unchanged.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.repository.LocalUser
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class SignInOneTimeUseCaseImpl @Inject constructor(
    private val commonAuthRepository: CommonAuthRepository,
    private val preferencesRepository: PreferencesRepository,
) : SignInUseCase {
    override suspend fun signIn(email: String, password: String): Flow<Result<LocalUser?>> =
        flow {
            val loginResult = commonAuthRepository.signInOneTime(email, password)
            loginResult.collect {
                Timber.i("commonAuthRepository.signIn")
                if (it.isSuccess) {
                    // This cannot throw here, because isSuccess was checked just above.
                    val currentUser = it.getOrThrow()
                    // A successful result with no simpleUser stores nothing and is still emitted.
                    val simpleUser = currentUser.simpleUser
                    Timber.i("currentUser=$simpleUser")
                    if (simpleUser != null) {
                        preferencesRepository.setUserName(simpleUser.email)
                    }
                }
                Timber.i("SignInUseCase invoke emit=>$it")
                // Failures are emitted too, and every item is emitted after any preference write.
                emit(it)
            }
        }
}
