/*
 * Declares the Google sign-up step, which turns a sign-in result into a flow of user results.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.ui.screens.auth.signup.SignInResult
import kotlinx.coroutines.flow.Flow

interface GoogleSignUpUseCase {

    suspend operator fun invoke(
        signInResult: SignInResult
    ): Flow<Result<LocalUser>>
}
