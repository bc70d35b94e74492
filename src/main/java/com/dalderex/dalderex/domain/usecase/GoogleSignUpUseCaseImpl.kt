/*
 * Passes the Google sign-in result to the auth repository and relays each result it emits
 * unchanged, calling startPeriodicJob before each emission whether that result is a success or a
 * failure.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.data.periodicjob.PeriodicJobHandler
import com.dalderex.dalderex.domain.repository.CommonAuthRepository
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.ui.screens.auth.signup.SignInResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoogleSignUpUseCaseImpl @Inject constructor(
    private val firebaseAuthRepository: CommonAuthRepository,
    private val periodicJobHandler: PeriodicJobHandler

) : GoogleSignUpUseCase {

    override suspend operator fun invoke(
        signInResult: SignInResult
    ): Flow<Result<LocalUser>> {
        return flow {
            firebaseAuthRepository.googleSignUp(
                signInResult = signInResult
            ).collect {
                // Runs once per repository emission, so a flow with several emissions calls this
                // several times.
                periodicJobHandler.startPeriodicJob()

                emit(it)
            }
        }
    }
}
