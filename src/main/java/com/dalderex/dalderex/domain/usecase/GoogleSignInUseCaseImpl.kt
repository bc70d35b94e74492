/*
 * Wraps the Google auth repository's sign-in flow, saving the signed-in email as the user name and
 * then re-emitting each result unchanged.
 */
package com.dalderex.dalderex.domain.usecase

import com.privenex.domain.repo.PreferencesRepository
import com.dalderex.dalderex.data.repository.GoogleAuthRepositoryImpl
import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.ui.screens.auth.SignInResult

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class GoogleSignInUseCaseImpl @Inject constructor(
    private val googleAuthRepositoryImpl: GoogleAuthRepositoryImpl,
    val preferencesRepository: PreferencesRepository,
) : GoogleSignInUseCase {
    override suspend fun invoke(signInResult: SignInResult): Flow<Result<LocalUser>> = flow {
        googleAuthRepositoryImpl.googleSignIn(signInResult).collect { res ->
            Timber.tag("auth").i("got ini GoogleSignInUseCase :" + res)
            // On a failed result getOrNull gives null, so the stored user name is cleared; it is
            // written before emit so collectors already see it saved.
            preferencesRepository.setUserName(res.getOrNull()?.simpleUser?.email)
            emit(res)
        }
    }
}
