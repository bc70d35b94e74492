/*
 * Contract that turns a SignInResult into a flow of results holding a LocalUser.
 */
package com.dalderex.dalderex.domain.usecase

import com.dalderex.dalderex.domain.repository.LocalUser
import com.dalderex.dalderex.ui.screens.auth.SignInResult

import kotlinx.coroutines.flow.Flow

interface GoogleSignInUseCase {
    suspend operator fun invoke(signInResult: SignInResult): Flow<Result<LocalUser>>
}
