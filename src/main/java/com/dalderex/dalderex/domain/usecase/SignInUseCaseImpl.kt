/*
 * Passes the repository's regular sign-in results through to the caller, and records the user's
 * email in preferences whenever a result succeeds. The returned flow is cold: collecting it starts
 * the repository flow. Each item is then logged, stored on success and emitted in the order it
 * arrived.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.repo.PreferencesRepository
import com.privenex.domain.repo.UserPrefRepository
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.repository.LocalUser
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class SignInUseCaseImpl @Inject constructor(
    private val commonAuthRepository: CommonAuthRepository,
    private val getUserInfoUseCase: GetUserInfoUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val userPreferencesRepository: UserPrefRepository,
) : SignInUseCase {

    override suspend fun signIn(email: String, password: String): Flow<Result<LocalUser?>> =
        flow {
            val loginResult = commonAuthRepository.signIn(email, password)
            loginResult.collect {
                Timber.tag("auth").i("commonAuthRepository.signIn")
                if (it.isSuccess) {
                    val currentUser = it.getOrNull()
                    // Unlike the one-time variant, a success with no user or no simpleUser still
                    // writes here, passing null as the name.
                    preferencesRepository.setUserName(currentUser?.simpleUser?.email)
                }
                emit(it)
            }
        }
}
